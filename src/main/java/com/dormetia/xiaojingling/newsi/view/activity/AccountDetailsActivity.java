/*
 * Shows the details of one settlement record. The record arrives through a sticky event from the
 * record list and is stored by onEvent. onCreate then copies its time, order number, amount,
 * status with its colour, masked bank card and name into the bound views. The failure-reason row
 * is revealed only for status 2, and the balance label is set in every case.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RecordListInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

public class AccountDetailsActivity extends BaseXjlActivity {

    /**
     * Extra key for the optional string tag. jumpTo(Context, String) writes it and onCreate reads
     * it back into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";

    public static void jumpTo(Context context, String tag) {
        Intent intent = new Intent(context, AccountDetailsActivity.class);
        intent.putExtra(ARG_PARAM1, tag);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with no extras, so mParam1 is null. The record itself comes through the
     * sticky event, not the Intent.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, AccountDetailsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.iiv_settle_accounts_time)
    IconItemView iivSettleAccountsTime;
    @BindView(R.id.iiv_settle_accounts_money)
    IconItemView iivSettleAccountsMoney;
    @BindView(R.id.iiv_settle_accounts_status)
    IconItemView iivSettleAccountsStatus;
    @BindView(R.id.iiv_settle_accounts_bill_no)
    IconItemView iivSettleAccountsBillNo;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_card_no)
    TextView tvBalanceCardNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_failed_reason)
    LinearLayout llFailedReason;

    private String mParam1;
    /**
     * Set only by onEvent. If no matching event has arrived when onCreate runs, it stays null and
     * the record views keep what the layout defines.
     */
    private RecordListInfo.RecordListBean mRecordListBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);


        // Skipped when no record has been stored by this point; the balance label below is set
        // either way.
        if (mRecordListBean != null) {
            iivSettleAccountsTime.setRightText(mRecordListBean.settlementTime);
            iivSettleAccountsBillNo.setRightText(mRecordListBean.orderNo);
            // The currency sign is prefixed to the amount's text as it is, so an amount of 12.5
            // shows as ¥12.5.
            iivSettleAccountsMoney.setRightText("¥" + mRecordListBean.amount);
            iivSettleAccountsStatus.setRightText(mRecordListBean.getStatusDescribe());
            iivSettleAccountsStatus.getRightTextView().setTextColor(mRecordListBean.getStatusDescribeColor());
            // The card number is masked first and then formatted into the text_balance_card_no
            // string.
            String hideStr = NumUtils.hideCardNum(mRecordListBean.settlementBankNo);
            tvBalanceCardNo.setText(UIUtils.getString(R.string.text_balance_card_no, hideStr));
            tvName.setText(mRecordListBean.settlementName);
            if (mRecordListBean.status == 2) { //审核失败
                // The failure-reason row is only ever shown here and is never hidden again.
                llFailedReason.setVisibility(View.VISIBLE);
            }
        }
        tvBalance.setText("打款账户");
        tvBalance.setVisibility(View.VISIBLE);
    }

    /**
     * Sticky, so a record posted before this screen subscribes is still delivered once it does.
     * usedEventBus returning true opts this activity into subscription.
     */
    @Subscribe(sticky = true)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Only events matching the key event_account_details whose payload is a RecordListBean are
        // kept. Every event is logged, and the rest are ignored.
        if (event.equals("event_account_details") && event.data instanceof RecordListInfo.RecordListBean) {
            mRecordListBean = (RecordListInfo.RecordListBean) event.data;
        }
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }
}
