/*
 * Connects GoodsSpecActivity to its layout: it assigns the rvCommon field and sends clicks on the
 * ok view to onViewClicked through a debouncing listener. The one-argument constructor looks views
 * up in the window's decor view. unbind clears the field and the listener, and a second call
 * throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class GoodsSpecActivity_ViewBinding implements Unbinder {
  private GoodsSpecActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvOkView;

  public GoodsSpecActivity_ViewBinding(GoodsSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSpecActivity_ViewBinding(final GoodsSpecActivity target, View source) {
    this.target = target;

    View view;
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, which
    // keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
