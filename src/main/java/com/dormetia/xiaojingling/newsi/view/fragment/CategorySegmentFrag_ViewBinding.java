/*
 * Binds the add-region TextView and the vertical SegmentControl to the fragment's fields and
 * routes debounced clicks on the TextView to onViewClicked. The clicked view is also kept in
 * tvAddRegionView so that unbind can remove its click listener. unbind clears the fields and the
 * listener and throws if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.segmentcontrol.SegmentControl;

public class CategorySegmentFrag_ViewBinding implements Unbinder {
  private CategorySegmentFrag target;

  /**
   * Kept separately from the fragment field so that unbind can still detach the click listener
   * after the field is cleared.
   */
  private View tvAddRegionView;

  public CategorySegmentFrag_ViewBinding(final CategorySegmentFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_region, "field 'tvAddRegion' and method 'onViewClicked'");
    target.tvAddRegion = Utils.castView(view, R.id.tv_add_region, "field 'tvAddRegion'", TextView.class);
    tvAddRegionView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the settings screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.scVertical = Utils.findRequiredViewAsType(source, R.id.sc_vertical, "field 'scVertical'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    CategorySegmentFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddRegion = null;
    target.scVertical = null;

    // Removing the listener stops the view from holding a reference back to the fragment after
    // unbinding.
    tvAddRegionView.setOnClickListener(null);
    tvAddRegionView = null;
  }
}
