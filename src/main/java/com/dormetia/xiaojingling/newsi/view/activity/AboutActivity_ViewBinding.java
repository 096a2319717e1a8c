/*
 * Binds AboutActivity's views: it stores txtVersion and btnUpdateLog into the activity's fields
 * and attaches click listeners to five views, all forwarding to onViewClicked. Each clicked view
 * is kept so unbind can detach its listener, and unbind clears the target so a second call fails.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * <p>描述：关于的ViewBinding </p>
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewTxtVersion;
  private View viewBtnUpdateLog;
  private View viewBtnUpdate;
  private View viewRlUserAgreement;
  private View viewRlPrivacyAgreement;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the content must already be set when this runs
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, so all five ids must exist in
    // the bound view tree.
    View view1 = Utils.findRequiredView(source, R.id.txt_version, "field 'txtVersion' and method 'onViewClicked'");
    target.txtVersion = Utils.castView(view1, R.id.txt_version, "field 'txtVersion'", TextView.class);
    viewTxtVersion = view1;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // reach onViewClicked once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view2 = Utils.findRequiredView(source, R.id.btn_update_log, "field 'btnUpdateLog' and method 'onViewClicked'");
    target.btnUpdateLog = Utils.castView(view2, R.id.btn_update_log, "field 'btnUpdateLog'", Button.class);
    viewBtnUpdateLog = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // btn_update and the two agreement rows get listeners only, with no field on the activity.
    viewBtnUpdate = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    viewBtnUpdate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });


    viewRlUserAgreement = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    viewRlUserAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    viewRlPrivacyAgreement = Utils.findRequiredView(source, R.id.rl_privacy_agreement, "method 'onViewClicked'");
    viewRlPrivacyAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.btnUpdateLog = null;

    // Listeners are removed before references are dropped, so the views no longer hold callbacks
    // into the activity.
    viewTxtVersion.setOnClickListener(null);
    viewTxtVersion = null;
    viewBtnUpdateLog.setOnClickListener(null);
    viewBtnUpdateLog = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewRlUserAgreement.setOnClickListener(null);
    viewRlUserAgreement = null;
    viewRlPrivacyAgreement.setOnClickListener(null);
    viewRlPrivacyAgreement = null;

  }
}
