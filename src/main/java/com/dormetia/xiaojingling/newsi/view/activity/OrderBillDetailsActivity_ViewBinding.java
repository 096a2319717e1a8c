/*
 * Binds `OrderBillDetailsActivity`'s view fields and click handlers. The constructor looks up each
 * id in a root view, stores the result in the matching activity field, and attaches a listener
 * that forwards to `onViewClicked` on five of those views. `unbind` reverses all of it: it nulls
 * every field, detaches the five listeners and forgets the target. A second `unbind` call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

/**
 * The object must be created once the activity's layout exists and unbound only once.
 */
public class OrderBillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in `unbind`, which is how a repeated unbind is detected.
   */
  private OrderBillDetailsActivity target;

  /**
   * The five clickable views are kept apart from the activity fields so `unbind` can still remove
   * their listeners after those fields are nulled.
   */
  private View iivRefundAmountClick;
  private View btnRefundClick;
  private View ivCopeClick;
  private View btnPayQueryClick;
  private View iivMemNameClick;

  /**
   * Uses the activity window's decor view as the lookup root, so every bound id must be inside the
   * activity's own view tree.
   */
  public OrderBillDetailsActivity_ViewBinding(OrderBillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderBillDetailsActivity_ViewBinding(final OrderBillDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_amount, "field 'tvReceiptAmount'", TextView.class);
    target.iivTotalAmount = Utils.findRequiredViewAsType(source, R.id.iiv_total_amount, "field 'iivTotalAmount'", IconItemView.class);
    target.iivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iiv_discount_amount, "field 'iivDiscountAmount'", IconItemView.class);
    target.iivPayTime = Utils.findRequiredViewAsType(source, R.id.iiv_pay_time, "field 'iivPayTime'", IconItemView.class);
    target.iivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iiv_order_status, "field 'iivOrderStatus'", IconItemView.class);
    target.iivTerminalName = Utils.findRequiredViewAsType(source, R.id.iiv_terminal_name, "field 'iivTerminalName'", IconItemView.class);
    // A view that is both a field and a click source is found once, then cast for the field and
    // reused for the listener. Its error text names both the field and `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.iiv_refund_amount, "field 'iivRefundAmount' and method 'onViewClicked'");
    target.iivRefundAmount = Utils.castView(view, R.id.iiv_refund_amount, "field 'iivRefundAmount'", IconItemView.class);
    iivRefundAmountClick = view;
    // ButterKnife's debouncing listener drops a click that lands before the re-enable it posts
    // after the previous click. All five click views forward to the same `onViewClicked`, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnAginPrint = Utils.findRequiredViewAsType(source, R.id.btn_agin_print, "field 'btnAginPrint'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.iivCashGiveChangeAmt = Utils.findRequiredViewAsType(source, R.id.iiv_cashGiveChangeAmt, "field 'iivCashGiveChangeAmt'", IconItemView.class);
    target.iivPayType = Utils.findRequiredViewAsType(source, R.id.iiv_payType, "field 'iivPayType'", IconItemView.class);
    target.iivMerchantName = Utils.findRequiredViewAsType(source, R.id.iiv_merchantName, "field 'iivMerchantName'", IconItemView.class);
    view = Utils.findRequiredView(source, R.id.iv_cope, "field 'ivCope' and method 'onViewClicked'");
    target.ivCope = Utils.castView(view, R.id.iv_cope, "field 'ivCope'", ImageView.class);
    ivCopeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iivOrderSource = Utils.findRequiredViewAsType(source, R.id.iiv_orderSource, "field 'iivOrderSource'", IconItemView.class);
    target.tvOrderTypeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_order_type_receipt, "field 'tvOrderTypeReceipt'", TextView.class);
    target.llOrderGoods = Utils.findRequiredViewAsType(source, R.id.ll_orderGoods, "field 'llOrderGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_query, "field 'btnPayQuery' and method 'onViewClicked'");
    target.btnPayQuery = Utils.castView(view, R.id.btn_pay_query, "field 'btnPayQuery'", Button.class);
    btnPayQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_out_trade_no, "field 'tvOutTradeNo'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.iivFeeAmount = Utils.findRequiredViewAsType(source, R.id.iiv_fee_amount, "field 'iivFeeAmount'", IconItemView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderRemark, "field 'tvOrderRemark'", TextView.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_orderRemark, "field 'llOrderRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iiv_mem_name, "field 'iivMemName' and method 'onViewClicked'");
    target.iivMemName = Utils.castView(view, R.id.iiv_mem_name, "field 'iivMemName'", IconItemView.class);
    iivMemNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iivMemMobile = Utils.findRequiredViewAsType(source, R.id.iiv_mem_mobile, "field 'iivMemMobile'", IconItemView.class);
  }

  @Override
  public void unbind() {
    OrderBillDetailsActivity target = this.target;
    // Clearing `target` first means any later call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view tree.
    target.tvReceiptAmount = null;
    target.iivTotalAmount = null;
    target.iivDiscountAmount = null;
    target.iivPayTime = null;
    target.iivOrderStatus = null;
    target.iivTerminalName = null;
    target.iivRefundAmount = null;
    target.btnAginPrint = null;
    target.btnRefund = null;
    target.titleCommon = null;
    target.llRefund = null;
    target.iivCashGiveChangeAmt = null;
    target.iivPayType = null;
    target.iivMerchantName = null;
    target.ivCope = null;
    target.iivOrderSource = null;
    target.tvOrderTypeReceipt = null;
    target.llOrderGoods = null;
    target.btnPayQuery = null;
    target.tvOutTradeNo = null;
    target.llBottom = null;
    target.iivFeeAmount = null;
    target.tvOrderRemark = null;
    target.llOrderRemark = null;
    target.iivMemName = null;
    target.iivMemMobile = null;

    // Each listener captures the activity, so it is removed from its view before the saved view
    // reference is dropped.
    iivRefundAmountClick.setOnClickListener(null);
    iivRefundAmountClick = null;
    btnRefundClick.setOnClickListener(null);
    btnRefundClick = null;
    ivCopeClick.setOnClickListener(null);
    ivCopeClick = null;
    btnPayQueryClick.setOnClickListener(null);
    btnPayQueryClick = null;
    iivMemNameClick.setOnClickListener(null);
    iivMemNameClick = null;
  }
}
