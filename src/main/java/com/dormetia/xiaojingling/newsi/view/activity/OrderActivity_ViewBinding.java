/*
 * Binds an order-detail screen's views from a view tree into the fields of an OrderActivity, and
 * sends twelve clickable views to its single onViewClicked handler. The constructor looks up each
 * view by resource id, casts it where a concrete type is needed, stores it on the activity and,
 * for the clickable ones, keeps a private copy here. unbind reverses this: it nulls the activity's
 * fields and detaches every listener. It can run only once per binding, because the stored target
 * doubles as the "still bound" flag.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released, and a second unbind call throws.
   */
  private OrderActivity target;

  /**
   * Private copies of the twelve views that got a click listener. unbind needs them because some
   * of these views have no matching field on the activity. The tv_order_refund, tv_receive_again
   * and similar ids are bound only here.
   */
  private View tvTelCustomerView;
  private View tvTelRiderView;
  private View ivCopeView;
  private View rlDeliverySelfView;
  private View tvOrderRefundView;
  private View tvOrderReceivingView;
  private View tvReceiveAgainView;
  private View tvSendOverView;
  private View tvOrderDeliveryCancleView;
  private View tvPrintOrderView;
  private View tvCallDeliveryView;
  private View tvRefundConfirmView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that Butterknife puts into the exception it throws if
   * the id is absent or the view has the wrong type. Any layout change that drops or retypes one
   * of these ids makes this constructor fail at bind time rather than later.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_payStatus, "field 'tvPayStatus'", TextView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.iivPackageFee = Utils.findRequiredViewAsType(source, R.id.iiv_packageFee, "field 'iivPackageFee'", IconItemView.class);
    target.iivDeliveryFeeAmount = Utils.findRequiredViewAsType(source, R.id.iiv_deliveryFeeAmount, "field 'iivDeliveryFeeAmount'", IconItemView.class);
    target.iivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iiv_discountAmount, "field 'iivDiscountAmount'", IconItemView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.iivReceiptAmount = Utils.findRequiredViewAsType(source, R.id.iiv_receiptAmount, "field 'iivReceiptAmount'", IconItemView.class);
    // For views that are both fields and click targets, the view is found once, cast for the
    // field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tel_customer, "field 'tvTelCustomer' and method 'onViewClicked'");
    target.tvTelCustomer = Utils.castView(view, R.id.tv_tel_customer, "field 'tvTelCustomer'", TextView.class);
    tvTelCustomerView = view;
    // Each listener captures the final target parameter, so the view holds a reference to the
    // activity until unbind clears the listener. The debouncing base class filters rapid repeat
    // taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click target calls the same method with the clicked view, so the activity must
        // tell the buttons apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel_rider, "field 'tvTelRider' and method 'onViewClicked'");
    target.tvTelRider = Utils.castView(view, R.id.tv_tel_rider, "field 'tvTelRider'", TextView.class);
    tvTelRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_out_trade_no, "field 'tvOutTradeNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cope, "field 'ivCope' and method 'onViewClicked'");
    target.ivCope = Utils.castView(view, R.id.iv_cope, "field 'ivCope'", ImageView.class);
    ivCopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iivOutTradeNo = Utils.findRequiredViewAsType(source, R.id.iiv_out_trade_no, "field 'iivOutTradeNo'", IconItemView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderRemark, "field 'tvOrderRemark'", TextView.class);
    target.iivExpectTime = Utils.findRequiredViewAsType(source, R.id.iiv_expectTime, "field 'iivExpectTime'", IconItemView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress, "field 'tvReceiveAddress'", TextView.class);
    target.iivDeliveryTypeDetail = Utils.findRequiredViewAsType(source, R.id.iiv_deliveryTypeDetail, "field 'iivDeliveryTypeDetail'", IconItemView.class);
    target.iivTransportNo = Utils.findRequiredViewAsType(source, R.id.iiv_transportNo, "field 'iivTransportNo'", IconItemView.class);
    target.iivCarrierName = Utils.findRequiredViewAsType(source, R.id.iiv_carrierName, "field 'iivCarrierName'", IconItemView.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_orderRemark, "field 'llOrderRemark'", LinearLayout.class);
    target.rlTelRider = Utils.findRequiredViewAsType(source, R.id.rl_tel_rider, "field 'rlTelRider'", RelativeLayout.class);
    // These eight fields receive the rl_ container views, typed as plain View with no cast, even
    // though the fields are named tv. The clickable tv_ children inside them are bound separately
    // further down, so hiding or showing an action goes through these containers.
    target.tvRefundConfirm = Utils.findRequiredView(source, R.id.rl_refund_confirm, "field 'tvRefundConfirm'");
    target.tvReceiveAgain = Utils.findRequiredView(source, R.id.rl_receive_again, "field 'tvReceiveAgain'");
    target.tvOrderDeliveryCancle = Utils.findRequiredView(source, R.id.rl_order_delivery_cancle, "field 'tvOrderDeliveryCancle'");
    target.tvPrintOrder = Utils.findRequiredView(source, R.id.rl_print_order, "field 'tvPrintOrder'");
    target.tvSendOver = Utils.findRequiredView(source, R.id.rl_send_over, "field 'tvSendOver'");
    target.tvCallDelivery = Utils.findRequiredView(source, R.id.rl_call_delivery, "field 'tvCallDelivery'");
    target.tvRefund = Utils.findRequiredView(source, R.id.rl_order_refund, "field 'tvRefund'");
    target.tvReceive = Utils.findRequiredView(source, R.id.rl_order_receiving, "field 'tvReceive'");
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
    target.llReceiveAddress = Utils.findRequiredViewAsType(source, R.id.ll_receiveAddress, "field 'llReceiveAddress'", LinearLayout.class);
    target.iivFetchCode = Utils.findRequiredViewAsType(source, R.id.iiv_fetchCode, "field 'iivFetchCode'", IconItemView.class);
    target.iivReceiveName = Utils.findRequiredViewAsType(source, R.id.iiv_receiveName, "field 'iivReceiveName'", IconItemView.class);
    target.iivClientRefundTime = Utils.findRequiredViewAsType(source, R.id.iiv_clientRefundTime, "field 'iivClientRefundTime'", IconItemView.class);
    // The tv_clientRefundReason id is cast to TextView even though the field name starts with iiv.
    // The same holds for tv_refundRefuseReason two lines below. The stored type must match
    // whatever the activity field declares.
    target.iivClientRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_clientRefundReason, "field 'iivClientRefundReason'", TextView.class);
    target.iivRefundTime = Utils.findRequiredViewAsType(source, R.id.iiv_refundTime, "field 'iivRefundTime'", IconItemView.class);
    target.iivRefundRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refundRefuseReason, "field 'iivRefundRefuseReason'", TextView.class);
    // Bound without a cast, so any View type in the layout is accepted for this id.
    target.ll_refundRefuseReason = Utils.findRequiredView(source, R.id.ll_refundRefuseReason, "field 'll_refundRefuseReason'");
    target.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    target.vLineRefund = Utils.findRequiredView(source, R.id.v_line_refund, "field 'vLineRefund'");
    // The container itself is the click target here, and it is assigned as a plain View without a
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_delivery_self, "field 'rlDeliverySelf' and method 'onViewClicked'");
    target.rlDeliverySelf = view;
    rlDeliverySelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iiv_refundAmount, "field 'iivRefundAmount'", IconItemView.class);
    // From here on, each id is bound only for its click and is not stored on the activity. The
    // description names just the method, and the sole reference kept is the private field used by
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_refund, "method 'onViewClicked'");
    tvOrderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receiving, "method 'onViewClicked'");
    tvOrderReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_again, "method 'onViewClicked'");
    tvReceiveAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_over, "method 'onViewClicked'");
    tvSendOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_delivery_cancle, "method 'onViewClicked'");
    tvOrderDeliveryCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_order, "method 'onViewClicked'");
    tvPrintOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_delivery, "method 'onViewClicked'");
    tvCallDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last listener, on tv_refund_confirm. Its rl_refund_confirm container was stored
    // earlier in the field tvRefundConfirm, so the field and the click target are different views.
    view = Utils.findRequiredView(source, R.id.tv_refund_confirm, "method 'onViewClicked'");
    tvRefundConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it, so the fields can still be nulled through
    // the local while this binding already reports itself as cleared.
    OrderActivity target = this.target;
    // Guards against a double release. A second call would otherwise dereference the private view
    // fields after they were set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its hold on the old view tree. Any field
    // added to the constructor must also be cleared here, or it keeps the stale view alive.
    target.tvOrderStatus = null;
    target.tvPayStatus = null;
    target.rvCommon = null;
    target.iivPackageFee = null;
    target.iivDeliveryFeeAmount = null;
    target.iivDiscountAmount = null;
    target.titleView = null;
    target.llBottom = null;
    target.iivReceiptAmount = null;
    target.tvTelCustomer = null;
    target.tvTelRider = null;
    target.tvOutTradeNo = null;
    target.ivCope = null;
    target.iivOutTradeNo = null;
    target.tvOrderRemark = null;
    target.iivExpectTime = null;
    target.tvReceiveAddress = null;
    target.iivDeliveryTypeDetail = null;
    target.iivTransportNo = null;
    target.iivCarrierName = null;
    target.llOrderRemark = null;
    target.rlTelRider = null;
    target.tvRefundConfirm = null;
    target.tvReceiveAgain = null;
    target.tvOrderDeliveryCancle = null;
    target.tvPrintOrder = null;
    target.tvSendOver = null;
    target.tvCallDelivery = null;
    target.tvRefund = null;
    target.tvReceive = null;
    target.tvDeliveryInfo = null;
    target.llReceiveAddress = null;
    target.iivFetchCode = null;
    target.iivReceiveName = null;
    target.iivClientRefundTime = null;
    target.iivClientRefundReason = null;
    target.iivRefundTime = null;
    target.iivRefundRefuseReason = null;
    target.ll_refundRefuseReason = null;
    target.llRefundInfo = null;
    target.vLineRefund = null;
    target.rlDeliverySelf = null;
    target.iivRefundAmount = null;

    // Detaching the listeners removes each view's reference to the activity held by the anonymous
    // listener. This runs after the fields are nulled, but uses the private copies, which are
    // still set at that point.
    tvTelCustomerView.setOnClickListener(null);
    tvTelCustomerView = null;
    tvTelRiderView.setOnClickListener(null);
    tvTelRiderView = null;
    ivCopeView.setOnClickListener(null);
    ivCopeView = null;
    rlDeliverySelfView.setOnClickListener(null);
    rlDeliverySelfView = null;
    tvOrderRefundView.setOnClickListener(null);
    tvOrderRefundView = null;
    tvOrderReceivingView.setOnClickListener(null);
    tvOrderReceivingView = null;
    tvReceiveAgainView.setOnClickListener(null);
    tvReceiveAgainView = null;
    tvSendOverView.setOnClickListener(null);
    tvSendOverView = null;
    tvOrderDeliveryCancleView.setOnClickListener(null);
    tvOrderDeliveryCancleView = null;
    tvPrintOrderView.setOnClickListener(null);
    tvPrintOrderView = null;
    tvCallDeliveryView.setOnClickListener(null);
    tvCallDeliveryView = null;
    // The refund-confirm listener is detached last. The order of these pairs does not matter, but
    // each view must be detached before its private field is nulled, or the listener would stay
    // attached with no way left to reach it.
    tvRefundConfirmView.setOnClickListener(null);
    tvRefundConfirmView = null;
  }
}
