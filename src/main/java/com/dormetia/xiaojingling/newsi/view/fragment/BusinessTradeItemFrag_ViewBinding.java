/*
 * Looks up the RecyclerView with id rv_common in the given layout and stores it in the fragment's
 * rvCommon field. unbind clears that field and throws if called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BusinessTradeItemFrag_ViewBinding implements Unbinder {
  private BusinessTradeItemFrag target;

  @UiThread
  public BusinessTradeItemFrag_ViewBinding(BusinessTradeItemFrag target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTradeItemFrag target = this.target;
    // A null target means unbind already ran, so each binding allows exactly one unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
