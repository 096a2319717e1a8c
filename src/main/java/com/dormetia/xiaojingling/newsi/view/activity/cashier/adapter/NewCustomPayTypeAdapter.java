/*
 * Lists custom payment methods as one stacked card, with each row showing payMethodName. Each
 * row's background and divider depend on its position, so the rows together read as a single
 * block.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;

public class NewCustomPayTypeAdapter extends BaseQuickAdapter<CustomPayTypeEntity, BaseViewHolder> {

    public NewCustomPayTypeAdapter() {
        super(R.layout.collect_new_custom_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPayTypeEntity item) {
        helper.setText(R.id.tv_custom_pay_name, item.payMethodName);
        Log.e("TAG","---"+getItemPosition(item));
        // With three items, positions 0 and 1 get white_bg with the ll_line divider shown.
        // Position 2 matches count == position + 1, so it gets white_kuang_buttom and no divider.
        // A single item gets white_kuang and no divider.
        if (getItemCount()>1){
            if (getItemPosition(item)==0){
                helper.setBackgroundResource(R.id.ll_custom_pay_content,R.drawable.white_bg);
                helper.setVisible(R.id.ll_line,true);
            }else if (getItemCount()==getItemPosition(item)+1){
                helper.setBackgroundResource(R.id.ll_custom_pay_content,R.drawable.white_kuang_buttom);
                helper.setVisible(R.id.ll_line,false);
            }else {
                helper.setBackgroundResource(R.id.ll_custom_pay_content,R.drawable.white_bg);
                helper.setVisible(R.id.ll_line,true);
            }
        }else {
            helper.setBackgroundResource(R.id.ll_custom_pay_content,R.drawable.white_kuang);
            helper.setVisible(R.id.ll_line,false);
        }

    }
}
