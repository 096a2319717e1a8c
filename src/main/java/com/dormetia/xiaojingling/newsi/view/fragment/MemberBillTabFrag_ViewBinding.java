/*
 * Binds the tab layout and the frame container of MemberBillTabFrag's layout into its fields when
 * constructed, and clears them on unbind. The required-view lookups throw when a view id is
 * missing or has the wrong type.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;

public class MemberBillTabFrag_ViewBinding implements Unbinder {
  private MemberBillTabFrag target;

  public MemberBillTabFrag_ViewBinding(MemberBillTabFrag target, View source) {
    this.target = target;

    target.ctlMemberBill = Utils.findRequiredViewAsType(source, R.id.ctl_member_bill, "field 'ctlMemberBill'", CommonTabLayout.class);
    target.flMemberBill = Utils.findRequiredViewAsType(source, R.id.fl_member_bill, "field 'flMemberBill'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MemberBillTabFrag target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlMemberBill = null;
    target.flMemberBill = null;
  }
}
