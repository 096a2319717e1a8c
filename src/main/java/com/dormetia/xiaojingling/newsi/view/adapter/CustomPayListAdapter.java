/*
 * Lists payment-method totals, one row per CustomPayBean, with the method name and two
 * amount/count pairs. convert picks each row's background drawable by position. A lone row gets
 * white_kuang, the last of several rows gets white_kuang_buttom, and every other row gets
 * white_bg.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayBean;

public class CustomPayListAdapter extends BaseQuickAdapter<CustomPayBean, BaseViewHolder> {

    public CustomPayListAdapter(Context context) {
        super(R.layout.item_custom_pay_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomPayBean item) {
        if (getItemCount() > 1) {
            int dataPosition = getItemPosition(item);
            if (dataPosition == 0) {
                view(helper).setBackground(getContext().getDrawable(R.drawable.white_bg));
            } else if ((getItemCount() == dataPosition + 1)) {
                view(helper).setBackground(getContext().getDrawable(R.drawable.white_kuang_buttom));
            } else {
                view(helper).setBackground(getContext().getDrawable(R.drawable.white_bg));
            }
        } else {
            view(helper).setBackground(getContext().getDrawable(R.drawable.white_kuang));
        }
        helper.setText(R.id.tv_name, item.getPayMethodName());
        // Each pair is amount then count. For example, a trade amount of 120.5 over 3 trades shows
        // "120.5/3". The next line does the same with the recharge values.
        helper.setText(R.id.tv_tradeCnt, item.getTradeAmt() + "/" + item.getTradeCnt());
        helper.setText(R.id.tv_tradeAmt, item.getRechargeAmt() + "/" + item.getRechargeCnt());

    }

    /**
     * Returns the row's item_bg view, whose background the branches above replace.
     */
    private View view(BaseViewHolder helper) {
        return helper.findView(R.id.item_bg);
    }
}
