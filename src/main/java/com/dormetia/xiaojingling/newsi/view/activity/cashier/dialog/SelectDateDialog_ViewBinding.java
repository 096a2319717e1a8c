/*
 * Binds a SelectDateDialog to its layout. The ListView goes into pickerscrlllview. The cancel and
 * OK views are cast to Button fields and wired to onViewClicked through debouncing listeners.
 * unbind clears the three fields and removes both listeners, and it throws if called twice.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class SelectDateDialog_ViewBinding implements Unbinder {
    private SelectDateDialog target;

    /**
     * Kept only so unbind can remove the cancel and OK click listeners.
     */
    private View view7f090110;
    private View view7f09012a;

    @UiThread
    public SelectDateDialog_ViewBinding(final SelectDateDialog target, View source) {
        this.target = target;

        View view;
        target.pickerscrlllview = Utils.findRequiredViewAsType(source, R.id.rv_shift_log, "field 'pickerscrlllview'", ListView.class);
        // A single lookup serves both the Button field and the click wiring, so the same view is
        // cast and then given its listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        view7f09012a = view;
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
        SelectDateDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerscrlllview = null;
        target.btn_cancel = null;
        target.btn_ok = null;

        // The listeners are removed so later clicks no longer call into the released dialog.
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
        view7f09012a.setOnClickListener(null);
        view7f09012a = null;
    }
}
