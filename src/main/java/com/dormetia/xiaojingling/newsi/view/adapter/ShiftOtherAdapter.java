/*
 * Renders rows of other transaction statistics with the same position-based backgrounds as the gun
 * list: the first row is rounded at the top, the last at the bottom, middle rows are plain and a
 * lone row is fully framed. Each row shows the name, the trade amount with its trade count, and
 * the recharge amount with its recharge count.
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

public class ShiftOtherAdapter extends BaseQuickAdapter<ReceiptDataDetailsInfo.OtherDataBean.OtherListBean, ShiftOtherAdapter.ShiftoilStatisticsHolder> {

    public ShiftOtherAdapter(int dataItem){
        // The caller chooses the layout id, so one adapter can serve different row layouts as long
        // as each holds the four bound views.
        super(dataItem);
    }
    @Override
    protected void convert(ShiftoilStatisticsHolder helper, ReceiptDataDetailsInfo.OtherDataBean.OtherListBean item) {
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
           // The amount comes before the slash and the count after it, so the view reads
           // amount/count.
           helper.tv_count.setText(SomeUtils.keepTwoSecimalDouble(item.getTradeAmount())+"/"+item.getTradeCnt());
           // Here the recharge count is printed as it is, like the trade
           // count above.
           helper.tv_money.setText(SomeUtils.keepTwoSecimalDouble(item.getRechargeAmount())+"/"+item.getRechargeCnt());
    }

    static class ShiftoilStatisticsHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)  TextView tv_name;
        @BindView(R.id.tv_count) TextView tv_count;
        @BindView(R.id.tv_money) TextView tv_money;
        @BindView(R.id.item_bg) RelativeLayout item_bg;

        ShiftoilStatisticsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
