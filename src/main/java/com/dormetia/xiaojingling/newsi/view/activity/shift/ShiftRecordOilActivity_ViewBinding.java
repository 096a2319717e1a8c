/*
 * Binds the shift record activity's four view fields to views found by id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup is a required one, so a missing view or a view of the wrong type fails at bind
 * time. unbind clears the target reference first, so a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity.shift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class ShiftRecordOilActivity_ViewBinding implements Unbinder {
  private ShiftRecordOilActivity target;

  public ShiftRecordOilActivity_ViewBinding(ShiftRecordOilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiftRecordOilActivity_ViewBinding(ShiftRecordOilActivity target, View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // view_right is looked up without a type cast because the field is a plain View; it serves as
    // the popup's anchor.
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
  }

  @Override
  public void unbind() {
    ShiftRecordOilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.rl_record = null;
    target.ll_error = null;
    target.view_right = null;
  }
}
