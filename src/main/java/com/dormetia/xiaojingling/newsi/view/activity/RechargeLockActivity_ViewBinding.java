/*
 * Connects RechargeLockActivity's three view fields to the views with matching ids in its layout,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Each lookup fails with an exception if the id
 * is missing or the view has another type.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.titleview.TitleView;

public class RechargeLockActivity_ViewBinding implements Unbinder {
  private RechargeLockActivity target;

  public RechargeLockActivity_ViewBinding(RechargeLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeLockActivity_ViewBinding(RechargeLockActivity target, View source) {
    this.target = target;

    target.rv_recharge_list = Utils.findRequiredViewAsType(source, R.id.rv_recharge_list, "field 'rv_recharge_list'", RecyclerView.class);
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeLockActivity target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recharge_list = null;
    target.title_common = null;
    target.srlRefreshLayout = null;
  }
}
