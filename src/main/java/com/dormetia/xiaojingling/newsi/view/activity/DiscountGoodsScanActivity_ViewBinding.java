/*
 * Connects DiscountGoodsScanActivity to its layout by finding the RecyclerView and the tv_ok view
 * in a root view. It assigns rv and routes tv_ok clicks through a debouncing listener to
 * onViewClicked. unbind undoes both steps once, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class DiscountGoodsScanActivity_ViewBinding implements Unbinder {
  private DiscountGoodsScanActivity target;

  private View tvOkView;

  public DiscountGoodsScanActivity_ViewBinding(DiscountGoodsScanActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountGoodsScanActivity_ViewBinding(final DiscountGoodsScanActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails right away with an error naming the field if the id is absent or
    // has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener from this view.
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
    DiscountGoodsScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.rv = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
