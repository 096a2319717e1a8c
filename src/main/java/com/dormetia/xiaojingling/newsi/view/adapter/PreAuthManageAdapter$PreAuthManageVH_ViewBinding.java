/*
 * Binds the nine TextViews of a PreAuthManageVH row to their layout views by id, and can later
 * release them. The constructor fills the holder's fields from the given row view. unbind clears
 * those fields and may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class PreAuthManageAdapter$PreAuthManageVH_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null here marks the binding as already cleared.
   */
  private PreAuthManageAdapter.PreAuthManageVH target;

  public PreAuthManageAdapter$PreAuthManageVH_ViewBinding(PreAuthManageAdapter.PreAuthManageVH target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // there is not a TextView, so the layout and the holder must stay in step.
    target.tvPayTypeLogo = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_logo, "field 'tvPayTypeLogo'", TextView.class);
    target.tvPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderOption = Utils.findRequiredViewAsType(source, R.id.tv_order_option, "field 'tvOrderOption'", TextView.class);
    target.tv_order_refund = Utils.findRequiredViewAsType(source, R.id.tv_order_refund, "field 'tv_order_refund'", TextView.class);
  }

  @Override
  public void unbind() {
    PreAuthManageAdapter.PreAuthManageVH target = this.target;
    // A second call to unbind reaches this line and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayTypeLogo = null;
    target.tvPayTypeName = null;
    target.tvMerchantName = null;
    target.tvOperatorName = null;
    target.tvPayTime = null;
    target.tvTotalAmount = null;
    target.tvOrderStatus = null;
    target.tvOrderOption = null;
    target.tv_order_refund = null;
  }
}
