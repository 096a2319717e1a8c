/*
 * Binds the tab layout, refresh layout, RecyclerView and total-count TextView to the fragment's
 * fields, failing when any view is missing or has the wrong type. unbind nulls all four fields and
 * throws IllegalStateException if called again, because target is cleared on the first call.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.tablayout.SegmentTabLayout;

public class ConsumeDateContentFrag_ViewBinding implements Unbinder {
  private ConsumeDateContentFrag target;

  public ConsumeDateContentFrag_ViewBinding(ConsumeDateContentFrag target, View source) {
    this.target = target;

    target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumeDateContentFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTablayout = null;
    target.srlRefreshLayout = null;
    target.rvCommon = null;
    target.tvTotalCount = null;
  }
}
