/*
 * Connects an EmployeeDialog to its layout. The constructor finds three text views and one linear
 * layout in the given root view and stores them in the dialog's fields. Clicks on all three text
 * views go to the dialog's single onViewClicked, which has to tell them apart by view id. unbind
 * can run only once after construction: it nulls those fields and removes the listeners through
 * the view references this class keeps.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class EmployeeDialog_ViewBinding implements Unbinder {
  private EmployeeDialog target;

  /**
   * Kept apart from the dialog's field so unbind can still remove the listener after it has nulled
   * that field.
   */
  private View tvPrintAllEmployeesView;

  private View tvPrintCurrentCashierView;

  private View tvCancelView;

  public EmployeeDialog_ViewBinding(EmployeeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // renamed or removed id shows up here when the dialog is bound rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_print_all_employees, "field 'tvPrintAllEmployees' and method 'onViewClicked'");
    target.tvPrintAllEmployees = Utils.castView(view, R.id.tv_print_all_employees, "field 'tvPrintAllEmployees'", TextView.class);
    tvPrintAllEmployeesView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs again after it
    // passes one on, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_current_cashier, "field 'tvPrintCurrentCashier' and method 'onViewClicked'");
    target.tvPrintCurrentCashier = Utils.castView(view, R.id.tv_print_current_cashier, "field 'tvPrintCurrentCashier'", TextView.class);
    tvPrintCurrentCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The range container gets no click listener, so no separate view reference is kept for it.
    target.llEmployeeRangeContainer = Utils.findRequiredViewAsType(source, R.id.ll_employee_range_container, "field 'llEmployeeRangeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmployeeDialog target = this.target;
    // A second call throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrintAllEmployees = null;
    target.tvPrintCurrentCashier = null;
    target.tvCancel = null;
    target.llEmployeeRangeContainer = null;

    // Removing the listeners matters because each anonymous listener holds the dialog it was
    // created for.
    tvPrintAllEmployeesView.setOnClickListener(null);
    tvPrintAllEmployeesView = null;
    tvPrintCurrentCashierView.setOnClickListener(null);
    tvPrintCurrentCashierView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
