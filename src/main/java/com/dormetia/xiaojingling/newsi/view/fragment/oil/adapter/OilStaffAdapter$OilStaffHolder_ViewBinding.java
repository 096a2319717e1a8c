/*
 * Attaches the staff name label and image of an OilStaffAdapter.OilStaffHolder and nulls both on
 * unbind. A missing view, a wrong view type or a second unbind throws.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilStaffAdapter$OilStaffHolder_ViewBinding implements Unbinder {
  private OilStaffAdapter.OilStaffHolder target;

  public OilStaffAdapter$OilStaffHolder_ViewBinding(OilStaffAdapter.OilStaffHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.oil_staff_name, "field 'itemName'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.oil_staff_img, "field 'itemImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OilStaffAdapter.OilStaffHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the null check.
    this.target = null;

    target.itemName = null;
    target.itemImg = null;
  }
}
