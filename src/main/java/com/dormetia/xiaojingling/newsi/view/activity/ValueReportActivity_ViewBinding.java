/*
 * Binds ValueReportActivity's tab layout field to R.id.ctl_time_type, found under the decor view
 * or a given root. unbind clears the field and throws if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

public class ValueReportActivity_ViewBinding implements Unbinder {
  private ValueReportActivity target;

  public ValueReportActivity_ViewBinding(ValueReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValueReportActivity_ViewBinding(ValueReportActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such view or the view is not a CommonTabLayout.
    target.ctlTimeType = Utils.findRequiredViewAsType(source, R.id.ctl_time_type, "field 'ctlTimeType'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    ValueReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTimeType = null;
  }
}
