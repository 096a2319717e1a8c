/*
 * Binds the order-row views of a FoodMenuAdapter.FoodMenuHolder and later clears them. The
 * constructor looks up each required view by id in the row's root view and stores it in the
 * matching holder field, so every field is set before the adapter first fills the row. unbind()
 * releases all of those references and can succeed only once. Both methods touch the same fields
 * of the same holder, so a field added to the holder needs a matching line in each.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;

/**
 * ButterKnife.bind finds this class by the holder's binary class name plus "_ViewBinding", so the
 * class name must keep matching FoodMenuAdapter$FoodMenuHolder.
 */
public class FoodMenuAdapter$FoodMenuHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind(), and that null is how a second
   * unbind() call is detected.
   */
  private FoodMenuAdapter.FoodMenuHolder target;

  public FoodMenuAdapter$FoodMenuHolder_ViewBinding(FoodMenuAdapter.FoodMenuHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type, or it throws. The quoted field name appears
    // in that error message, so a missing id in the item layout fails as soon as the holder is
    // created, not later when it is used.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tv_fetch_code = Utils.findRequiredViewAsType(source, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTableNameVsTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_name_vs_table_num, "field 'tvTableNameVsTableNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPrintOrder = Utils.findRequiredViewAsType(source, R.id.tv_print_order, "field 'tvPrintOrder'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_amount, "field 'tvReceiptAmount'", TextView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    // el_expandLayout is typed here as a plain LinearLayout. FoodMenuAdapter.onItemClick also
    // finds it by this id and assigns it to a LinearLayout, so the two must stay in step.
    target.elExpandLayout = Utils.findRequiredViewAsType(source, R.id.el_expandLayout, "field 'elExpandLayout'", LinearLayout.class);
    target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
    target.iivTotalAmount = Utils.findRequiredViewAsType(source, R.id.iiv_totalAmount, "field 'iivTotalAmount'", IconItemView.class);
    target.iivDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iiv_discountAmount, "field 'iivDiscountAmount'", IconItemView.class);
    target.iivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iiv_refundAmount, "field 'iivRefundAmount'", IconItemView.class);
    target.iivReceiptAmount = Utils.findRequiredViewAsType(source, R.id.iiv_receiptAmount, "field 'iivReceiptAmount'", IconItemView.class);
    target.tvOrderRefund = Utils.findRequiredViewAsType(source, R.id.tv_order_refund, "field 'tvOrderRefund'", TextView.class);
    target.spaceOrderRefund = Utils.findRequiredViewAsType(source, R.id.space_order_refund, "field 'spaceOrderRefund'", Space.class);
    target.llRefundItem = Utils.findRequiredViewAsType(source, R.id.ll_refund_item, "field 'llRefundItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FoodMenuAdapter.FoodMenuHolder target = this.target;
    // Checks for a second call before touching any field, so unbinding twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared first, so the holder is no longer reachable from here even if a later
    // assignment fails.
    this.target = null;

    // Every field set in the constructor is nulled below, in the same order, so the views can be
    // freed while the holder object lives on.
    target.tvOrderType = null;
    target.tv_fetch_code = null;
    target.tvTime = null;
    target.tvTableNameVsTableNum = null;
    target.tvOrderStatus = null;
    target.tvOrderRemark = null;
    target.tvGoodsNum = null;
    target.tvOrderNo = null;
    target.tvPrintOrder = null;
    target.tvCopy = null;
    target.tvReceiptAmount = null;
    target.rvCommon = null;
    target.elExpandLayout = null;
    target.rvRefund = null;
    target.iivTotalAmount = null;
    target.iivDiscountAmount = null;
    target.iivRefundAmount = null;
    target.iivReceiptAmount = null;
    target.tvOrderRefund = null;
    target.spaceOrderRefund = null;
    target.llRefundItem = null;
  }
}
