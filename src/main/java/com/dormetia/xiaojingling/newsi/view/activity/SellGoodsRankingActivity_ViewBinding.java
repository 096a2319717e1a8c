/*
 * Binds SellGoodsRankingActivity's list field to the view with id rv and clears that field on
 * unbind. The one-argument constructor searches the activity's decor view, and a second unbind
 * throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SellGoodsRankingActivity_ViewBinding implements Unbinder {
  private SellGoodsRankingActivity target;

  @UiThread
  public SellGoodsRankingActivity_ViewBinding(SellGoodsRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellGoodsRankingActivity_ViewBinding(SellGoodsRankingActivity target, View source) {
    this.target = target;

    // Throws if the layout has no rv view or if that view is not a RecyclerView.
    target.mSellGoodsRankingRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mSellGoodsRankingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellGoodsRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellGoodsRankingRv = null;
  }
}
