/*
 * ButterKnife binding for MemberBillListFrag. The constructor stores three required views on the
 * fragment and links the consume and cash-recharge buttons to onViewClicked. unbind clears the
 * fields, detaches both click listeners and can run only once.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberBillListFrag_ViewBinding implements Unbinder {
  private MemberBillListFrag target;

  /**
   * Kept so that unbind can remove the click listener from the consume button.
   */
  private View view7f090121;

  /**
   * Kept so that unbind can remove the click listener from the cash-recharge button.
   */
  private View view7f090111;

  @UiThread
  public MemberBillListFrag_ViewBinding(final MemberBillListFrag target, View source) {
    this.target = target;

    View view;
    target.mMemberBillListRv = Utils.findRequiredViewAsType(source, R.id.rv_member_bill, "field 'mMemberBillListRv'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // A missing button id makes findRequiredView throw. The message names onViewClicked as the
    // method that needs the button.
    view = Utils.findRequiredView(source, R.id.btn_hand_consume, "method 'onViewClicked'");
    view7f090121 = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession. This keeps a double
    // tap from starting two login checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_recharge, "method 'onViewClicked'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBillListFrag target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberBillListRv = null;
    target.srlRefreshLayout = null;
    target.llBottom = null;

    // The click listeners are removed so that the buttons no longer reference a fragment that has
    // been unbound.
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
