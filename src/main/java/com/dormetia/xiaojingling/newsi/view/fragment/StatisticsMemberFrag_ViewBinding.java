/*
 * Binds StatisticsMemberFrag's tab layout field to the st_tablayout view and clears it on unbind;
 * a second unbind throws IllegalStateException because the target is already null.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.SegmentTabLayout;

public class StatisticsMemberFrag_ViewBinding implements Unbinder {
  private StatisticsMemberFrag target;

  public StatisticsMemberFrag_ViewBinding(StatisticsMemberFrag target, View source) {
    this.target = target;

    // Throws if the layout has no st_tablayout view or that view is not a SegmentTabLayout.
    target.stTablayout = Utils.findRequiredViewAsType(source, R.id.st_tablayout, "field 'stTablayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsMemberFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stTablayout = null;
  }
}
