/*
 * Binds the text view and check-mark image of a sex option row to the holder's tv and ivCheck
 * fields, and clears both on unbind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class EmployeeSexAdapter$EmployeeDetailsHolder_ViewBinding implements Unbinder {
    private EmployeeSexAdapter.EmployeeDetailsHolder target;

    public EmployeeSexAdapter$EmployeeDetailsHolder_ViewBinding(EmployeeSexAdapter.EmployeeDetailsHolder target,
            View source) {
        this.target = target;

        // Throws if tv_ or iv_check is missing from the source view or has a different widget
        // type.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        EmployeeSexAdapter.EmployeeDetailsHolder target = this.target;
        // unbind can run once; after that target is null and this check throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.ivCheck = null;
    }
}
