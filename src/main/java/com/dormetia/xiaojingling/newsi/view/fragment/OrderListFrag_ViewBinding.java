/*
 * Binds three views of OrderListFrag's layout into its fields when built with the fragment and its
 * root view, and clears them again in unbind. The constructor fails if any of stl_order_classify,
 * rv_order_list or ctl_order_classify is absent or has another view type, so the layout must keep
 * all three ids.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.SegmentTabLayout;

public class OrderListFrag_ViewBinding implements Unbinder {
  private OrderListFrag target;

  @UiThread
  public OrderListFrag_ViewBinding(OrderListFrag target, View source) {
    this.target = target;

    target.stlOrderClassify = Utils.findRequiredViewAsType(source, R.id.stl_order_classify, "field 'stlOrderClassify'", SegmentTabLayout.class);
    target.mOrderListRv = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListRv'", RecyclerView.class);
    target.ctlOrderClassify = Utils.findRequiredViewAsType(source, R.id.ctl_order_classify, "field 'ctlOrderClassify'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFrag target = this.target;
    // unbind works only once: the target is dropped on the next line, so a second call throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlOrderClassify = null;
    target.mOrderListRv = null;
    target.ctlOrderClassify = null;
  }
}
