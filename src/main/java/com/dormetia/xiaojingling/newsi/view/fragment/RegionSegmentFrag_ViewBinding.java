/*
 * Binds the segment control of RegionSegmentFrag and sends clicks on the add-region label to
 * onViewClicked, which takes no argument, so the clicked view is dropped. The label is kept in a
 * field so that unbind can remove its listener; unbind also clears the control field and throws if
 * called twice.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.segmentcontrol.SegmentControl;

public class RegionSegmentFrag_ViewBinding implements Unbinder {
  private RegionSegmentFrag target;

  private View view2131298761;

  @UiThread
  public RegionSegmentFrag_ViewBinding(final RegionSegmentFrag target, View source) {
    this.target = target;

    View view;
    target.scVertical = Utils.findRequiredViewAsType(source, R.id.sc_vertical, "field 'scVertical'", SegmentControl.class);
    view = Utils.findRequiredView(source, R.id.tv_add_region, "method 'onViewClicked'");
    view2131298761 = view;
    // Clicks are debounced, so a quick double tap opens only one add dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionSegmentFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scVertical = null;

    view2131298761.setOnClickListener(null);
    view2131298761 = null;
  }
}
