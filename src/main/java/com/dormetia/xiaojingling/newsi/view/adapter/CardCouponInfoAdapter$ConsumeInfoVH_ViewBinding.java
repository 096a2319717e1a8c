/*
 * Connects ConsumeInfoVH's name, username, no and time fields to the views with those ids inside
 * the item's root view when constructed. A missing id or a wrong view type throws at that point.
 * unbind nulls the four fields and the target, and a second call throws because target is then
 * null.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CardCouponInfoAdapter$ConsumeInfoVH_ViewBinding implements Unbinder {
  private CardCouponInfoAdapter.ConsumeInfoVH target;

  public CardCouponInfoAdapter$ConsumeInfoVH_ViewBinding(CardCouponInfoAdapter.ConsumeInfoVH target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    CardCouponInfoAdapter.ConsumeInfoVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.username = null;
    target.no = null;
    target.time = null;
  }
}
