/*
 * Binds ShiftFrag's four view fields from a root view and clears them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftFrag_ViewBinding implements Unbinder {
  private ShiftFrag target;

  public ShiftFrag_ViewBinding(ShiftFrag target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view has a
    // different type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.id_tv_current_income = Utils.findRequiredViewAsType(source, R.id.id_tv_current_income, "field 'id_tv_current_income'", TextView.class);
    target.id_tv_begin_time = Utils.findRequiredViewAsType(source, R.id.id_tv_begin_time, "field 'id_tv_begin_time'", TextView.class);
    target.id_tv_end_time = Utils.findRequiredViewAsType(source, R.id.id_tv_end_time, "field 'id_tv_end_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftFrag target = this.target;
    // unbind may run only once, because target is nulled and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.id_tv_current_income = null;
    target.id_tv_begin_time = null;
    target.id_tv_end_time = null;
  }
}
