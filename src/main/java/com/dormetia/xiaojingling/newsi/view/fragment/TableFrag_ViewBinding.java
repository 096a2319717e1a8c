/*
 * Binds the grid's RecyclerView to rvCommon by id and throws if the view is absent or of another
 * type. unbind nulls the field and throws on a second call.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class TableFrag_ViewBinding implements Unbinder {
  private TableFrag target;

  @UiThread
  public TableFrag_ViewBinding(TableFrag target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
