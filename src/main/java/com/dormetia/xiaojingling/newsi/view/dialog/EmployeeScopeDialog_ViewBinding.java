/*
 * Binds three fields of EmployeeScopeDialog by id (a TitleView, a RecyclerView and a CheckBox) and
 * routes clicks on the iv_back view to its onViewClicked. The back view is not stored on the
 * target, so only this binding holds it, which lets unbind remove its listener.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public final class EmployeeScopeDialog_ViewBinding implements Unbinder {
  private EmployeeScopeDialog target;

  /**
   * The only reference to the back view, kept so unbind can detach its listener.
   */
  private View ivBackView;

  public EmployeeScopeDialog_ViewBinding(final EmployeeScopeDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleView'", TitleView.class);
    target.employeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_employee_list, "field 'employeeRecyclerView'", RecyclerView.class);
    target.selectAllEmployeesCheckbox = Utils.findRequiredViewAsType(source, R.id.switch_employee_all, "field 'selectAllEmployeesCheckbox'", CheckBox.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so rapid repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeScopeDialog target = this.target;
    // Throws on a second call, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.employeeRecyclerView = null;
    target.selectAllEmployeesCheckbox = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
