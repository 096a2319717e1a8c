/*
 * ButterKnife binder for OrderBillFilterFrag's list view.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OrderBillFilterFrag_ViewBinding implements Unbinder {
  private OrderBillFilterFrag target;

  public OrderBillFilterFrag_ViewBinding(OrderBillFilterFrag target, View source) {
    this.target = target;

    // A required lookup throws if the layout has no rv_common, so rvCommon can be used without
    // null checks until unbind clears it.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderBillFilterFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
