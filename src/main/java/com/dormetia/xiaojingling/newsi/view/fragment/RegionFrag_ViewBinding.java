/*
 * Binds rvCommon of RegionFrag to the rv_common view, failing at construction if it is missing or
 * not a RecyclerView; unbind clears the field and throws when called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class RegionFrag_ViewBinding implements Unbinder {
  private RegionFrag target;

  @UiThread
  public RegionFrag_ViewBinding(RegionFrag target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
