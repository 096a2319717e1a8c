/*
 * Fills the list, cancel, OK and title fields of a SelectStoresDialog from the inflated layout and
 * clears them on unbind. Clicks are wired by the dialog itself in initClick, not here. A missing
 * id or a wrong view type makes the lookup throw.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SelectStoresDialog_ViewBinding implements Unbinder {
    private SelectStoresDialog target;

    @UiThread
    public SelectStoresDialog_ViewBinding(SelectStoresDialog target, View source) {
        this.target = target;

        target.oil_list = Utils.findRequiredViewAsType(source, R.id.oil_list, "field 'oil_list'", RecyclerView.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectStoresDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oil_list = null;
        target.btn_cancel = null;
        target.btn_ok = null;
        target.tv_title = null;
    }
}
