/*
 * Lets ButterKnife bind the check_select CheckBox of CouponItemAdapter.CouponItemHolder and set it
 * back to null on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CouponItemAdapter$CouponItemHolder_ViewBinding implements Unbinder {
  private CouponItemAdapter.CouponItemHolder target;

  public CouponItemAdapter$CouponItemHolder_ViewBinding(CouponItemAdapter.CouponItemHolder target,
      View source) {
    this.target = target;

    target.checkSelect = Utils.findRequiredViewAsType(source, R.id.check_select, "field 'checkSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CouponItemAdapter.CouponItemHolder target = this.target;
    // Only one unbind is allowed, because a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkSelect = null;
  }
}
