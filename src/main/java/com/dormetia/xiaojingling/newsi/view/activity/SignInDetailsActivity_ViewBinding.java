/*
 * Connects SignInDetailsActivity's six text fields to views found by id, and sends taps on the OK
 * view to its no-argument onViewClicked, dropping the clicked view. unbind clears those fields and
 * detaches the listener, and the binding cannot be used after that.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SignInDetailsActivity_ViewBinding implements Unbinder {
  private SignInDetailsActivity target;

  private View tvOkView;

  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignInDetailsActivity_ViewBinding(final SignInDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not a TextView, so a layout
    // lacking any of these ids fails at bind time rather than later in onCreate.
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    // The debouncing listener lets only one of several quick taps through, so finish is not called
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignInDetailsActivity target = this.target;
    // Throws on a repeated unbind, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.tvNickName = null;
    target.tvMemberName = null;
    target.tvMobile = null;
    target.tvLevelName = null;
    target.tvTime = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
