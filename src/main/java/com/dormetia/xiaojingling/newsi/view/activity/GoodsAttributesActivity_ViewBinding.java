/*
 * Connects GoodsAttributesActivity to its layout: the constructor fills rvCommon and routes tv_ok
 * clicks to onViewClicked through a debouncing listener that ignores rapid repeat taps. unbind
 * reverses both.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsAttributesActivity_ViewBinding implements Unbinder {
  private GoodsAttributesActivity target;

  private View tvOkView;

  public GoodsAttributesActivity_ViewBinding(GoodsAttributesActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAttributesActivity_ViewBinding(final GoodsAttributesActivity target, View source) {
    this.target = target;

    View view;
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAttributesActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;

    // Clearing the listener drops the button's reference to the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
