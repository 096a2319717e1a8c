/*
 * Connects Oil2Fragment's classification bar and gun grid fields to the views in its layout, and
 * clears them on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.widget.CanScrollHorizontallyRecycleView;

public class Oil2Fragment_ViewBinding implements Unbinder {
  private Oil2Fragment target;

  public Oil2Fragment_ViewBinding(Oil2Fragment target, View source) {
    this.target = target;

    // The classification view must be a CanScrollHorizontallyRecycleView; another type or a
    // missing id makes findRequiredViewAsType throw.
    target.classifyRecycle = Utils.findRequiredViewAsType(source, R.id.gasoline_classify, "field 'classifyRecycle'", CanScrollHorizontallyRecycleView.class);
    target.oilRecycle = Utils.findRequiredViewAsType(source, R.id.gasoline_list, "field 'oilRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Oil2Fragment target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRecycle = null;
    target.oilRecycle = null;
  }
}
