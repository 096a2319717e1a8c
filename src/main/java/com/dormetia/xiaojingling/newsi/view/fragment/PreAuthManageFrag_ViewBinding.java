/*
 * Finds the list and refresh layout in PreAuthManageFrag's root view and stores them in its
 * fields, failing at construction if either id is missing or has the wrong type; unbind nulls them
 * and works only once, since the cleared target makes a second call throw.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PreAuthManageFrag_ViewBinding implements Unbinder {
  private PreAuthManageFrag target;

  @UiThread
  public PreAuthManageFrag_ViewBinding(PreAuthManageFrag target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreAuthManageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.srlRefreshLayout = null;
  }
}
