/*
 * Connects the activity's seven annotated view fields to views in its layout by ID, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup goes through a helper that requires the view to exist with the expected type.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class AddYYWDeviceActivity_ViewBinding implements Unbinder {
    private AddYYWDeviceActivity target;

    public AddYYWDeviceActivity_ViewBinding(AddYYWDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddYYWDeviceActivity_ViewBinding(AddYYWDeviceActivity target, View source) {
        this.target = target;

        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.edit_id = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'edit_id'", EditText.class);
        target.tv_crashName = Utils.findRequiredViewAsType(source, R.id.tv_crashName, "field 'tv_crashName'", TextView.class);
        target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
        target.tv_cash_desk = Utils.findRequiredViewAsType(source, R.id.tv_cash_desk, "field 'tv_cash_desk'", TextView.class);
        target.rl_cash_desk = Utils.findRequiredViewAsType(source, R.id.rl_cash_desk, "field 'rl_cash_desk'", RelativeLayout.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    public void unbind() {
        AddYYWDeviceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing. The target is cleared first,
        // so the binding keeps no reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleCommon = null;
        target.edit_id = null;
        target.tv_crashName = null;
        target.tv_merchant_name = null;
        target.tv_cash_desk = null;
        target.rl_cash_desk = null;
        target.tv_sure = null;
    }
}
