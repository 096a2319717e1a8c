/*
 * Connects UserDetailsActivity's annotated fields to views in its layout and routes clicks on the
 * sex row and the password row to its onClick. The constructor looks up each view by id under the
 * source view. unbind reverses this by clearing the fields and the two listeners, and it can
 * succeed only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  private View llUpdateSexView;

  private View llUpdatePasswordView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // field name appears in the message.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", EditText.class);
    // Looked up as a plain View first so the same reference can be cast for the field and kept in
    // llUpdateSexView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_update_sex, "field 'll_update_sex' and method 'onClick'");
    target.ll_update_sex = Utils.castView(view, R.id.ll_update_sex, "field 'll_update_sex'", LinearLayout.class);
    llUpdateSexView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // toggles the label only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_member_right = Utils.findRequiredViewAsType(source, R.id.tv_member_right, "field 'tv_member_right'", TextView.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_login_name = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'et_login_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'll_update_password' and method 'onClick'");
    target.ll_update_password = Utils.castView(view, R.id.ll_update_password, "field 'll_update_password'", LinearLayout.class);
    llUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_code = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tv_user_code'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDetailsActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.tv_account_name = null;
    target.ll_update_sex = null;
    target.tv_member_right = null;
    target.et_user_phone = null;
    target.et_login_name = null;
    target.ll_update_password = null;
    target.tv_user_name = null;
    target.tv_user_code = null;

    // Removing the listeners stops the rows from holding a reference to the activity.
    llUpdateSexView.setOnClickListener(null);
    llUpdateSexView = null;
    llUpdatePasswordView.setOnClickListener(null);
    llUpdatePasswordView = null;
  }
}
