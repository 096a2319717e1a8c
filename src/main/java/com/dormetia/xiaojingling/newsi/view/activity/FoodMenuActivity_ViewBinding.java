/*
 * Binds the food-menu screen's title bar, list and refresh layout from a root view into the
 * activity's fields, and unbind clears them. There are no listeners to remove, so unbind only
 * nulls the three fields.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.titleview.TitleView;

public class FoodMenuActivity_ViewBinding implements Unbinder {
  private FoodMenuActivity target;

  @UiThread
  public FoodMenuActivity_ViewBinding(FoodMenuActivity target) {
    // Uses the window's decor view as the lookup root, so each id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodMenuActivity_ViewBinding(FoodMenuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string only feeds
    // that error message.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodMenuActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.rvCommon = null;
    target.srlRefreshLayout = null;
  }
}
