/*
 * Looks up the begin-time and end-time text views of a ShiftDateLogAdapter.ShiftRecordOilHolder in
 * its row view and stores them in the holder's fields. unbind clears both fields and drops the
 * target, and it throws IllegalStateException if called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftDateLogAdapter$ShiftRecordOilHolder_ViewBinding implements Unbinder {
  private ShiftDateLogAdapter.ShiftRecordOilHolder target;

  public ShiftDateLogAdapter$ShiftRecordOilHolder_ViewBinding(
      ShiftDateLogAdapter.ShiftRecordOilHolder target, View source) {
    this.target = target;

    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftDateLogAdapter.ShiftRecordOilHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_begin_time = null;
    target.tv_end_time = null;
  }
}
