/*
 * Binds the OK view of the region/table activity and routes its clicks to onViewClicked, which
 * takes no arguments. unbind clears the field and the listener once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RegionTableActivity_ViewBinding implements Unbinder {
  private RegionTableActivity target;

  private View view7f090b58;

  public RegionTableActivity_ViewBinding(RegionTableActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public RegionTableActivity_ViewBinding(final RegionTableActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_ok is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f090b58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegionTableActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;

    // Clearing the listener stops the view from holding on to the activity.
    view7f090b58.setOnClickListener(null);
    view7f090b58 = null;
  }
}
