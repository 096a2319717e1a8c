/*
 * Fills and clears the one name TextView of an OilGunSelectAdapter.StaffHolder, found by id in
 * source when the binding is built.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilGunSelectAdapter$StaffHolder_ViewBinding implements Unbinder {
  private OilGunSelectAdapter.StaffHolder target;

  public OilGunSelectAdapter$StaffHolder_ViewBinding(OilGunSelectAdapter.StaffHolder target,
      View source) {
    this.target = target;

    // Throws if dialog_staff_name is missing from source or is not a TextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.dialog_staff_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilGunSelectAdapter.StaffHolder target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
