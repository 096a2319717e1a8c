/*
 * Binds seven display views of the payment-success screen to the activity's fields by id. A
 * missing or mistyped view throws during construction. unbind nulls the same fields. The button
 * here gets no listener because the activity attaches one itself. Unlike the other bindings, this
 * class keeps no view references of its own.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilEnginePaySuccessActivity_ViewBinding implements Unbinder {
  private OilEnginePaySuccessActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must be set first.
   */
  public OilEnginePaySuccessActivity_ViewBinding(OilEnginePaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilEnginePaySuccessActivity_ViewBinding(OilEnginePaySuccessActivity target, View source) {
    this.target = target;

    target.tv_oil_amt = Utils.findRequiredViewAsType(source, R.id.tv_oil_amt, "field 'tv_oil_amt'", TextView.class);
    target.tv_oil_amt_discount = Utils.findRequiredViewAsType(source, R.id.tv_oil_amt_discount, "field 'tv_oil_amt_discount'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_success_money = Utils.findRequiredViewAsType(source, R.id.tv_success_money, "field 'tv_success_money'", TextView.class);
    target.tv_success_user = Utils.findRequiredViewAsType(source, R.id.tv_success_user, "field 'tv_success_user'", TextView.class);
    target.rl_member = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rl_member'", RelativeLayout.class);
    target.mem_oil_physical_card_add = Utils.findRequiredViewAsType(source, R.id.mem_oil_physical_card_add, "field 'mem_oil_physical_card_add'", Button.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    OilEnginePaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oil_amt = null;
    target.tv_oil_amt_discount = null;
    target.tv_pay_type = null;
    target.tv_success_money = null;
    target.tv_success_user = null;
    target.rl_member = null;
    target.mem_oil_physical_card_add = null;
  }
}
