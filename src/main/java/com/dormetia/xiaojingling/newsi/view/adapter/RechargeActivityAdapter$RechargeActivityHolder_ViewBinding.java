/*
 * Binds the two TextViews and the RelativeLayout of a RechargeActivityHolder to their layout
 * views, and clears them again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RechargeActivityAdapter$RechargeActivityHolder_ViewBinding implements Unbinder {
  private RechargeActivityAdapter.RechargeActivityHolder target;

  public RechargeActivityAdapter$RechargeActivityHolder_ViewBinding(RechargeActivityAdapter.RechargeActivityHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view is of
    // another type.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_give_money = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'tv_give_money'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RechargeActivityAdapter.RechargeActivityHolder target = this.target;
    // Stops a second unbind on the same binding from clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_give_money = null;
    target.rl_item = null;
  }
}
