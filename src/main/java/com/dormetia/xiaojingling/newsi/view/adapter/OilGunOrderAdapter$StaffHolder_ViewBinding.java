/*
 * Connects the four views of an OilGunOrderAdapter.StaffHolder. The constructor finds each one by
 * id in source, checks its class and assigns it to the matching holder field. unbind nulls those
 * same fields and drops the target, so calling unbind again throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilGunOrderAdapter$StaffHolder_ViewBinding implements Unbinder {
  private OilGunOrderAdapter.StaffHolder target;

  public OilGunOrderAdapter$StaffHolder_ViewBinding(OilGunOrderAdapter.StaffHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. The quoted string
    // names the field in that error.
    target.tv_oil_order_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_order_name, "field 'tv_oil_order_name'", TextView.class);
    target.tv_oil_order_status = Utils.findRequiredViewAsType(source, R.id.tv_oil_order_status, "field 'tv_oil_order_status'", TextView.class);
    target.iv_oil_order_status = Utils.findRequiredViewAsType(source, R.id.iv_oil_order_status, "field 'iv_oil_order_status'", ImageView.class);
    target.rl_order_item = Utils.findRequiredViewAsType(source, R.id.rl_order_item, "field 'rl_order_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be nulled after this.target is
    // reset.
    OilGunOrderAdapter.StaffHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oil_order_name = null;
    target.tv_oil_order_status = null;
    target.iv_oil_order_status = null;
    target.rl_order_item = null;
  }
}
