/*
 * Butter Knife binding for ConsumeDatePageFrag: the constructor looks up three views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConsumeDatePageFrag_ViewBinding implements Unbinder {
  private ConsumeDatePageFrag target;

  @UiThread
  public ConsumeDatePageFrag_ViewBinding(ConsumeDatePageFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDatePageFrag target = this.target;
    // Nulling target first makes the binding single-use: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code touching them after the view is torn
    // down fails.
    target.rvCommon = null;
    target.srlRefreshLayout = null;
    target.tvTotalCount = null;
  }
}
