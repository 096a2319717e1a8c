/*
 * Binds and releases the five view fields of MemberTimesCardAdapter.MemberTimesCardHolder. The
 * constructor stores the holder, then looks up each view by id in the source row view and assigns
 * it to the matching holder field. unbind clears those fields and drops the holder, and a second
 * unbind call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberTimesCardAdapter$MemberTimesCardHolder_ViewBinding implements Unbinder {
  private MemberTimesCardAdapter.MemberTimesCardHolder target;

  public MemberTimesCardAdapter$MemberTimesCardHolder_ViewBinding(
      MemberTimesCardAdapter.MemberTimesCardHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, with the
    // quoted field name in the message, so no holder field is left null after construction.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.tvSuplusTimes = Utils.findRequiredViewAsType(source, R.id.tv_suplusTimes, "field 'tvSuplusTimes'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberTimesCardAdapter.MemberTimesCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;
    target.tvTime = null;
    target.tvSuplusTimes = null;
    target.rlBirthday = null;
    target.tvCoupon = null;
  }
}
