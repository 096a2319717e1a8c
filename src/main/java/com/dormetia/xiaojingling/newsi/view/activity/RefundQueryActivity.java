/*
 * Shows the details of one refund and lets the operator reprint its receipt. jumpTo passes the
 * order and the refund to onCreate as JSON strings. onCreate parses them, keeps the pay type,
 * refund number and order in fields, and asks the presenter to query the refund. The presenter
 * returns the result through onRefundQuery, which fills every row and decides whether the reprint
 * button shows. A tap on that button takes the presenter's stored refund info and sends it to both
 * the cloud printer and the local print manager.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.RefundQueryPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.helper.PrintCommon;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RefundQueryMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.RefundQueryPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

/**
 * 查看退款的信息.
 */
@CreatePresenter(RefundQueryPresenter.class)
public class RefundQueryActivity extends BaseXjlActivity<RefundQueryPresenter> implements RefundQueryPresenter.IRefundQueryView {

    /**
     * Intent extra keys shared by jumpTo and onCreate; jumpTo writes param3 with the order JSON
     * and param4 with the refund JSON.
     */
    private final static String ARG_PARAM2 = "param2";
    private final static String ARG_PARAM3 = "param3";
    private final static String ARG_PARAM4 = "param4";

    @BindView(R.id.iiv_refundAmount)
    IconItemView iivRefundAmount;
    @BindView(R.id.iiv_time)
    IconItemView iivTime;
    @BindView(R.id.iiv_status)
    IconItemView iivStatus;
    @BindView(R.id.iiv_pay_type)
    IconItemView iivPayType;
    @BindView(R.id.iiv_refundNo)
    IconItemView iivRefundNo;
    @BindView(R.id.iiv_outTradeNo)
    IconItemView iivOutTradeNo;
    @BindView(R.id.iiv_refundReason)
    IconItemView iivRefundReason;
    @BindView(R.id.tv_late_print)
    TextView tvLatePrint;
    @BindView(R.id.iiv_operator)
    IconItemView iivOperator;

    /**
     * Pay type code of the order; it picks the pay-type label and icon in onRefundQuery.
     */
    private String mPayType;
    /**
     * Refund number from the passed-in info; it takes precedence over the queried number on screen
     * and is the key sent to the cloud print.
     */
    private String mRefundNo;
    private OrderDetailInfo mOrderDetailInfo;
    /**
     * Start time of the last reprint; it begins at 0, so the first tap always passes the 2500 ms
     * check.
     */
    private long mLastMillis;

    /**
     * Both objects go through the shared Gson instance as strings, and onCreate parses them back
     * with that same instance.
     */
    public static void jumpTo(Context context, RefundQueryInfo info, OrderDetailInfo orderDetailInfo) {
        Intent intent = new Intent(context, RefundQueryActivity.class);
        intent.putExtra(ARG_PARAM3, ApiFactory.getInstance().getGson().toJson(orderDetailInfo));
        intent.putExtra(ARG_PARAM4, ApiFactory.getInstance().getGson().toJson(info));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPayType = getIntent().getStringExtra(ARG_PARAM2);
        String orderJson = getIntent().getStringExtra(ARG_PARAM3);
        mOrderDetailInfo = ApiFactory.getInstance().getGson().fromJson(orderJson, OrderDetailInfo.class);
        // The order's payType replaces the value read from param2, so the pay-type row always
        // follows the order.
        mPayType = mOrderDetailInfo.payType;

        String refundQueryJson = getIntent().getStringExtra(ARG_PARAM4);
        RefundQueryInfo refundQueryInfo = ApiFactory.getInstance().getGson().fromJson(refundQueryJson, RefundQueryInfo.class);
        mRefundNo = refundQueryInfo.refundNo;
        // The reason is handed to the presenter before the query starts.
        mPresenter.setRefundReason(refundQueryInfo.refundReason);
        // The result comes back through onRefundQuery.
        mPresenter.refundQuery(mRefundNo);
    }

