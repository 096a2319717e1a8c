/*
 * Binds and clears the two views of an OilGunAdapter.StaffHolder. The constructor finds each view
 * in source by id and stores it in the holder, and unbind sets those fields back to null.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilGunAdapter$StaffHolder_ViewBinding implements Unbinder {
  private OilGunAdapter.StaffHolder target;

  public OilGunAdapter$StaffHolder_ViewBinding(OilGunAdapter.StaffHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // class. The quoted field name only appears in that error message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'itemName'", TextView.class);
    target.ll_oil_bg = Utils.findRequiredViewAsType(source, R.id.ll_oil_bg, "field 'll_oil_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OilGunAdapter.StaffHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.ll_oil_bg = null;
  }
}
