/*
 * Connects MemberCouponSendDgFrag to its layout. It assigns the list, the refresh layout and the
 * confirm button, and sends clicks on the confirm button and the close icon to onViewClicked
 * through debouncing listeners. The close icon has no field on the fragment and is wired for its
 * click only. unbind clears the fields and both listeners exactly once.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberCouponSendDgFrag_ViewBinding implements Unbinder {
  private MemberCouponSendDgFrag target;

  /**
   * Keeps the confirm-button view so unbind can detach its listener.
   */
  private View view2131299160;

  /**
   * Keeps the close-icon view, which is needed only to remove its listener later.
   */
  private View view2131297267;

  public MemberCouponSendDgFrag_ViewBinding(final MemberCouponSendDgFrag target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131299160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_colse, "method 'onViewClicked'");
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a repeated unbind throws
    // IllegalStateException instead of clearing twice.
    MemberCouponSendDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srlRefreshLayout = null;
    target.tvOk = null;

    view2131299160.setOnClickListener(null);
    view2131299160 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
  }
}
