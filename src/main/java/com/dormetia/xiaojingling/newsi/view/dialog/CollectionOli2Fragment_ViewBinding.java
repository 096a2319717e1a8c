/*
 * Connects CollectionOli2Fragment to its layout. It assigns the ViewPager2 and the remark label,
 * and routes taps on the label to onViewClicked through a debouncing listener. unbind nulls both
 * fields, detaches the listener and throws if called again.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CollectionOli2Fragment_ViewBinding implements Unbinder {
  private CollectionOli2Fragment target;

  private View tvRemarkView;

  @UiThread
  public CollectionOli2Fragment_ViewBinding(final CollectionOli2Fragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.gasoline_view_page, "field 'viewPager'", ViewPager2.class);
    // tv_remark is both a field and a click target, so the view is found once, then cast for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onViewClicked'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionOli2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_remark = null;

    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
