/*
 * Shows one row per OilStatisticsBean, with its dataName as the title and its order amount and
 * volume in litres as the amount line.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilStatisticsBean;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;

public class BusinessTradeOilAdapter extends BaseQuickAdapter<OilStatisticsBean, BusinessTradeOilAdapter.OilHolder> {
    public BusinessTradeOilAdapter() {
        super(R.layout.item_bussiness_trade_oil_gun);
    }

    @Override
    protected void convert(OilHolder helper, OilStatisticsBean item) {
        helper.tv_title.setText(item.dataName);
        // The order amount is concatenated exactly as getOrderAmt returns it. The weight passes
        // through SomeUtils.keepTwoSecimalDouble before the L suffix is added.
        helper.tv_money.setText("¥" + item.getOrderAmt() + "/" + SomeUtils.keepTwoSecimalDouble(item.getDataWeight()) + "L");
    }

    /**
     * Holder filled by ButterKnife.bind. Its field ids must exist in item_bussiness_trade_oil_gun.
     */
    static class OilHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_money)
        TextView tv_money;

        OilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
