/*
 * Attaches the staff name label of an OilSelectStaffAdapter.OilStaffHolder and clears it on
 * unbind. A missing or mistyped view throws, and so does a repeated unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilSelectStaffAdapter$OilStaffHolder_ViewBinding implements Unbinder {
  private OilSelectStaffAdapter.OilStaffHolder target;

  public OilSelectStaffAdapter$OilStaffHolder_ViewBinding(
      OilSelectStaffAdapter.OilStaffHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.oil_staff_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilSelectStaffAdapter.OilStaffHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast.
    this.target = null;

    target.itemName = null;
  }
}
