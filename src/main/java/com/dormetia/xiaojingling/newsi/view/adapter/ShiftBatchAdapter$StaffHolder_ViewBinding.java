/*
 * Binds the name text view and the check radio button of a ShiftBatchAdapter.StaffHolder to its
 * row view by id. unbind nulls both fields and the target so the holder stops holding the views,
 * and calling unbind twice throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftBatchAdapter$StaffHolder_ViewBinding implements Unbinder {
  private ShiftBatchAdapter.StaffHolder target;

  public ShiftBatchAdapter$StaffHolder_ViewBinding(ShiftBatchAdapter.StaffHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'itemName'", TextView.class);
    target.rb_check = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rb_check'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ShiftBatchAdapter.StaffHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.rb_check = null;
  }
}
