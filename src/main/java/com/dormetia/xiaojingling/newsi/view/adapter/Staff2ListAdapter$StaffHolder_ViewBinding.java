/*
 * Sets the itemName field of a Staff2ListAdapter row holder to the dialog_staff_name TextView, and
 * unbind clears it. ButterKnife.bind in the holder constructor finds this class by name.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class Staff2ListAdapter$StaffHolder_ViewBinding implements Unbinder {
  private Staff2ListAdapter.StaffHolder target;

  public Staff2ListAdapter$StaffHolder_ViewBinding(Staff2ListAdapter.StaffHolder target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a TextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.dialog_staff_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    Staff2ListAdapter.StaffHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
