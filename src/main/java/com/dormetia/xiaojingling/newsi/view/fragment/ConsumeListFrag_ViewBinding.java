/*
 * Butter Knife binding for ConsumeListFrag: it finds the single RecyclerView by id, assigns it to
 * rvCommon, and clears it in unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ConsumeListFrag_ViewBinding implements Unbinder {
  private ConsumeListFrag target;

  @UiThread
  public ConsumeListFrag_ViewBinding(ConsumeListFrag target, View source) {
    this.target = target;

    // Throws if rv_common is missing or is not a RecyclerView.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListFrag target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
