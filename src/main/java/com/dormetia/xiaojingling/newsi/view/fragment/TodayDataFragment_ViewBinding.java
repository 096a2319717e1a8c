/*
 * Attaches TodayDataFragment's list view from an inflated layout and releases it. The constructor
 * requires R.id.rv_today_data to be a RecyclerView, while unbind nulls the field and the stored
 * target, so calling it twice throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class TodayDataFragment_ViewBinding implements Unbinder {
  private TodayDataFragment target;

  public TodayDataFragment_ViewBinding(TodayDataFragment target, View source) {
    this.target = target;

    target.rv_today_data = Utils.findRequiredViewAsType(source, R.id.rv_today_data, "field 'rv_today_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_today_data = null;
  }
}
