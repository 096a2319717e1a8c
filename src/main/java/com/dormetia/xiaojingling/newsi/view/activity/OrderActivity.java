/*
 * Shows one mall order's details to a merchant and runs the actions that can be taken on it.
 * onCreate reads the order number, merchant code and list-side status from the Intent, hands the
 * first two to the presenter and asks it for the page. The presenter answers through
 * onExecuteOrderListDetail, which fills the payment, refund, delivery, goods and fee sections and
 * then decides which action buttons show. A click either opens a confirm dialog whose callback
 * calls a presenter operation, or calls the presenter directly. The receiving, cancel,
 * status-update, manual-receiving and refund callbacks all go through autoRefresh, which reloads
 * the page. For stores other than headquarters, refund confirmation first passes a login
 * permission check; its callback reads mClickViewId and mReceiptAmount, which were saved when the
 * button was clicked.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.DeliveryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodType;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.IOrderFoodStatus;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.presenter.OrderdPresenter;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.OrderListOperateDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.ReceiveTelDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundReasonDgFrag;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商城订单详情页
 * <p>
 * 用于商家平台查询订单、查询配送状态、退款、打印小票等
 *
 */
@CreatePresenter(OrderdPresenter.class)
public class OrderActivity extends BaseXjlActivity<OrderdPresenter> implements
        OrderdPresenter.IOrderListDetailView,
        BaseDialogFragment.OnDialogClickListener<View> {

    /**
     * Intent extra keys used only by jumpTo and onCreate: PARAM1 carries the order number as a
     * String, and PARAM2 carries the list-side order status as an int.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";

    /**
     * Copy icon; a click copies the text currently in tvOutTradeNo, which showOrder fills with the
     * order number, to the clipboard.
     */
    @BindView(R.id.iv_cope)
    ImageView ivCope;
    @BindView(R.id.title_view)
    TitleView titleView;
    /**
     * Gets its text from showRefundStatus and its left drawable from showPay, so one view shows
     * both the refund state and the pay-type icon.
     */
    @BindView(R.id.tv_payStatus)
    TextView tvPayStatus;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_receiveAddress)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_out_trade_no)
    TextView tvOutTradeNo;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.iiv_packageFee)
    IconItemView iivPackageFee;
    @BindView(R.id.iiv_deliveryFeeAmount)
    IconItemView iivDeliveryFeeAmount;
    @BindView(R.id.iiv_discountAmount)
    IconItemView iivDiscountAmount;
    @BindView(R.id.iiv_receiptAmount)
    IconItemView iivReceiptAmount;
    @BindView(R.id.tv_orderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.iiv_out_trade_no)
    IconItemView iivOutTradeNo;
    @BindView(R.id.iiv_deliveryTypeDetail)
    IconItemView iivDeliveryTypeDetail;
    @BindView(R.id.iiv_fetchCode)
    IconItemView iivFetchCode;
    @BindView(R.id.iiv_receiveName)
    IconItemView iivReceiveName;
    @BindView(R.id.iiv_expectTime)
    IconItemView iivExpectTime;
    @BindView(R.id.iiv_transportNo)
    IconItemView iivTransportNo;
    @BindView(R.id.iiv_carrierName)
    IconItemView iivCarrierName;
    @BindView(R.id.ll_orderRemark)
    LinearLayout llOrderRemark;

    /**
     * Bottom action bar; showRefundStatus hides it only when refundStatus is 1 and shows it in
     * every other case.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Refund detail block; made visible for refundStatus 1, 2, 4 and 5, and never set back to GONE
     * by this class.
     */
    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;
    @BindView(R.id.iiv_clientRefundTime)
    IconItemView iivClientRefundTime;
    @BindView(R.id.tv_clientRefundReason)
    TextView iivClientRefundReason;
    @BindView(R.id.iiv_refundTime)
    IconItemView iivRefundTime;
    @BindView(R.id.v_line_refund)
    View vLineRefund;
    @BindView(R.id.tv_refundRefuseReason)
    TextView iivRefundRefuseReason;
    @BindView(R.id.iiv_refundAmount)
    IconItemView iivRefundAmount;
    /**
     * Row holding the refuse reason, hidden whenever the reason text is empty.
     */
    @BindView(R.id.ll_refundRefuseReason)
    View ll_refundRefuseReason;


    @BindView(R.id.tv_tel_customer)
    TextView tvTelCustomer;
    @BindView(R.id.tv_tel_rider)
    TextView tvTelRider;

    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;
    @BindView(R.id.ll_receiveAddress)
    LinearLayout llReceiveAddress;
    @BindView(R.id.rl_tel_rider)
    RelativeLayout rlTelRider;

    /**
     * Action containers whose visibility showOrderHandlerButton sets on each load; clicks are
     * dispatched by id in onViewClicked.
     */
    @BindView(R.id.rl_order_delivery_cancle)
    View tvOrderDeliveryCancle;
    @BindView(R.id.rl_send_over)
    View tvSendOver;
    @BindView(R.id.rl_order_refund)
    View tvRefund;
    @BindView(R.id.rl_order_receiving)
    View tvReceive;
    @BindView(R.id.rl_refund_confirm)
    View tvRefundConfirm;
    @BindView(R.id.rl_print_order)
    View tvPrintOrder;
    @BindView(R.id.rl_receive_again)
    View tvReceiveAgain;
    @BindView(R.id.rl_call_delivery)
    View tvCallDelivery;
    @BindView(R.id.rl_delivery_self)
    View rlDeliverySelf;


    /**
     * Goods list adapter, created in onCreate and refilled by showOrder on each load.
     */
    private GoodsAdapter mAdapter;
    /**
     * Delivery picker built once in onCreate and filled by onBindDelivery; the chosen first-level
     * index goes to the presenter's onOptionsSelect.
     */
    private OptionPicker<DeliveryInfo> mDeliveryOptions;
    /**
     * Id of the last clicked action view, recorded before the switch so that onStorePermissionPass
     * can tell which refund flow started the asynchronous permission check.
     */
    private int mClickViewId;
    /**
     * Order status passed in by the launcher, 0 if absent; used only to hide the receive button
     * when it equals 1 on an order that awaits acceptance and has a pending refund.
     */
    private int mLocalOrderStatus;
    /**
     * Dialog instance shown by onInspectStorePermission or onInspectPermissionFirst; kept so that
     * onStorePermissionPass can save the password and dismiss that same instance. It is null until
     * one of those callbacks runs.
     */
    private RefundConfirmFragDg mRefundConfirmFragDg;
    /**
     * Receipt amount captured in the refund-confirm click branch; passed to RefundEditDgFrag as a
     * prefill string by concatenation, so 12.5 becomes "12.5".
     */
    private double mReceiptAmount;


    /**
     * Starts this screen with the order number, merchant code and list status. orderStatus is
     * stored as an int so that getIntExtra in onCreate can read it back.
     */
    public static void jumpTo(Context context, String orderNo, String merchantCodeStr, int orderStatus) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(ARG_PARAM1, orderNo);
        intent.putExtra(ARG_PARAM2, orderStatus);
        intent.putExtra(ARG_MERCHANT_CODE, merchantCodeStr);
        context.startActivity(intent);
    }

    /**
     * Returns the layout resource the base class uses for this screen.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order;
    }

    /**
     * Returns true so the base class treats this screen as an event-bus user; onEvent depends on
     * this to receive CommonEvent posts.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because mPresenter, mContext and the bound views are used right after
        // it.
        super.onCreate(savedInstanceState);
        // Reads the status the launcher passed; 0 when the extra is missing.
        mLocalOrderStatus = getIntent().getIntExtra(ARG_PARAM2, 0);
        mPresenter.setOrderNo(getIntent().getStringExtra(ARG_PARAM1));
        String merchantCodeStr = getIntent().getStringExtra(ARG_MERCHANT_CODE);
        mPresenter.setMerchantCode(merchantCodeStr);

        // The picker is built before any request so that onBindDelivery always finds it ready.
        onInitDeliveryOptionPicker();

        // The adapter is attached before the request starts, so that showOrder's mAdapter.setList
        // has a target when the data arrives.
        rvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommon.setHasFixedSize(true);
        mAdapter = new GoodsAdapter();
        rvCommon.setAdapter(mAdapter);

        // Starts loading the order; the result comes back through onExecuteOrderListDetail, and
        // autoRefresh calls this again after each action.
        mPresenter.executePageRequest();

    }

    /**
     * Renders a loaded order. The order of calls matters: showDeliveryInfo runs after the
     * transport-number visibility is set here, so for deliveryType 2 that row is forced visible
     * even when empty, and for type 1 and unknown types it is hidden. showOrderHandlerButton comes
     * near the end so that the headquarters check below can override its print visibility.
     */
    @Override
    public void onExecuteOrderListDetail(OrderFoodInfo 	orderFoodInfo) {

        showPay(orderFoodInfo);

        showRefundStatus(orderFoodInfo);

        showDeliveryStatus(orderFoodInfo);

        showOrder(orderFoodInfo);

        // A missing expected time is shown as an empty string rather than null.
        String expectTime = UIUtils.isEmpty(orderFoodInfo.expectTime) ? "" : orderFoodInfo.expectTime;
        iivExpectTime.setRightText(expectTime);
        // The customer phone is masked, then joined to the address and name with no separator.
        String secretTel = NumUtils.hidePhoneNum(orderFoodInfo.receiveTel);
        tvReceiveAddress.setText(orderFoodInfo.receiveAddress + orderFoodInfo.receiveName + secretTel);

        showDeliveryType(orderFoodInfo);

        iivTransportNo.setRightText(orderFoodInfo.transportNo);
        if (TextUtils.isEmpty(orderFoodInfo.transportNo)) {
            iivTransportNo.setVisibility(View.GONE);
        } else {
            iivTransportNo.setVisibility(View.VISIBLE);
        }
        showDeliveryInfo(orderFoodInfo);
        showOrderHandlerButton(orderFoodInfo);

        // The refund amount row is only ever switched on here, never off, so for a zero amount it
        // keeps its earlier visibility.
        if (orderFoodInfo.refundAmount > 0) {
            iivRefundAmount.setVisibility(View.VISIBLE);
            iivRefundAmount.setRightText("¥" + NumUtils.formatByTwo(orderFoodInfo.refundAmount));
        }

        // Headquarters operators never see the print button. This runs after
        // showOrderHandlerButton, so it wins over any VISIBLE set there.
        if (queryLatestOperator().isHeadquarters()) {
            tvPrintOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the action buttons from refundStatus, orderStatus, deliveryStatus and deliveryType.
     * Each branch touches only the views it names, and the others keep their visibility from the
     * layout or an earlier load. For example, tvCallDelivery, once shown for deliveryStatus 9, is
     * not hidden by any branch here.
     */
    private void showOrderHandlerButton(OrderFoodInfo orderFoodInfo) {
        // A pending refund request (status 4, labelled as a refund application) shows the confirm
        // button. Receiving is then allowed only on an order awaiting acceptance whose list status
        // is not 1.
        if (orderFoodInfo.refundStatus == 4) {
            tvRefundConfirm.setVisibility(View.VISIBLE);
            if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_ACCEPTY_ORDER) {
                if (mLocalOrderStatus == 1) {
                    tvReceive.setVisibility(View.GONE);
                } else {
                    tvReceive.setVisibility(View.VISIBLE);
                }
            } else {
                tvReceive.setVisibility(View.GONE);
            }
        } else {
            // With no pending refund, the buttons follow the order status; orders awaiting
            // acceptance always offer a refund.
            tvRefundConfirm.setVisibility(View.GONE);

            if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_ACCEPTY_ORDER) {
                tvRefund.setVisibility(View.VISIBLE);
                if (orderFoodInfo.deliveryStatus == 0) {   //待接单的时候 可以手动接单
                    tvReceive.setVisibility(View.VISIBLE);
                } else if (orderFoodInfo.deliveryStatus == 1) {   //等待抢单的时候不显示手动抢单按钮
                } else if (orderFoodInfo.deliveryStatus == 2) {  //等待取货的时候 可以手动取货
                    tvReceive.setVisibility(View.VISIBLE);
                } else if (orderFoodInfo.deliveryStatus == 3) {  //等待配送
                    tvReceive.setVisibility(View.VISIBLE);
                } else if (orderFoodInfo.deliveryStatus == 4) {

                    // Status 4 hides both receive and receive-again.
                    tvReceive.setVisibility(View.GONE);
                    tvReceiveAgain.setVisibility(View.GONE);

                } else if (orderFoodInfo.deliveryStatus == 5) {
                    // Status 5, labelled cancelled in showDeliveryStatus, offers only
                    // receive-again and hides send-over, cancel and print.
                    tvReceiveAgain.setVisibility(View.VISIBLE);
                    tvSendOver.setVisibility(View.GONE);
                    tvOrderDeliveryCancle.setVisibility(View.GONE);

                    tvPrintOrder.setVisibility(View.GONE);
                } else if (orderFoodInfo.deliveryStatus == 6) {
                    // Status 6 (delivery failed) offers receive-again; 7 and 8 offer receive; 9
                    // shows the call-delivery button, whose dialog triggers manual receiving.
                    tvReceiveAgain.setVisibility(View.VISIBLE);
                } else if (orderFoodInfo.deliveryStatus == 7) {
                    tvReceive.setVisibility(View.VISIBLE);
                } else if (orderFoodInfo.deliveryStatus == 8) {
                    tvReceive.setVisibility(View.VISIBLE);
                } else if (orderFoodInfo.deliveryStatus == 9) {
                    tvCallDelivery.setVisibility(View.VISIBLE);
                } else {
                    tvReceive.setVisibility(View.GONE);
                }
            } else if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {
                // While the order awaits delivery, print is shown and receive and refund are
                // hidden; the remaining buttons depend on the delivery type.
                tvPrintOrder.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
                // Type 2 is rider delivery: cancel is allowed while the rider has not yet accepted
                // or picked up (status 1 or 2) and is hidden once the rider is delivering (status
                // 3). Other statuses leave the cancel button unchanged.
                if (orderFoodInfo.deliveryType() == 2) {
                    if (orderFoodInfo.deliveryStatus == 1) {
                        tvOrderDeliveryCancle.setVisibility(View.VISIBLE);
                    } else if (orderFoodInfo.deliveryStatus == 2) {
                        tvOrderDeliveryCancle.setVisibility(View.VISIBLE);
                    } else if (orderFoodInfo.deliveryStatus == 3) {
                        tvOrderDeliveryCancle.setVisibility(View.GONE);
                    }
                } else if (orderFoodInfo.deliveryType() == 0) {
                    // Type 0 is merchant self-delivery: the merchant may cancel or mark the order
                    // delivered.
                    tvOrderDeliveryCancle.setVisibility(View.VISIBLE);
                    tvSendOver.setVisibility(View.VISIBLE);
                    tvReceiveAgain.setVisibility(View.GONE);
                } else if (orderFoodInfo.deliveryType() == 1) {
                    // Type 1 is self-pickup: rlDeliverySelf opens the pickup-confirm dialog.
                    rlDeliverySelf.setVisibility(View.VISIBLE);
                }
            } else if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_FINISHED) {
                // A finished order can still be printed and refunded, and delivery actions are
                // hidden.
                tvPrintOrder.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.VISIBLE);
                tvSendOver.setVisibility(View.GONE);
                tvOrderDeliveryCancle.setVisibility(View.GONE);

                rlDeliverySelf.setVisibility(View.GONE);
            } else {
                // Any other order status hides receive and refund.
                tvReceive.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Configures the delivery section by deliveryType(): 2 means rider delivery, 1 store pickup, 0
     * merchant self-delivery, and anything else falls to the last branch. A carrier name or phone
     * of "--" is treated the same as an empty one.
     */
    private void showDeliveryInfo(OrderFoodInfo orderFoodInfo) {
        if (orderFoodInfo.deliveryType() == 2) {
            iivExpectTime.setLeftText("预计送达时间");
            tvDeliveryInfo.setText("配送信息");
            // rlTelRider is set visible here and then set again from carrierTel below, so the
            // later call decides.
            rlTelRider.setVisibility(View.VISIBLE);
            iivTransportNo.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(orderFoodInfo.carrierName) || "--".equals(orderFoodInfo.carrierName)) {
                iivCarrierName.setVisibility(View.GONE);
            } else {
                iivCarrierName.setVisibility(View.VISIBLE);
                iivCarrierName.setRightText(orderFoodInfo.carrierName);
            }

            llReceiveAddress.setVisibility(View.VISIBLE);
            rlTelRider.setVisibility(
                    TextUtils.isEmpty(orderFoodInfo.carrierTel) || "--".equals(orderFoodInfo.carrierTel) ?
                            View.GONE : View.VISIBLE);
        } else if (orderFoodInfo.deliveryType() == 1) {
            // Pickup replaces the delivery labels, hides the address and carrier rows, and always
            // sets the type row to the pickup label, overriding what showDeliveryType set.
            iivExpectTime.setLeftText("取货时间");
            tvDeliveryInfo.setText("自取信息");
            llReceiveAddress.setVisibility(View.GONE);
            iivDeliveryTypeDetail.setRightText("到店自取");
            iivFetchCode.setVisibility(View.VISIBLE);
            iivReceiveName.setVisibility(View.VISIBLE);
            iivFetchCode.setRightText(orderFoodInfo.fetchCode);
            iivReceiveName.setRightText(orderFoodInfo.receiveName);
            iivTransportNo.setVisibility(View.GONE);
            iivCarrierName.setVisibility(View.GONE);
            rlTelRider.setVisibility(View.GONE);
        } else if (orderFoodInfo.deliveryType() == 0) {
            // Self-delivery changes only the carrier and rider rows; the labels keep the layout
            // text or the text from an earlier load.
            iivCarrierName.setVisibility(View.GONE);
            rlTelRider.setVisibility(View.GONE);
        } else {
            // Unknown types keep the delivery labels, hide the transport and carrier rows, and
            // show the rider phone only when carrierTel is real.
            iivExpectTime.setLeftText("预计送达时间");
            tvDeliveryInfo.setText("配送信息");

            rlTelRider.setVisibility(View.GONE);
            iivTransportNo.setVisibility(View.GONE);
            iivCarrierName.setVisibility(View.GONE);

            llReceiveAddress.setVisibility(View.VISIBLE);
            rlTelRider.setVisibility(
                    TextUtils.isEmpty(orderFoodInfo.carrierTel) || "--".equals(orderFoodInfo.carrierTel) ?
                            View.GONE : View.VISIBLE);
        }
    }

    /**
     * Maps refundStatus 0 to 5 to the pay-status text. Statuses 1, 2 and 4 fill the same refund
     * details. Status 5 shows the refund time only when a refuse reason exists. Other values keep
     * the bottom bar visible and leave the text unchanged.
     */
    private void showRefundStatus(OrderFoodInfo orderFoodInfo) {
        if (orderFoodInfo.refundStatus == 0) {
            tvPayStatus.setText("已支付");
            llBottom.setVisibility(View.VISIBLE);
        } else if (orderFoodInfo.refundStatus == 1) {
            tvPayStatus.setText("已退款");
            llBottom.setVisibility(View.GONE);
            llRefundInfo.setVisibility(View.VISIBLE);
            iivClientRefundTime.setRightText(orderFoodInfo.clientRefundTime);
            iivClientRefundReason.setText(orderFoodInfo.clientRefundReason);
            // vLineRefund appears together with the refund time and is never hidden by this
            // method.
            if (TextUtils.isEmpty(orderFoodInfo.refundTime)) {
                iivRefundTime.setVisibility(View.GONE);
            } else {
                iivRefundTime.setRightText(orderFoodInfo.refundTime);
                iivRefundTime.setVisibility(View.VISIBLE);
                vLineRefund.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(orderFoodInfo.refundRefuseReason)) {
                ll_refundRefuseReason.setVisibility(View.GONE);
            } else {
                iivRefundRefuseReason.setText(orderFoodInfo.refundRefuseReason);
                iivRefundRefuseReason.setVisibility(View.VISIBLE);
                ll_refundRefuseReason.setVisibility(View.VISIBLE);
            }
        } else if (orderFoodInfo.refundStatus == 2) {
            tvPayStatus.setText("部分退款");
            llBottom.setVisibility(View.VISIBLE);
            llRefundInfo.setVisibility(View.VISIBLE);
            iivClientRefundTime.setRightText(orderFoodInfo.clientRefundTime);
            iivClientRefundReason.setText(orderFoodInfo.clientRefundReason);
            if (TextUtils.isEmpty(orderFoodInfo.refundTime)) {
                iivRefundTime.setVisibility(View.GONE);
            } else {
                iivRefundTime.setRightText(orderFoodInfo.refundTime);
                iivRefundTime.setVisibility(View.VISIBLE);
                vLineRefund.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(orderFoodInfo.refundRefuseReason)) {
                ll_refundRefuseReason.setVisibility(View.GONE);
            } else {
                iivRefundRefuseReason.setText(orderFoodInfo.refundRefuseReason);
                iivRefundRefuseReason.setVisibility(View.VISIBLE);
                ll_refundRefuseReason.setVisibility(View.VISIBLE);
            }
        } else if (orderFoodInfo.refundStatus == 3) {
            tvPayStatus.setText("退款失败");
            llBottom.setVisibility(View.VISIBLE);
        } else if (orderFoodInfo.refundStatus == 4) {
            tvPayStatus.setText("退款申请");
            llBottom.setVisibility(View.VISIBLE);
            llRefundInfo.setVisibility(View.VISIBLE);
            iivClientRefundTime.setRightText(orderFoodInfo.clientRefundTime);
            iivClientRefundReason.setText(orderFoodInfo.clientRefundReason);
            if (TextUtils.isEmpty(orderFoodInfo.refundTime)) {
                iivRefundTime.setVisibility(View.GONE);
            } else {
                iivRefundTime.setRightText(orderFoodInfo.refundTime);
                iivRefundTime.setVisibility(View.VISIBLE);
                vLineRefund.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(orderFoodInfo.refundRefuseReason)) {
                ll_refundRefuseReason.setVisibility(View.GONE);
            } else {
                iivRefundRefuseReason.setText(orderFoodInfo.refundRefuseReason);
                iivRefundRefuseReason.setVisibility(View.VISIBLE);
                ll_refundRefuseReason.setVisibility(View.VISIBLE);
            }

        } else if (orderFoodInfo.refundStatus == 5) {
            // For a refused refund, the refund time row is shown along with a non-empty refuse
            // reason; refundTime itself is not checked for empty in this branch.
            tvPayStatus.setText("卖家拒绝退款");
            llBottom.setVisibility(View.VISIBLE);
            llRefundInfo.setVisibility(View.VISIBLE);
            iivClientRefundTime.setRightText(orderFoodInfo.clientRefundTime);
            iivClientRefundReason.setText(orderFoodInfo.clientRefundReason);

            if (TextUtils.isEmpty(orderFoodInfo.refundRefuseReason)) {
                ll_refundRefuseReason.setVisibility(View.GONE);
            } else {
                iivRefundTime.setRightText(orderFoodInfo.refundTime);
                iivRefundTime.setVisibility(View.VISIBLE);
                vLineRefund.setVisibility(View.VISIBLE);

                iivRefundRefuseReason.setText(orderFoodInfo.refundRefuseReason);
                iivRefundRefuseReason.setVisibility(View.VISIBLE);
                ll_refundRefuseReason.setVisibility(View.VISIBLE);
            }
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the goods list and the fee rows, each formatted by NumUtils.formatByTwo with a "¥"
     * prefix. The remark row is hidden when the remark is empty, though its text is still set.
     */
    private void showOrder(OrderFoodInfo orderFoodInfo) {
        mAdapter.setList(orderFoodInfo.orderMallGoodsList);
        String packageFee = NumUtils.formatByTwo(orderFoodInfo.packageFee);
        iivPackageFee.setRightText("¥" + packageFee);
        String deliveryFee = NumUtils.formatByTwo(orderFoodInfo.deliveryFeeAmount);
        iivDeliveryFeeAmount.setRightText("¥" + deliveryFee);
        String discount = NumUtils.formatByTwo(orderFoodInfo.discountAmount);
        iivDiscountAmount.setRightText("¥" + discount);
        String receiptAmount = NumUtils.formatByTwo(orderFoodInfo.receiptAmount);
        iivReceiptAmount.setRightText("¥" + receiptAmount);
        tvOutTradeNo.setText(orderFoodInfo.orderNo);
        llOrderRemark.setVisibility(TextUtils.isEmpty(orderFoodInfo.orderRemark) ? View.GONE : View.VISIBLE);
        tvOrderRemark.setText(orderFoodInfo.orderRemark);
    }

    /**
     * Maps the carrier code to a display label. A null or unknown code hides the row; null reaches
     * the else branch because equals is called on the literal.
     */
    private void showDeliveryType(OrderFoodInfo orderFoodInfo) {
        String deliveryTypeDetail = orderFoodInfo.deliveryTypeDetail;
        if ("LTP".equals(deliveryTypeDetail)) {       //LTP   联拓配
            iivDeliveryTypeDetail.setRightText("联拓配");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else if ("SFTC".equals(deliveryTypeDetail)) {       //SFTC   顺丰
            iivDeliveryTypeDetail.setRightText("顺丰");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else if ("SJZPS".equals(deliveryTypeDetail)) {       //SJZPS   商家自配送
            iivDeliveryTypeDetail.setRightText("自配送");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else if ("SS".equals(deliveryTypeDetail)) {       //SS  闪送
            iivDeliveryTypeDetail.setRightText("闪送");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else if ("MTPS".equals(deliveryTypeDetail)) {       //MTPS  美团
            iivDeliveryTypeDetail.setRightText("美团");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else if ("DADA".equals(deliveryTypeDetail)) {       //DADA   达达
            iivDeliveryTypeDetail.setRightText("达达");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else if ("GKZT".equals(deliveryTypeDetail)) {       //GKZT   到店自取
            iivDeliveryTypeDetail.setRightText("到店自取");
            iivDeliveryTypeDetail.setVisibility(View.VISIBLE);

        } else {
            iivDeliveryTypeDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the order-status text. For orders awaiting acceptance, delivery statuses 1 to 4 and
     * unknown values fall back to the awaiting-acceptance label.
     */
    private void showDeliveryStatus(OrderFoodInfo orderFoodInfo) {
        if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_ACCEPTY_ORDER) {       //已支付
            if (orderFoodInfo.deliveryStatus == 0) {
                tvOrderStatus.setText("待接单");
            } else if (orderFoodInfo.deliveryStatus == 5) {
                tvOrderStatus.setText("已取消");
            } else if (orderFoodInfo.deliveryStatus == 6) {
                tvOrderStatus.setText("配送失败");
            } else if (orderFoodInfo.deliveryStatus == 7) {
                tvOrderStatus.setText("货品返还商家中");
            } else if (orderFoodInfo.deliveryStatus == 8) {
                tvOrderStatus.setText("货品返还商户成功");
            } else {
                tvOrderStatus.setText("待接单");
            }
        } else if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {

            // While the order awaits delivery, types 0 and 1 are checked before deliveryStatus. So
            // with type 2 and a deliveryStatus outside 1 to 3, the text from the layout or an
            // earlier load stays.
            if (orderFoodInfo.deliveryType() == 0) {
                tvOrderStatus.setText("商家自配送中");
            } else if (orderFoodInfo.deliveryType() == 1) {
                tvOrderStatus.setText("待自提");
            } else if (orderFoodInfo.deliveryStatus == 1) {
                tvOrderStatus.setText("骑手待接单");
            } else if (orderFoodInfo.deliveryStatus == 2) {
                tvOrderStatus.setText("骑手待取货");
            } else if (orderFoodInfo.deliveryStatus == 3) {
                tvOrderStatus.setText("骑手配送中");
            }
        } else if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_FINISHED) {  //完成
            if (orderFoodInfo.deliveryType() == 1) {
                tvOrderStatus.setText("顾客已取餐");
            } else {
                tvOrderStatus.setText("已完成");
            }
        } else {  //取消订单
            // For any other order status, only deliveryStatus -1 sets a text (delivery failed).
            if (orderFoodInfo.deliveryStatus == -1) {
                tvOrderStatus.setText("配送失败");
            }

        }
    }

    /**
     * Draws the pay-type icon chosen by payType to the left of tvPayStatus, sized by the dp_25
     * dimension.
     */
    private void showPay(OrderFoodInfo orderFoodInfo) {
        int drawableWidth = UIUtils.getDimensionPixelSize(R.dimen.dp_25);
        TVUtil.drawableLeft(tvPayStatus, SomeUtils.getOrderPayTypeIcon(orderFoodInfo.payType), drawableWidth);
    }


    /**
     * Dispatches action clicks on the order cached in the presenter. The int given to
     * OrderListOperateDgFrag selects the dialog variant, and its confirm lambda decides which
     * presenter call runs.
     */
    @OnClick({
            R.id.tv_tel_customer,
            R.id.tv_tel_rider,
            R.id.iv_cope,
            R.id.tv_order_delivery_cancle,
            R.id.tv_order_refund,
            R.id.tv_send_over,
            R.id.tv_order_receiving,
            R.id.tv_refund_confirm,
            R.id.tv_print_order,
            R.id.tv_receive_again,
            R.id.tv_call_delivery,
            R.id.rl_delivery_self
    })
    public void onViewClicked(View view) {
        // Stored before any branch because the refund permission flow finishes asynchronously in
        // onStorePermissionPass, which reads it.
        mClickViewId = view.getId();
        OrderFoodInfo orderFoodInfo = mPresenter.getOrderFoodInfo();
        switch (view.getId()) {
            case R.id.tv_tel_customer:
                ReceiveTelDgFrag.newInstance(orderFoodInfo.receiveTel)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_call_delivery:
                // The call-delivery dialog shows the carrier label; confirming asks the presenter
                // for manual receiving, and the reply arrives in onDeliveryManualReceiving.
                OrderListOperateDgFrag.newInstance(3, orderFoodInfo.showDeliveryTypeDetail(), v -> {
                    mPresenter.deliveryManualReceiving();
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_tel_rider:
                ReceiveTelDgFrag.newInstance(orderFoodInfo.carrierTel)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_send_over:
                OrderListOperateDgFrag.newInstance(1, v -> {
                    mPresenter.deliveryUpdateStatus();
                }).show(getSupportFragmentManager());
                break;
            case R.id.rl_delivery_self:
                OrderListOperateDgFrag.newInstance(2, v -> {
                    mPresenter.deliveryUpdateStatus();
                }).show(getSupportFragmentManager());
                break;
            // Copies whatever tvOutTradeNo shows, so it depends on showOrder having run.
            case R.id.iv_cope:
                showToast("复制成功!");
                UIUtils.setPrimaryClip(mContext, tvOutTradeNo.getText().toString());
                break;
            case R.id.tv_order_receiving:
                // A pending refund (status 4) blocks receiving until the refund is decided.
                if (orderFoodInfo.refundStatus == 4) {
                    showToast("请先处理退款审批");
                } else {
                    // Pickup orders awaiting delivery open the pickup confirm; otherwise they are
                    // received directly. Self-delivery orders awaiting delivery open the send-over
                    // confirm; otherwise the delivery list is fetched. Other types do nothing on
                    // this button.
                    if (orderFoodInfo.deliveryType() == 1) {
                        if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {
                            OrderListOperateDgFrag.newInstance(2, v -> {
                                mPresenter.deliveryUpdateStatus();
                            }).show(getSupportFragmentManager());
                        } else {
                            mPresenter.receiving();
                        }
                    } else if (orderFoodInfo.deliveryType() == 0) {
                        if (orderFoodInfo.orderStatus == IOrderFoodStatus.ORDER_STATUS_STAY_DELIVERY) {
                            OrderListOperateDgFrag.newInstance(1, v -> {
                                mPresenter.deliveryUpdateStatus();
                            }).show(getSupportFragmentManager());
                        } else {
                            mPresenter.bindDelivery();
                        }
                    }
                }
                break;
            case R.id.tv_receive_again:
                // The delivery type is handed to the presenter before bindDelivery; the list of
                // choices returns through onBindDelivery.
                mPresenter.setDeliveryType(orderFoodInfo.deliveryType());
                mPresenter.bindDelivery();
                break;
            case R.id.tv_order_delivery_cancle:
                OrderListOperateDgFrag.newInstance(0, v -> {
                    mPresenter.deliveryCancelOrder();
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_order_refund:
                // Only take-away and self-help orders open the refund screen, which receives the
                // order as JSON from the presenter; other order types do nothing.
                if (orderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_TAKE_AWAY || orderFoodInfo.orderType == IOrderFoodType.ORDER_TYPE_SELF_HELP) {
                    GoodsOrderRefundActivity.jumpTo(mContext, mPresenter.getOrderFoodInfoJson());
                }
                break;
            case R.id.tv_refund_confirm:                                  //订单退款确认
                // Captured before the branch so that both the headquarters path and the later
                // onStorePermissionPass path prefill the same amount.
                mReceiptAmount = orderFoodInfo.receiptAmount;
                // Headquarters skip the login check. Approving sets verify status "1" and the
                // amount, then asks for final confirmation in confirmRefund. Rejecting stores the
                // amount, asks for a reason, sets status "2" and calls orderRefund without the
                // extra confirm dialog.
                if (mPresenter.isHeadquarters()) { //总部
                    RefundEditDgFrag.newInstance(1, mReceiptAmount + "", (pass, refundAmount) -> {
                        if (pass) {                    //通过
                            mPresenter.setVerifyStatus("1");
                            mPresenter.setRefundAmount(refundAmount);
                            confirmRefund();
                        } else {
                            mPresenter.setRefundAmount(refundAmount);
                            RefundReasonDgFrag.newInstance(et -> {
                                String reason = et.getText().toString().trim();
                                mPresenter.setRefundRefuseReason(reason);
                                mPresenter.setVerifyStatus("2");
                                mPresenter.orderRefund();
                            }).show(getSupportFragmentManager());
                        }
                    }).show(getSupportFragmentManager());
                } else { //其它门店
                    // Other stores first pass a permission check. Its success opens
                    // RefundConfirmFragDg; the credentials entered there go through
                    // onConfirmClick, and a pass ends in onStorePermissionPass.
                    mPresenter.inspectPermissionByLogin();
                }
                break;
            case R.id.tv_print_order:
                mPresenter.print();
                break;
        }

    }

    /**
     * Common tail of every successful action: reloads this page and posts
     * "event_order_list_notify" on CommonEventBus so that subscribed list screens can refresh.
     */
    public void autoRefresh() {
        mPresenter.executePageRequest();
        CommonEventBus.post(new CommonEvent<>("event_order_list_notify"));
    }

    /**
     * Called by RefundConfirmFragDg, which got this activity as its listener. It reads the account
     * and password fields from the dialog's view and sends them to the presenter untrimmed.
     */
    @Override
    public void onConfirmClick(View view) {
        EditText etAccount = view.findViewById(R.id.et_account);
        String account = etAccount.getText().toString();
        EditText etPwd = view.findViewById(R.id.et_pwd);
        String password = etPwd.getText().toString();
        mPresenter.inspectStorePermissionByLogin(account, password);
    }

    @Override
    public void onReceiving() {
        autoRefresh();
    }

    @Override
    public void onDeliveryCancelOrder() {
        autoRefresh();
    }

    @Override
    public void onBindDelivery(List<DeliveryInfo> bindDelivery) {
        mDeliveryOptions.setPicker(bindDelivery);
        mDeliveryOptions.setSelectOptions(0);
        mDeliveryOptions.show();
    }

    @Override
    public void onDeliveryUpdateStatus() {
        autoRefresh();
    }

    @Override
    public void onDeliveryManualReceiving() {
        autoRefresh();
    }

    /**
     * Both permission callbacks show a fresh confirm dialog and keep it in mRefundConfirmFragDg
     * for onStorePermissionPass.
     */
    @Override
    public void onInspectStorePermission() {
        mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(this);
        mRefundConfirmFragDg.show(getSupportFragmentManager());
    }

    @Override
    public void onInspectPermissionFirst() {
        mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(this);
        mRefundConfirmFragDg.show(getSupportFragmentManager());
    }

    @Override
    public void onStorePermissionPass() {                   //门店金额以及密码权限验证通过

        mRefundConfirmFragDg.savePW();
        mRefundConfirmFragDg.dismiss();

        if (mClickViewId == R.id.tv_order_refund) {                         //商城订单退款
            // Mode 0 handles only approval; if the dialog reports a rejection, nothing is sent.
            RefundEditDgFrag.newInstance(0, mReceiptAmount + "", (pass, refundAmount) -> {

                if (pass) {
                    mPresenter.setVerifyStatus("1");
                    mPresenter.setRefundAmount(refundAmount);
                    confirmRefund();
                }

            }).show(getSupportFragmentManager());

        } else if (mClickViewId == R.id.tv_refund_confirm) {              //商城退款协商确认
            // Same approve/reject handling as the headquarters branch of the refund-confirm click.
            RefundEditDgFrag.newInstance(1, mReceiptAmount + "", (pass, refundAmount) -> {
                if (pass) {                    //通过
                    mPresenter.setVerifyStatus("1");
                    mPresenter.setRefundAmount(refundAmount);
                    confirmRefund();
                } else {
                    mPresenter.setRefundAmount(refundAmount);
                    RefundReasonDgFrag.newInstance(et -> {
                        String reason = et.getText().toString().trim();
                        mPresenter.setRefundRefuseReason(reason);
                        mPresenter.setVerifyStatus("2");
                        mPresenter.orderRefund();
                    }).show(getSupportFragmentManager());
                }
            }).show(getSupportFragmentManager());
        }
    }

    /**
     * Final two-button confirmation before orderRefund. Verify status and amount were already set
     * on the presenter, and the result returns in onRefund.
     */
    private void confirmRefund() {
        CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
            @Override
            public String getTitle() {
                return "温馨提示";
            }

            @Override
            public String getContent() {
                return "退款成功后金额将原路返回";
            }

            @Override
            public boolean isSingleButton() {
                return false;
            }

            @Override
            public void onConfirmClick(View view) {
                mPresenter.orderRefund();
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void onRefund() {
        autoRefresh();
    }

    /**
     * The picker listener forwards only the first-level index; the second and third indexes and
     * the view are ignored.
     */
    private void onInitDeliveryOptionPicker() {
        // 配送信息选择器
        mDeliveryOptions = new OptionPickerBuilder(mContext, (options1, option2, options3, v) -> mPresenter.onOptionsSelect(options1)).build();
    }

    /**
     * Logs each event's what. It finishes the activity when the event equals the delivery-goods
     * refund-succeeded name, comparing through CommonEvent's equals against a String.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_delivery_goods_refund_succeed")) {    //interior deliver refund succeed
            finish();
        }
    }
}
