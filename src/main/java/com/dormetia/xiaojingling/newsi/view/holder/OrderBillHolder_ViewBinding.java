/*
 * Assigns the list and refresh-layout views of an OrderBillHolder from its inflated layout and
 * clears them on unbind. No click handlers are set, so nothing else needs undoing.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderBillHolder_ViewBinding implements Unbinder {
  private OrderBillHolder target;

  public OrderBillHolder_ViewBinding(OrderBillHolder target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderBillHolder target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.srlRefreshLayout = null;
  }
}
