/*
 * Renders per-gun statistics rows. convert picks a rounded or plain white background from the
 * row's place in the list and fills in the name, the weight and a pair of amounts. The caller
 * supplies the row layout id, and that layout must hold the four views the ButterKnife-bound
 * holder expects.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataDetailsInfo;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;

public class ShiftGunAdapter extends BaseQuickAdapter<ReceiptDataDetailsInfo.GunsDataBean.GunsListBean, ShiftGunAdapter.ShiftoilStatisticsHolder> {

    public ShiftGunAdapter(int recordOilItem){
        super(recordOilItem);
    }
    @Override
    protected void convert(ShiftoilStatisticsHolder helper, ReceiptDataDetailsInfo.GunsDataBean.GunsListBean item) {
        // 按位置设置背景：首项、末项、中间项、仅一项
        if(getItemCount() > 1) {
            if(getItemPosition(item) == 0) {
                helper.item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_top));
            } else {
                if(getItemCount() == (getItemPosition(item)+1)){
                    helper.item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
                } else {
                    helper.item_bg.setBackground(getContext().getDrawable(R.drawable.white_bg));
                }
            }
        } else {
            helper.item_bg.setBackground(getContext().getDrawable(R.drawable.white_kuang));
        }
        helper.tv_name.setText(item.getDataName());
        // Concatenating with an empty string makes the argument a String whatever the formatter
        // returns, so the CharSequence overload of setText is used.
        helper.tv_count.setText(""+ SomeUtils.keepTwoSecimalDouble(item.getDataWeight()));
        // Shows the discount amount, then a slash, then the receivable amount, each passed through
        // keepTwoSecimalDouble.
        helper.tv_money.setText(SomeUtils.keepTwoSecimalDouble(item.getDiscountAmount())+"/"+SomeUtils.keepTwoSecimalDouble(item.getReceivableAmount()));
    }

    static class ShiftoilStatisticsHolder extends BaseViewHolder {
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_count) TextView tv_count;
        @BindView(R.id.tv_money) TextView tv_money;
        @BindView(R.id.item_bg) RelativeLayout item_bg;

        ShiftoilStatisticsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
