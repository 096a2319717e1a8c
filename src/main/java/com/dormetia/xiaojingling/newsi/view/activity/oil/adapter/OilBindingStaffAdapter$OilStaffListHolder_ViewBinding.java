/*
 * Looks up the staff row's image and name views by resource id for the holder and clears them on
 * unbind. The constructor does the lookups, and unbind may be called only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilBindingStaffAdapter$OilStaffListHolder_ViewBinding implements Unbinder {
  private OilBindingStaffAdapter.OilStaffListHolder target;

  public OilBindingStaffAdapter$OilStaffListHolder_ViewBinding(
      OilBindingStaffAdapter.OilStaffListHolder target, View source) {
    this.target = target;

    // If either id is missing from the row, or the view has the wrong type, the lookup fails with
    // an error naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.oil_update_bottom_item_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.oil_update_bottom_item_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    OilBindingStaffAdapter.OilStaffListHolder target = this.target;
    // target was nulled by the first unbind, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
