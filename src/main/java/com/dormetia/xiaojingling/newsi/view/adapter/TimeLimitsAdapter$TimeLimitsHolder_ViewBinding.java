/*
 * Sets the price text and check box of a TimeLimitsHolder, and clears them on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name and calls
 * this constructor.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.adapter.TimeLimitsAdapter.TimeLimitsHolder;

public class TimeLimitsAdapter$TimeLimitsHolder_ViewBinding implements Unbinder {
  private TimeLimitsHolder target;

  public TimeLimitsAdapter$TimeLimitsHolder_ViewBinding(TimeLimitsHolder target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TimeLimitsHolder target = this.target;
    // Only the first unbind clears the fields; later calls throw because the target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.cbCheck = null;
  }
}
