/*
 * Binds the name text and check button of a ClubOilsScopeAdapter.StaffHolder from its row view by
 * id, and later releases them. The constructor stores both views on the holder. unbind clears them
 * and throws if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public final class ClubOilsScopeAdapter$StaffHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which marks the binding as released.
     */
    private ClubOilsScopeAdapter.StaffHolder target;

    public ClubOilsScopeAdapter$StaffHolder_ViewBinding(ClubOilsScopeAdapter.StaffHolder target, View source) {
        this.target = target;

        target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_employee__name, "field 'itemName'", TextView.class);
        target.rb_check = Utils.findRequiredViewAsType(source, R.id.rb_employee_check, "field 'rb_check'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ClubOilsScopeAdapter.StaffHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemName = null;
        target.rb_check = null;
    }
}
