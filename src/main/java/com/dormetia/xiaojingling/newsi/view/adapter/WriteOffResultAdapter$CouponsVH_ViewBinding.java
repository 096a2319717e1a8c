/*
 * Wires a coupon record row holder's four TextView fields (name, price, revoke view and verify
 * status) to views found by id under the source view, and nulls them on unbind. Each lookup is
 * required and fails during construction if a view is missing or has another type.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class WriteOffResultAdapter$CouponsVH_ViewBinding implements Unbinder {

  private WriteOffResultAdapter.CouponsVH target;

  public WriteOffResultAdapter$CouponsVH_ViewBinding(WriteOffResultAdapter.CouponsVH target, View source) {
    this.target = target;

    target.tv_coupons_name =
        Utils.findRequiredViewAsType(source, R.id.tv_coupons_name, "field 'tv_coupons_name'",
            TextView.class);
    target.tv_coupons_price =
        Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'tv_coupons_price'",
            TextView.class);
    target.tv_revoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    target.tv_verify_status =
        Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tv_verify_status'",
            TextView.class);
  }

  @Override
  public void unbind() {
    WriteOffResultAdapter.CouponsVH target = this.target;
    // unbind nulls target first, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupons_name = null;
    target.tv_coupons_price = null;
    target.tv_revoke = null;
    target.tv_verify_status = null;
  }
}
