/*
 * ButterKnife binding for ShiftActivity: the constructor finds the title view and the two text
 * views in the given root and stores them in the activity's fields. It routes clicks on
 * tv_logout_record to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and it may run only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class ShiftActivity_ViewBinding implements Unbinder {
  private ShiftActivity target;

  private View tvLogoutRecordView;

  public ShiftActivity_ViewBinding(ShiftActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftActivity_ViewBinding(final ShiftActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted text names
    // the field in that error.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.tv_logout_record, "field 'tvLogoutRecord' and method 'onViewClicked'");
    target.tvLogoutRecord = Utils.castView(view, R.id.tv_logout_record, "field 'tvLogoutRecord'", TextView.class);
    tvLogoutRecordView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the listener re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShiftActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.tvLogout = null;
    target.tvLogoutRecord = null;

    // The listener is removed from the kept view so the anonymous class no longer holds the
    // activity.
    tvLogoutRecordView.setOnClickListener(null);
    tvLogoutRecordView = null;
  }
}
