/*
 * Assigns BusinessHeadHolder's tvStatisticsWay from the source view and nulls it on unbind. Unbind
 * clears the stored target first, so a second unbind throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BusinessHeadHolder_ViewBinding implements Unbinder {
  private BusinessHeadHolder target;

  public BusinessHeadHolder_ViewBinding(BusinessHeadHolder target, View source) {
    this.target = target;

    target.tvStatisticsWay = Utils.findRequiredViewAsType(source, R.id.tv_statistics_way, "field 'tvStatisticsWay'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatisticsWay = null;
  }
}
