/*
 * Shows one shift statistics row per StatisticsBean: the merchant name, labelled sign-in and
 * sign-out times, the total trade amount behind a yuan sign, and the cashier name. The caller
 * supplies the row layout id, and that layout must carry the five views the holder binds.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;

public class ShiftRecordOilAdapter extends BaseQuickAdapter<StatisticsBean, ShiftRecordOilAdapter.ShiftRecordOilHolder> {

    public ShiftRecordOilAdapter(int recordOilItem){
        super(recordOilItem);
    }
    @Override
    protected void convert(ShiftRecordOilHolder helper, StatisticsBean item) {
        helper.tv_merchant_name.setText(item.merchantName);
        helper.tv_begintime.setText("始："+item.signInTime);
        helper.tv_endtime.setText("终："+item.signOutTime);
        helper.tv_money.setText("￥"+item.totalTradeAmt);
        // Recycled rows keep their old text, so an empty or null cashierName must write an empty
        // string explicitly, or an earlier row's name would still show.
        if(TextUtils.isEmpty(item.cashierName)){
            helper.tv_operator_name.setText("");
        }else{
            helper.tv_operator_name.setText(item.cashierName);
        }
    }

    static class ShiftRecordOilHolder extends BaseViewHolder {
        @BindView(R.id.tv_merchant_name) TextView tv_merchant_name;
        @BindView(R.id.tv_begintime) TextView tv_begintime;
        @BindView(R.id.tv_endtime) TextView tv_endtime;
        @BindView(R.id.tv_money) TextView tv_money;
        @BindView(R.id.tv_operator_name) TextView tv_operator_name;

        ShiftRecordOilHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
