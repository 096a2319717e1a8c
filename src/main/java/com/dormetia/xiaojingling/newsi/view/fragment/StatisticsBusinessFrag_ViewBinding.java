/*
 * Connects the fragment's st_tablayout view to its stTablayout field on construction and clears
 * that field again on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.SegmentTabLayout;

public class StatisticsBusinessFrag_ViewBinding implements Unbinder {
  private StatisticsBusinessFrag target;

  @UiThread
  public StatisticsBusinessFrag_ViewBinding(StatisticsBusinessFrag target, View source) {
    this.target = target;

    target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsBusinessFrag target = this.target;
    // After the first unbind the target reference is null, so a second call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTablayout = null;
  }
}
