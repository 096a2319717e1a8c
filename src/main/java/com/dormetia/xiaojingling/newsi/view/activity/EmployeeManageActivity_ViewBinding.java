/*
 * Binds the employee-management screen's list, title bar and refresh layout from a root view into
 * the activity's fields, and unbind clears them again. No listeners are attached here, so unbind
 * only has to null the three fields.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.titleview.TitleView;

public class EmployeeManageActivity_ViewBinding implements Unbinder {
  private EmployeeManageActivity target;

  @UiThread
  public EmployeeManageActivity_ViewBinding(EmployeeManageActivity target) {
    // Searches from the window's decor view, which covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManageActivity_ViewBinding(EmployeeManageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the string only feeds that
    // error message.
    target.mEmployeeManageRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mEmployeeManageRv'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmployeeManageRv = null;
    target.titleView = null;
    target.srlRefreshLayout = null;
  }
}
