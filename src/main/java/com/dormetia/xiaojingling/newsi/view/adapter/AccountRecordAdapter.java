/*
 * Renders each RecordListBean into an item_account_record row showing its time, amount and status
 * text. The time and status views are each colored by state. Holders come from AccountRecordVH,
 * whose TextViews are bound once in its constructor.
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
import com.dormetia.xiaojingling.newsi.model.bean.RecordListInfo;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

public class AccountRecordAdapter extends BaseQuickAdapter<RecordListInfo.RecordListBean, AccountRecordAdapter.AccountRecordVH> {


    public AccountRecordAdapter() {
        super(R.layout.item_account_record);
    }


    @Override
    protected void convert(AccountRecordVH helper, RecordListInfo.RecordListBean item) {

        // A non-empty settlementTime is cut from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd". An empty
        // one shows fixed placeholder text in a different color.
        if (!TextUtils.isEmpty(item.settlementTime)) {
            String time = TimeUtils.timeToTime(item.settlementTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            helper.tvTime.setText(time);
            // The color is set in both branches because a recycled holder would otherwise keep the
            // previous row's color.
            helper.tvTime.setTextColor(UIUtils.getColor(R.color.c_736f6f));
        } else {
            helper.tvTime.setText("待确定");
            helper.tvTime.setTextColor(UIUtils.getColor(R.color.c_ff9800));
        }

        helper.tvSettlementAmount.setText(item.amount);
        helper.tvSettlementStatus.setText(item.getStatusDescribe());

        // Status 0, 1 and 2 each get their own color. Any other status sets no color here.
        if (item.status == 0) {
            helper.tvSettlementStatus.setTextColor(UIUtils.getColor(R.color.c_ff9800));
        } else if (item.status == 1) {
            helper.tvSettlementStatus.setTextColor(UIUtils.getColor(R.color.c_01bb9c));
        } else if (item.status == 2) {
            helper.tvSettlementStatus.setTextColor(UIUtils.getColor(R.color.c_e51c23));
        }
    }

    static class AccountRecordVH extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_settlement_status)
        TextView tvSettlementStatus;
        @BindView(R.id.tv_settlement_amount)
        TextView tvSettlementAmount;

        /**
         * ButterKnife.bind fills the three fields from itemView once per holder, before convert
         * ever uses them.
         */
        AccountRecordVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
