/*
 * Binds the coupon RecyclerView of MemberCouponListFrag's layout into its rvCoupon field, and
 * clears it on unbind. A missing view throws at construction.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberCouponListFrag_ViewBinding implements Unbinder {
  private MemberCouponListFrag target;

  public MemberCouponListFrag_ViewBinding(MemberCouponListFrag target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCouponListFrag target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
  }
}