    @Override
    public void onRefundQuery(RefundQueryInfo refundQueryInfo) {
        // The amount is joined to the ¥ sign as it is, with no number formatting.
        iivRefundAmount.setRightText("¥" + refundQueryInfo.refundAmount);

        if (!TextUtils.isEmpty(refundQueryInfo.time)) {
            // Reformats the compact yyyyMMddHHmmss string into a dashed, colon-separated form; if
            // the time is empty, the row keeps its layout text.
            String time = TimeUtils.timeToTime(refundQueryInfo.time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            iivTime.setRightText(time);
        }

        String status = "";
        // subMsg is used only while subCode is exactly REFUNDING; every other case shows msg, and
        // a null result becomes an empty string just below.
        if (!TextUtils.isEmpty(refundQueryInfo.subCode) && refundQueryInfo.subCode.equals("REFUNDING")) {
             status = refundQueryInfo.subMsg;
        }
        else {
            status = refundQueryInfo.msg;
        }


        status = TextUtils.isEmpty(status) ? "" : status;
        iivStatus.setRightText(status);

        if (!TextUtils.isEmpty(mPayType)) {
            iivPayType.setRightText(OrderMsgInfo.showPayType(mPayType));
        }
        // The icon is set even when mPayType is empty; it has a 5dp gap and is sized by the 15dp
        // dimension.
        TextView tvRight = iivPayType.getRightTextView();
        tvRight.setCompoundDrawablePadding(UIUtils.getDimensionPixelSize(R.dimen.dp_5));
        int wh = UIUtils.getDimensionPixelSize(R.dimen.dp_15);
        TVUtil.drawableLeft(tvRight, OrderDetailInfo.payTypeIconId(mPayType), wh);

        // The locally held refund number wins, and the queried one is shown only when it is empty.
        if (!TextUtils.isEmpty(mRefundNo)) {
            iivRefundNo.setRightText(mRefundNo);
        }
        else {
            iivRefundNo.setRightText(refundQueryInfo.refundNo);
        }
        iivOutTradeNo.setRightText(refundQueryInfo.outTradeNo);

        // 退款原因为空时不显示
        if (!TextUtils.isEmpty(refundQueryInfo.refundReason)) {
            iivRefundReason.setVisibility(View.VISIBLE);
            iivRefundReason.setRightText(refundQueryInfo.refundReason);
        }
        else {
            iivRefundReason.setVisibility(View.GONE);
        }

        // 角色不为0, 或在指定设备上, 才显示补印按钮
        if (!(mPresenter.queryLatestOperator().role == 0)) {
            tvLatePrint.setVisibility(View.VISIBLE);
        }
        else {
            if (SmartDeviceUtils.isPosDevice() || SmartDeviceUtils.isSunMiV2SDevices() || SmartDeviceUtils.isYiMinDevice()) {
                tvLatePrint.setVisibility(View.VISIBLE);
            }
            else {
                tvLatePrint.setVisibility(View.GONE);
            }
        }

        iivOperator.setRightText(refundQueryInfo.operatorName);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refund_query;
    }

    @OnClick(R.id.tv_late_print)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_late_print:
                // The presenter's object is changed in place, so isSupply and the filled-in
                // operator name stay on it for later prints.
                RefundQueryInfo refundQueryInfo = mPresenter.getRefundQueryInfo();
                //补印
                refundQueryInfo.isSupply = true;
                // The operator name falls back first to the refund's merchant name, then to the
                // latest operator's merchant name, whenever the previous one is empty.
                refundQueryInfo.operatorName = TextUtils.isEmpty(refundQueryInfo.operatorName) ?
                        (TextUtils.isEmpty(refundQueryInfo.merchantName) ? queryLatestOperator().merchantName : refundQueryInfo.merchantName) :
                        refundQueryInfo.operatorName;
                // 2 * 1250 = 2500 ms: a tap sooner than that after the last started print returns
                // before the cloud print and startPrint, while the steps above have already run.
                if (System.currentTimeMillis() - mLastMillis < 2 * 1250) {
                    return;
                }
                mLastMillis = System.currentTimeMillis();
                // Cloud print gets the refund number, the out-trade number and the amount as a
                // string. The same data then feeds a net bill maker and a POS maker.
                PrintCommon.feiERefundPrint(mRefundNo, refundQueryInfo.outTradeNo, refundQueryInfo.refundAmount + "");
                XjlPrinterManager.startPrint(new RefundQueryMaker(refundQueryInfo, mOrderDetailInfo), new RefundQueryPosMaker(refundQueryInfo, mOrderDetailInfo));
                break;
            default:
                break;
        }
    }
}
