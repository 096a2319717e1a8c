/*
 * Connects the name, count and money text views and the item_bg RelativeLayout of a
 * ShiftOtherAdapter.ShiftoilStatisticsHolder to its row view, each looked up by id and required to
 * match the field type. unbind sets the four fields and the target to null, and only the first
 * call succeeds; later calls throw IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ShiftOtherAdapter$ShiftoilStatisticsHolder_ViewBinding implements Unbinder {
  private ShiftOtherAdapter.ShiftoilStatisticsHolder target;

  public ShiftOtherAdapter$ShiftoilStatisticsHolder_ViewBinding(
      ShiftOtherAdapter.ShiftoilStatisticsHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // A layout whose item_bg is not a RelativeLayout makes this lookup fail.
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShiftOtherAdapter.ShiftoilStatisticsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_count = null;
    target.tv_money = null;
    target.item_bg = null;
  }
}
