/*
 * Fills EmployeeListFrag's rvCommonEmployee from the inflated layout and clears it again in
 * unbind, which throws if called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class EmployeeListFrag_ViewBinding implements Unbinder {

    private EmployeeListFrag target;

    public EmployeeListFrag_ViewBinding(EmployeeListFrag target, View source) {
        this.target = target;
        // Throws if rv_common_employee is missing from source or is not a RecyclerView.
        target.rvCommonEmployee = Utils.findRequiredViewAsType(source, R.id.rv_common_employee, "field 'rvCommonEmployee'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmployeeListFrag target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvCommonEmployee = null;
    }
}
