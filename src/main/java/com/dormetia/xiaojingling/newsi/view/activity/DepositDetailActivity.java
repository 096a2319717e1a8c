/*
 * Shows one pre-authorisation order, found by its out-trade number, and lets staff act on it.
 * onCreate gives the number and merchant code to DepositDetailPresenter and asks for the order and
 * its refunds. The presenter answers through onBillAll, onRefundOrderList, onQuery, onErrorData or
 * onEmpetyData, and each callback redraws from the presenter's stored state. The complete and
 * revoke buttons show only while the deposit is still frozen. Completing goes through a confirm
 * dialog that returns an amount, and revoking goes through its own dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.DepositDetailPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.PreAuthOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.PreAuthOrderPosMaker;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.PreAuthConfirmDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.PreAuthRevokedDgFrag;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.NumUtils;

import java.util.List;

/**
 * A deposit (pre-authorisation order) opened from the order bill: its steps and fields, completing
 * or revoking it, querying an unpaid one, reprinting, its refunds.
 */
@CreatePresenter(DepositDetailPresenter.class)
public class DepositDetailActivity extends BaseXjlActivity<DepositDetailPresenter> implements DepositDetailPresenter.IPreAuthDetailView {
    private static final String ARG_OUT_TRADE_NO = "outTradeNo";
    private static final String ARG_MERCHANT_CODE = "merchantCode";

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_account_tag)
    TextView tvAccountTag;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_deposit_second)
    TextView tvDepositSecond;
    @BindView(R.id.tv_time_validity)
    TextView tvTimeValidity;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iiv_order_status)
    IconItemView iivOrderStatus;
    @BindView(R.id.iiv_order_source)
    IconItemView iivOrderSource;
    @BindView(R.id.iiv_operater)
    IconItemView iivOperater;
    @BindView(R.id.iiv_remark)
    IconItemView iivRemark;
    @BindView(R.id.tv_deposit_third)
    TextView tvDepositThird;
    @BindView(R.id.tv_time_third)
    TextView tvTimeThird;
    @BindView(R.id.tv_operator_third)
    TextView tvOperatorThird;
    @BindView(R.id.tv_supply_print)
    TextView tvSupplyPrint;
    @BindView(R.id.iiv_refund_money)
    IconItemView iiv_refund_money;
    @BindView(R.id.ll_expand_item)
    LinearLayout llExpandItem;
    @BindView(R.id.tv_pay_query)
    TextView tvPayQuery;
    @BindView(R.id.iiv_pay_type)
    IconItemView iivPayType;
    @BindView(R.id.iiv_memberName)
    IconItemView iivMemberName;
    @BindView(R.id.tv_out_trade_no)
    TextView tvOutTradeNo;
    @BindView(R.id.tv_pre_auth_revoke)
    TextView tvPreAuthRevoke;
    @BindView(R.id.tv_pre_auth_finish)
    TextView tvPreAuthFinish;
    View vDotThird;
    View ivSecondDot;
    View vLineOff;

    /**
     * Starts as the intent value and is replaced by the loaded order's number; every action on
     * this screen uses it.
     */
    private String mOutTradeNo;
    /**
     * Null until the presenter reports refunds; the refund row acts only when the list has an
     * entry.
     */
    private List<RefundQueryInfo> mRefunds;

    /**
     * Both extras are read only in onCreate.
     */
    public static void jumpTo(Context context, String outTradeNo, String merchantCode) {
        Intent intent = new Intent(context, DepositDetailActivity.class);
        intent.putExtra(ARG_OUT_TRADE_NO, outTradeNo);
        intent.putExtra(ARG_MERCHANT_CODE, merchantCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_detail_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOutTradeNo = getIntent().getStringExtra(ARG_OUT_TRADE_NO);
        // The presenter gets both values before the order and refund requests are made.
        mPresenter.setMerchantCode(getIntent().getStringExtra(ARG_MERCHANT_CODE));
        mPresenter.setOutTradeNo(mOutTradeNo);
        mPresenter.billAll(0, mOutTradeNo);
        mPresenter.refundOrderList(mOutTradeNo);
    }

    @Override
    public void onBillAll() {
        OrderDetailInfo info = mPresenter.getOrderDetailInfo();
        if (info == null) {
            return;
        }
        // Adopts the number the loaded order carries, so later queries, copies and actions use it.
        mOutTradeNo = info.outTradeNo;
        // The order counts as revoked when the presenter's status is 1 or the order says
        // "REVOKED". It counts as frozen when it is still "SUCCESS" and is neither revoked nor
        // completed. For example, an order that is "SUCCESS" with status 0 and not complete is
        // frozen, so the notice and both buttons show; once isComplete turns true they hide.
        boolean revoked = mPresenter.getOrderStatus() == 1 || "REVOKED".equals(info.orderStatus);
        boolean frozen = !revoked && !mPresenter.isComplete() && "SUCCESS".equals(info.orderStatus);
        String amount = NumUtils.formatByTwo(info.totalAmount);
        tvAccountTag.setText("押金金额(元)");
        tvTotalAmount.setText(amount);
        tvOutTradeNo.setText(info.outTradeNo);
        iivOrderStatus.setRightText(info.getOrderStatusText());
        iivPayType.setRightText(info.getPayTypeText());
        iivOrderSource.setRightText(info.getOrderSourceText());
        iivOperater.setRightText(info.operatorName);
        // Falls back to the member's mobile number when the name is null or empty.
        iivMemberName.setRightText(TextUtils.isEmpty(info.memberName) ? info.mobile : info.memberName);
        iivRemark.setRightText(info.orderRemark);
        iiv_refund_money.setRightText(NumUtils.formatByTwo(info.refundAmount));
        tvDeposit.setText("冻结押金 ￥" + amount);
        tvTime.setText(info.payTime);
        tvOperator.setText(info.operatorName);
        tvDepositSecond.setText(mPresenter.isComplete() ? "已完成收款" : "待完成");
        tvTimeValidity.setText(info.tradeTime);
        // The revoke step is blanked when the order is not revoked, so a redraw leaves no earlier
        // values behind.
        tvDepositThird.setText(revoked ? "撤销 ￥" + amount : "");
        tvTimeThird.setText(revoked ? info.tradeTime : "");
        tvOperatorThird.setText(revoked ? info.operatorName : "");
        ivSecondDot.setEnabled(mPresenter.isComplete());
        vDotThird.setEnabled(revoked);
        vLineOff.setEnabled(revoked);
        tvNotice.setVisibility(frozen ? View.VISIBLE : View.GONE);
        tvPreAuthRevoke.setVisibility(frozen ? View.VISIBLE : View.GONE);
        tvPreAuthFinish.setVisibility(frozen ? View.VISIBLE : View.GONE);
        // The query button shows only for "NOTPAY"; its answer arrives in onQuery.
        tvPayQuery.setVisibility("NOTPAY".equals(info.orderStatus) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onErrorData() {
        // The reload failed: redraw from the order loaded before (the presenter toasts the reason).
        onBillAll();
    }

    @Override
    public void onEmpetyData() {
        // No order came back after completing: nothing is left to complete or revoke.
        tvNotice.setVisibility(View.GONE);
        tvPreAuthRevoke.setVisibility(View.GONE);
        tvPreAuthFinish.setVisibility(View.GONE);
    }

    @Override
    public void onRefundOrderList(List<RefundQueryInfo> refundDetails) {
        // Kept for the refund row; a later report replaces the list.
        mRefunds = refundDetails;
    }

    @Override
    public void onQuery() {
        // Puts the query's message in the status row; with no pay info the row is left as it was.
        if (mPresenter.getPayInfo() != null) {
            iivOrderStatus.setRightText(mPresenter.getPayInfo().msg);
        }
    }

    @OnClick({R.id.tv_supply_print, R.id.iiv_refund_money, R.id.tv_pay_query, R.id.tv_pre_auth_revoke,
            R.id.tv_pre_auth_finish, R.id.iv_cope})
    public void onViewClicked(View view) {
        OrderDetailInfo info = mPresenter.getOrderDetailInfo();
        int id = view.getId();
        // Query and copy need only the number, so they work before the order loads; every later
        // branch needs the loaded order.
        if (id == R.id.tv_pay_query) {
            mPresenter.preauthQuery(mOutTradeNo, true);
        } else if (id == R.id.iv_cope) {
            PreAuthDetailActivity.copy(this, mOutTradeNo);
        } else if (info == null) {
            showToast("订单加载中");
        } else if (id == R.id.tv_pre_auth_revoke) {
            PreAuthRevokedDgFrag.newInstance(() -> mPresenter.reverse(mOutTradeNo)).show(getSupportFragmentManager());
        } else if (id == R.id.tv_pre_auth_finish) {
            // The dialog starts from the order's total and calls complete with the amount it
            // returns.
            PreAuthConfirmDgFrag.newInstance(info.totalAmount, amount -> mPresenter.complete(mOutTradeNo, amount))
                    .show(getSupportFragmentManager());
        } else if (id == R.id.tv_supply_print) {
            // Hands XjlPrinterManager two bill makers built from the same order.
            XjlPrinterManager.startPrint(new PreAuthOrderMaker(info), new PreAuthOrderPosMaker(info));
        } else if (id == R.id.iiv_refund_money && mRefunds != null && !mRefunds.isEmpty()) {
            // Only the first refund is opened; with no refunds the tap does nothing.
            RefundQueryActivity.jumpTo(this, mRefunds.get(0), info);
        }
    }
}
