/*
 * Connects ClubOilsScopeDialog to its layout. It assigns the title view, the employee list and the
 * select-all checkbox from the inflated view, and routes the back icon to onViewClicked. unbind
 * clears those fields and the listener, and throws when called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public final class ClubOilsScopeDialog_ViewBinding implements Unbinder {
  private ClubOilsScopeDialog target;

  private View ivBackView;

  @UiThread
  public ClubOilsScopeDialog_ViewBinding(final ClubOilsScopeDialog target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is absent or the view has a different type, so the layout must
    // contain all three views.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleView'", TitleView.class);
    target.employeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_employee_list, "field 'employeeRecyclerView'", RecyclerView.class);
    target.selectAllEmployeesCheckbox = Utils.findRequiredViewAsType(source, R.id.switch_employee_all, "field 'selectAllEmployeesCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a second tap made before the first one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubOilsScopeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.employeeRecyclerView = null;
    target.selectAllEmployeesCheckbox = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
