/*
 * Looks up the six header, grid, refresh and search views of HomeOrderFrag by id, assigns them to
 * its fields, and clears them again on unbind. The constructor fails if a required view is missing
 * or has another type, and unbind works only once.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeOrderFrag_ViewBinding implements Unbinder {
  private HomeOrderFrag target;

  public HomeOrderFrag_ViewBinding(HomeOrderFrag target, View source) {
    this.target = target;

    // Each lookup names its field in the error raised when the id is absent or the view has a
    // different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleView'", TextView.class);
    target.rvOrderType = Utils.findRequiredViewAsType(source, R.id.rv_order_type, "field 'rvOrderType'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.orderSearch = Utils.findRequiredViewAsType(source, R.id.order_search, "field 'orderSearch'", ImageView.class);
    target.orderHead = Utils.findRequiredViewAsType(source, R.id.order_head, "field 'orderHead'", RelativeLayout.class);
    target.orderStaffSelect = Utils.findRequiredViewAsType(source, R.id.order_staff_select, "field 'orderStaffSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOrderFrag target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvOrderType = null;
    target.srlRefreshLayout = null;
    target.orderSearch = null;
    target.orderHead = null;
    target.orderStaffSelect = null;
  }
}
