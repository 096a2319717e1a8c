/*
 * Binds the three view fields of OrderBillFrag from an inflated layout, failing with an error that
 * names the field when a view id is missing or has the wrong type, and clears them on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.SegmentTabLayout;

public class OrderBillFrag_ViewBinding implements Unbinder {
  private OrderBillFrag target;

  public OrderBillFrag_ViewBinding(OrderBillFrag target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.dateTab = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'dateTab'", SegmentTabLayout.class);
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'selectTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderBillFrag target = this.target;
    // Unbinding twice is an error: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.dateTab = null;
    target.selectTime = null;
  }
}
