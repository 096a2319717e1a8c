/*
 * Connects a staff row's title, check icon and divider views to the view holder's fields, failing
 * if a view is missing. unbind sets them and the stored holder back to null, and a second unbind
 * throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilStaffSelectAdapter$OilStaffViewHolder_ViewBinding implements Unbinder {
  private OilStaffSelectAdapter.OilStaffViewHolder target;

  public OilStaffSelectAdapter$OilStaffViewHolder_ViewBinding(
      OilStaffSelectAdapter.OilStaffViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.oil_dialog_select_title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.oil_dialog_select_img, "field 'img'", ImageView.class);
    // The divider is bound as a plain View because only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.oil_dialog_select_line, "field 'line'");
  }

  @Override
  public void unbind() {
    OilStaffSelectAdapter.OilStaffViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.line = null;
  }
}
