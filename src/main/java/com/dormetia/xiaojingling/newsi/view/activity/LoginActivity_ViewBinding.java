/*
 * Binds LoginActivity's views: the constructor looks up each view by ID in the given root, casts
 * it into the matching activity field, and for six clickable views attaches a debouncing listener
 * that forwards to onViewClicked. Those six views are kept in their own fields so unbind can
 * detach their listeners, after which it clears every activity field and the target reference.
 * Binding must run after the activity's layout is set, since every lookup is required.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the five
   * view fields below.
   */
  private View view7f0904e1;

  private View view7f0904e0;

  private View view7f090558;

  private View view7f090591;

  private View view7f09078d;

  private View view7f090562;

  /**
   * Uses the window's decor view as root, so every ID is searched across the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has the wrong type; the quoted
    // description names the field in that error.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtName'", EditText.class);
    // Views that are both fields and click targets are found once, cast into the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_clean_user_name, "field 'll_clean_user_name' and method 'onViewClicked'");
    target.ll_clean_user_name = Utils.castView(view, R.id.ll_clean_user_name, "field 'll_clean_user_name'", LinearLayout.class);
    view7f0904e1 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_pwd, "field 'll_clean_pwd' and method 'onViewClicked'");
    target.ll_clean_pwd = Utils.castView(view, R.id.ll_clean_pwd, "field 'll_clean_pwd'", LinearLayout.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEtPwd'", EditText.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.cb_savepwd, "field 'img_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_savepwd, "field 'll_savepwd' and method 'onViewClicked'");
    target.ll_savepwd = Utils.castView(view, R.id.ll_savepwd, "field 'll_savepwd'", LinearLayout.class);
    view7f090558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.login, "field 'mTvLogin'", TextView.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'rl_agreement' and method 'onViewClicked'");
    target.rl_agreement = Utils.castView(view, R.id.rl_agreement, "field 'rl_agreement'", LinearLayout.class);
    view7f09078d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_pwd_show_img = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show_img, "field 'iv_pwd_show_img'", ImageView.class);
    // No cast is needed because the field is a plain View.
    target.view_center_line = Utils.findRequiredView(source, R.id.view_center_line, "field 'view_center_line'");
    // This row only has a click handler and no field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_show_pwd, "method 'onViewClicked'");
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.mEtName = null;
    target.ll_clean_user_name = null;
    target.ll_clean_pwd = null;
    target.mEtPwd = null;
    target.img_check = null;
    target.ll_savepwd = null;
    target.register = null;
    target.mTvLogin = null;
    target.tvAgreement = null;
    target.parent = null;
    target.cb_agreement = null;
    target.rl_agreement = null;
    target.iv_pwd_show_img = null;
    target.view_center_line = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // callbacks.
    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
    view7f09078d.setOnClickListener(null);
    view7f09078d = null;
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
  }
}
