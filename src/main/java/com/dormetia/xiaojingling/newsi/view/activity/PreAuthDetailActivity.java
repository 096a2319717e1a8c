/*
 * Shows one pre-authorisation order and its actions. jumpTo packs the order number, related
 * number, type and optional merchant code into the intent, and onCreate hands them to the
 * presenter and starts two loads: the bill detail and the refund list. Their results come back
 * through onBillAll and onRefundOrderList. onBillAll reads the presenter's detail and status, then
 * fills the three-step timeline (freeze, complete, unfreeze or revoke), the fields and which
 * buttons show. Most actions in onViewClicked work on that same detail, so they wait until it has
 * loaded, and onQuery writes a payment query's message into the state line.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.config.IOrderInfo;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.PreAuthDetailPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.PreAuthOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.PreAuthOrderPosMaker;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.PreAuthConfirmDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.PreAuthRevokedDgFrag;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;

import java.util.List;

/**
 * One pre-authorisation (frozen deposit, its completion or its revocation): its steps and fields,
 * completing or revoking it, querying an unpaid one, reprinting, refunding a completed one.
 */
@CreatePresenter(PreAuthDetailPresenter.class)
public class PreAuthDetailActivity extends BaseXjlActivity<PreAuthDetailPresenter> implements PreAuthDetailPresenter.IPreAuthDetailView {
    /**
     * Intent extra keys shared by jumpTo and onCreate; a value only arrives if both sides use the
     * same key.
     */
    private static final String ARG_OUT_TRADE_NO = "outTradeNo";
    private static final String ARG_RELATION_NO = "relationNo";
    private static final String ARG_TYPE = "preAuthType";
    private static final String ARG_MERCHANT_CODE = "merchantCode";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.tv_pre_auth_revoke)
    TextView tvPreAuthRevoke;
    @BindView(R.id.tv_pre_auth_finish)
    TextView tvPreAuthFinish;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_account_tag)
    TextView tvAccountTag;
    @BindView(R.id.tv_current_state)
    TextView tvCurrentState;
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
    @BindView(R.id.rl_line_status)
    RelativeLayout rlLineStatus;
    @BindView(R.id.iiv_order_status)
    IconItemView iivOrderStatus;
    @BindView(R.id.iiv_out_trade_no)
    IconItemView iivOutTradeNo;
    @BindView(R.id.iiv_order_source)
    IconItemView iivOrderSource;
    @BindView(R.id.iiv_operater)
    IconItemView iivOperater;
    @BindView(R.id.iiv_merber_info)
    IconItemView iivMerberInfo;
    @BindView(R.id.iiv_service_level)
    IconItemView iivServiceLevel;
    @BindView(R.id.iiv_service_evaluate)
    IconItemView iivServiceEvaluate;
    @BindView(R.id.iiv_remark)
    IconItemView iivRemark;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.tv_operator_second)
    TextView tvOperatorSecond;
    @BindView(R.id.tv_deposit_third)
    TextView tvDepositThird;
    @BindView(R.id.tv_time_third)
    TextView tvTimeThird;
    @BindView(R.id.tv_operator_third)
    TextView tvOperatorThird;
    @BindView(R.id.iiv_pre_auth)
    IconItemView iivPreAuth;
    @BindView(R.id.tv_supply_print)
    TextView tvSupplyPrint;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ll_bottom_print)
    LinearLayout llBottomPrint;
    @BindView(R.id.iiv_refund_money)
    IconItemView iiv_refund_money;
    @BindView(R.id.iiv_refund_record)
    IconItemView iivRefundRecord;
    @BindView(R.id.ll_expand_item)
    LinearLayout llExpandItem;
    @BindView(R.id.sv_pre_auth)
    ScrollView svPreAuth;
    @BindView(R.id.iiv_request_no)
    IconItemView iivRequestNo;
    @BindView(R.id.tv_pay_query)
    TextView tvPayQuery;
    View vLine;
    View vDotFirst;
    View vDotThird;
    View ivSecondDot;
    View vLineOff;

    /** Read by the confirm and revoke listeners when their dialog is confirmed. */
    String mOutTradeNo;
    /**
     * Starts as the type passed to jumpTo, or 0 if the extra is absent. onBillAll replaces it with
     * the presenter's order status, and every PRE_AUTH_TYPE_* comparison there reads it.
     */
    private int mPreAuthType;
    /**
     * Refund records from onRefundOrderList; the refund-record click opens only the first one and
     * does nothing while this is null or empty.
     */
    private List<RefundQueryInfo> mRefunds;

    public static void jumpTo(Context context, String outTradeNo, String relationNo, int preAuthType, String merchantCode) {
        Intent intent = new Intent(context, PreAuthDetailActivity.class);
        intent.putExtra(ARG_OUT_TRADE_NO, outTradeNo);
        intent.putExtra(ARG_RELATION_NO, relationNo);
        intent.putExtra(ARG_TYPE, preAuthType);
        intent.putExtra(ARG_MERCHANT_CODE, merchantCode);
        context.startActivity(intent);
    }

    /**
     * Overload without a merchant code, so the presenter receives null from setMerchantCode.
     */
    public static void jumpTo(Context context, String outTradeNo, String relationNo, int preAuthType) {
        jumpTo(context, outTradeNo, relationNo, preAuthType, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pre_auth_detail_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOutTradeNo = getIntent().getStringExtra(ARG_OUT_TRADE_NO);
        mPreAuthType = getIntent().getIntExtra(ARG_TYPE, 0);
        titleCommon.setTitleText("预授权详情");
        // The related number comes only from the intent; onBillAll never overwrites it.
        iivPreAuth.setRightText(getIntent().getStringExtra(ARG_RELATION_NO));
        // The presenter gets the merchant code and order number before either request below is
        // started.
        mPresenter.setMerchantCode(getIntent().getStringExtra(ARG_MERCHANT_CODE));
        mPresenter.setOutTradeNo(mOutTradeNo);
        mPresenter.billAll(mPreAuthType, mOutTradeNo);
        mPresenter.refundOrderList(mOutTradeNo);
    }

    @Override
    public void onBillAll() {
        OrderDetailInfo info = mPresenter.getOrderDetailInfo();
        // With no detail in the presenter nothing is changed, and the page keeps its layout
        // defaults.
        if (info == null) {
            return;
        }
        // The type is taken from the presenter's status, not the intent, so a type passed to
        // jumpTo that no longer matches is replaced here.
        mPreAuthType = mPresenter.getOrderStatus();
        mOutTradeNo = info.outTradeNo;
        // frozen means a request whose status is SUCCESS, so the deposit is still held, and only
        // then are the notice and the complete/revoke bar shown. notPay shows the query button
        // whatever the type.
        boolean frozen = mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_REQUEST && "SUCCESS".equals(info.orderStatus);
        boolean notPay = "NOTPAY".equals(info.orderStatus);
        // The formatted text is reused for the total, the freeze line and the revoke line.
        String amount = NumUtils.formatByTwo(info.totalAmount);
        tvTotalAmount.setText(amount);
        tvPayType.setText(info.getPayTypeText());
        tvAccountTag.setText(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH ? "完成金额(元)" : "押金金额(元)");
        tvCurrentState.setText(info.getOrderStatusText());
        iivOrderStatus.setRightText(info.getOrderStatusText());
        iivOutTradeNo.setRightText(info.outTradeNo);
        iivOrderSource.setRightText(info.getOrderSourceText());
        iivOperater.setRightText(info.operatorName);
        // Shows the member name, or the mobile number when the name is empty.
        iivMerberInfo.setRightText(TextUtils.isEmpty(info.memberName) ? info.mobile : info.memberName);
        iivRemark.setRightText(info.orderRemark);
        iivRequestNo.setRightText(info.transactionId);
        iiv_refund_money.setRightText(NumUtils.formatByTwo(info.refundAmount));
        tvDeposit.setText("冻结押金 ￥" + amount);
        tvTime.setText(info.payTime);
        tvOperator.setText(info.operatorName);
        // Second step: a finished pre-auth shows the received amount with trade time and operator;
        // any other type shows '待完成' with a blank time and operator.
        tvDepositSecond.setText(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH ? "完成收款 ￥" + NumUtils.formatByTwo(info.receiptAmount) : "待完成");
        tvTimeValidity.setText(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH ? info.tradeTime : "");
        tvOperatorSecond.setText(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH ? info.operatorName : "");
        // ended is true for any type other than request, or for a request whose status is CLOSED.
        // A revoked one shows '撤销 ￥' plus the amount, and a finished one or a closed request shows
        // '解冻'. A frozen request leaves the third step blank with its dot disabled.
        boolean ended = mPreAuthType != IOrderInfo.PRE_AUTH_TYPE_REQUEST || "CLOSED".equals(info.orderStatus);
        tvDepositThird.setText(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_REVOKED ? "撤销 ￥" + amount : ended ? "解冻" : "");
        tvTimeThird.setText(ended ? info.tradeTime : "");
        tvOperatorThird.setText(ended ? info.operatorName : "");
        if (vDotThird != null) {
            vDotThird.setEnabled(ended);
        }
        if (vLineOff != null) {
            vLineOff.setEnabled(ended);
        }
        if (ivSecondDot != null) {
            ivSecondDot.setEnabled(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH);
        }
        tvNotice.setVisibility(frozen ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(frozen ? View.VISIBLE : View.GONE);
        tvPayQuery.setVisibility(notPay ? View.VISIBLE : View.GONE);
        // Refund is offered only for a finished pre-auth whose status is SUCCESS.
        tvRefund.setVisibility(mPreAuthType == IOrderInfo.PRE_AUTH_TYPE_FINISH && "SUCCESS".equals(info.orderStatus) ? View.VISIBLE : View.GONE);
        // The refunded-amount row shows only for an amount above zero; 0 hides it.
        iiv_refund_money.setVisibility(info.refundAmount > 0 ? View.VISIBLE : View.GONE);
        iivServiceLevel.setVisibility(View.GONE);
        iivServiceEvaluate.setVisibility(View.GONE);
    }

    @Override
    public void onRefundOrderList(List<RefundQueryInfo> data) {
        mRefunds = data;
        // The row is shown even for an empty list, which then reads '0笔'.
        iivRefundRecord.setVisibility(View.VISIBLE);
        iivRefundRecord.setRightText(data.size() + "笔");
    }

    @Override
    public void onQuery() {
        // The state line is left unchanged when the presenter has no pay info.
        if (mPresenter.getPayInfo() != null) {
            tvCurrentState.setText(mPresenter.getPayInfo().msg);
        }
    }

    @OnClick({R.id.tv_pre_auth_revoke, R.id.tv_pre_auth_finish, R.id.btn_copy, R.id.tv_supply_print,
            R.id.tv_refund, R.id.iiv_refund_record, R.id.tv_pay_query})
    public void onViewClicked(View view) {
        // Read on every click; it is null until the detail has loaded.
        OrderDetailInfo info = mPresenter.getOrderDetailInfo();
        int id = view.getId();
        // Query and copy work without the detail because mOutTradeNo was already taken from the
        // intent in onCreate. Every later branch needs the detail and otherwise toasts '订单加载中'.
        if (id == R.id.tv_pay_query) {
            mPresenter.preauthQuery(mOutTradeNo, true);
        } else if (id == R.id.btn_copy) {
            copy(this, mOutTradeNo);
        } else if (info == null) {
            showToast("订单加载中");
        } else if (id == R.id.tv_pre_auth_revoke) {
            PreAuthRevokedDgFrag.newInstance(new PreAuthDetailRevokeListener(this)).show(getSupportFragmentManager());
        } else if (id == R.id.tv_pre_auth_finish) {
            // The completion dialog starts from the frozen total amount.
            PreAuthConfirmDgFrag.newInstance(info.totalAmount, new PreAuthDetailConfirmListener(this)).show(getSupportFragmentManager());
        } else if (id == R.id.tv_supply_print) {
            // Reprinting builds both a network-printer bill and a POS bill from the same detail
            // and passes both to the printer manager.
            XjlPrinterManager.startPrint(new PreAuthOrderMaker(info), new PreAuthOrderPosMaker(info));
        } else if (id == R.id.tv_refund) {
            // The refund screen receives the detail serialised to JSON by the shared Gson.
            OrderBillRefundActivity.jumpTo(this, ApiFactory.getInstance().getGson().toJson(info));
        } else if (id == R.id.iiv_refund_record && mRefunds != null && !mRefunds.isEmpty()) {
            // Only the first refund record is opened, with the detail passed alongside it.
            RefundQueryActivity.jumpTo(this, mRefunds.get(0), info);
        }
    }

    /** Puts the order number on the clipboard. */
    static void copy(Context context, String text) {
        // context must be a BaseXjlActivity, because the toast below casts it; the clip label
        // stays 'outTradeNo' whatever text is copied.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("outTradeNo", text));
        ((BaseXjlActivity) context).showToast("已复制");
    }
}
