/*
 * Wires VerificationCouponActivity's title, coupon field and verify button to their layout views,
 * and sends clicks on the button and on the parent view to onViewClicked. It keeps both clicked
 * views so unbind can remove their listeners. unbind also clears the fields and throws if it is
 * called twice.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;
import com.evtevex.widget.ClearEditText;

public class VerificationCouponActivity_ViewBinding implements Unbinder {
  private VerificationCouponActivity target;

  private View btnVerificationView;

  private View parentView;

  public VerificationCouponActivity_ViewBinding(VerificationCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCouponActivity_ViewBinding(final VerificationCouponActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.et_coupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'et_coupon'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'btn_verification' and method 'onViewClicked'");
    target.btn_verification = Utils.castView(view, R.id.btn_verification, "field 'btn_verification'", Button.class);
    btnVerificationView = view;
    // Debounced, so a rapid double tap sends only one verification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The parent view has no field. It is looked up only to attach the click handler and is kept
    // in parentView for unbind.
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClicked'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.et_coupon = null;
    target.btn_verification = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    btnVerificationView.setOnClickListener(null);
    btnVerificationView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
