/*
 * Shows, for each subordinate merchant, yesterday's and today's trade amounts in one list row. The
 * base adapter inflates item_summary_merchant and builds a SummaryMerchantVH, whose constructor
 * binds its three text views. It then calls convert for each TradeInfo to write the name and both
 * amounts.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;

/**
 * @Description 下属商户adapter
 */
public class SummaryMerchantAdapter extends BaseQuickAdapter<TradeInfo, SummaryMerchantAdapter.SummaryMerchantVH> {

    public SummaryMerchantAdapter() {
        super(R.layout.item_summary_merchant);
    }

    @Override
    protected void convert(SummaryMerchantVH helper, TradeInfo item) {
        helper.tvMerchantName.setText(item.merchantName);

        // Amounts get a yuan sign by string concatenation and are printed as they are, with no
        // rounding here; for example, 12.5 appears as ¥12.5.
        helper.tvYesterdayTradeAmt.setText("¥" + item.yesterdayTradeAmt);
        helper.tvTodayTradeAmt.setText("¥" + item.todayTradeAmt);
    }

    static class SummaryMerchantVH extends BaseViewHolder {
        @BindView(R.id.tv_merchant_name)
        TextView tvMerchantName;
        @BindView(R.id.tv_yesterday_trade_amt)
        TextView tvYesterdayTradeAmt;
        @BindView(R.id.tv_today_trade_amt)
        TextView tvTodayTradeAmt;

        SummaryMerchantVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
