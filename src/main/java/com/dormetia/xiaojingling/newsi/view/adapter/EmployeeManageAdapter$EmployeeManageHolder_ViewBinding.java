/*
 * Binds the single IconItemView of an employee management row to the holder's iivEmployee field
 * and sets it back to null on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;

public class EmployeeManageAdapter$EmployeeManageHolder_ViewBinding implements Unbinder{
    private EmployeeManageAdapter.EmployeeManageHolder target;

    public EmployeeManageAdapter$EmployeeManageHolder_ViewBinding(EmployeeManageAdapter.EmployeeManageHolder target,
            View source) {
        this.target = target;

        // Throws if iiv_employee is missing from the source view or is not an IconItemView.
        target.iivEmployee = Utils.findRequiredViewAsType(source, R.id.iiv_employee, "field 'iivEmployee'", IconItemView.class);
    }

    @Override
    public void unbind() {
        EmployeeManageAdapter.EmployeeManageHolder target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iivEmployee = null;
    }
}
