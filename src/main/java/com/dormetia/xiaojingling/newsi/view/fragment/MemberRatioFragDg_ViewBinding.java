/*
 * Butter Knife binding for MemberRatioFragDg: it binds the content text view and sends OK taps to
 * onViewClicked, and unbind undoes both.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberRatioFragDg_ViewBinding implements Unbinder {
  private MemberRatioFragDg target;

  /**
   * The OK view is kept here so that unbind can take its click listener off again.
   */
  private View viewTvDialogOk;

  public MemberRatioFragDg_ViewBinding(final MemberRatioFragDg target, View source) {
    this.target = target;

    View view;
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "method 'onViewClicked'");
    viewTvDialogOk = view;
    // The debouncing listener ignores further taps for a short moment after one is handled, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberRatioFragDg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogContent = null;

    // The listener is removed before the reference is dropped, so the view no longer keeps the
    // cleared target reachable.
    viewTvDialogOk.setOnClickListener(null);
    viewTvDialogOk = null;
  }
}
