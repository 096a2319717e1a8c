/*
 * Binds MemberCouponTabFrag's tab layout and its two buttons into fields. Both buttons get
 * debouncing click listeners that forward to onViewClicked. The button views are kept separately
 * so unbind can detach their listeners after the fragment fields are nulled. Lookups throw if a
 * view is missing or has the wrong type.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

public class MemberCouponTabFrag_ViewBinding implements Unbinder {
  private MemberCouponTabFrag target;

  private View btnTakeView;

  private View btnGiveView;

  public MemberCouponTabFrag_ViewBinding(final MemberCouponTabFrag target, View source) {
    this.target = target;

    target.ctlCoupon = Utils.findRequiredViewAsType(source, R.id.ctl_coupon, "field 'ctlCoupon'", CommonTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_take, "field 'btnTake' and method 'onViewClicked'");
    target.btnTake = Utils.castView(view, R.id.btn_take, "field 'btnTake'", TextView.class);
    btnTakeView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'btnGive' and method 'onViewClicked'");
    target.btnGive = Utils.castView(view, R.id.btn_give, "field 'btnGive'", TextView.class);
    btnGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCouponTabFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlCoupon = null;
    target.btnTake = null;
    target.btnGive = null;

    // Detaching the listeners stops taps after unbind from calling into a fragment whose fields
    // are already null.
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
    btnGiveView.setOnClickListener(null);
    btnGiveView = null;
  }
}
