/*
 * Binds ivCode and sends clicks on the close and OK views to
 * ClaimAlipayRewardsDialog.onViewClicked. Both views are kept in fields so unbind can remove their
 * listeners. A lookup throws if its id is missing from the layout.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ClaimAlipayRewardsDialog_ViewBinding implements Unbinder {
  private ClaimAlipayRewardsDialog target;

  private View alipayCloseView;
  private View alipayOkView;

  public ClaimAlipayRewardsDialog_ViewBinding(final ClaimAlipayRewardsDialog target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.imgView_claim_alipay_rewards, "field 'ivCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cashier_alipay_close, "method 'onViewClicked'");
    alipayCloseView = view;
    // DebouncingOnClickListener from the same library filters rapid repeated taps before doClick
    // forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashier_alipay_ok, "method 'onViewClicked'");
    alipayOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClaimAlipayRewardsDialog target = this.target;
    // Unbind can run only once; target is already null on a second call, which then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;

    // Listeners are removed so the views stop calling into the dialog, then the references are
    // dropped.
    alipayCloseView.setOnClickListener(null);
    alipayCloseView = null;
    alipayOkView.setOnClickListener(null);
    alipayOkView = null;
  }
}
