/*
 * Binds the region text view of a RegionFooterHolder and routes its taps to onViewClicked through
 * a debouncing listener. unbind clears the field and detaches the listener, and it may run only
 * once.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RegionFooterHolder_ViewBinding implements Unbinder {
  private RegionFooterHolder target;

  private View tvItemRegionView;

  public RegionFooterHolder_ViewBinding(final RegionFooterHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_item_region, "field 'tvItemRegion' and method 'onViewClicked'");
    target.tvItemRegion = Utils.castView(view, R.id.tv_item_region, "field 'tvItemRegion'", TextView.class);
    // Stored so unbind can still reach the view and detach its listener after the holder's field
    // has been nulled.
    tvItemRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegionFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRegion = null;

    // Detaching the listener releases the anonymous class that captures the holder.
    tvItemRegionView.setOnClickListener(null);
    tvItemRegionView = null;
  }
}
