/*
 * Attaches a debounced click listener to tv_check_more that calls
 * BusinessTerminalFootHolder.onViewClicked. The holder has no bound fields, so unbind only clears
 * the target and removes that listener.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BusinessTerminalFootHolder_ViewBinding implements Unbinder {
  private BusinessTerminalFootHolder target;

  private View tvCheckMoreView;

  public BusinessTerminalFootHolder_ViewBinding(final BusinessTerminalFootHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_check_more, "method 'onViewClicked'");
    tvCheckMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This check reads the field directly rather than a local copy; a second call still throws,
    // because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCheckMoreView.setOnClickListener(null);
    tvCheckMoreView = null;
  }
}
