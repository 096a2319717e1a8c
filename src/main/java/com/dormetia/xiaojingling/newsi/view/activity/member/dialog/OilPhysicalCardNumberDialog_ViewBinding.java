/*
 * Binds OilPhysicalCardNumberDialog's input field and routes clicks on its cancel and OK views to
 * the same onViewClicked, which tells the two apart by id. unbind nulls the field, detaches both
 * click listeners and forgets the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilPhysicalCardNumberDialog_ViewBinding implements Unbinder {
    private OilPhysicalCardNumberDialog target;

    /**
     * Each clicked view is stored so unbind can remove its listener.
     */
    private View view7f090217;
    private View view7f090219;

    @UiThread
    public OilPhysicalCardNumberDialog_ViewBinding(final OilPhysicalCardNumberDialog target, View source) {
        this.target = target;

        View view;
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.dialog_oil_physical_number, "field 'cardNumber'", EditText.class);
        // Both buttons use the method named in the error text; a missing id throws here, during
        // binding.
        view = Utils.findRequiredView(source, R.id.dialog_oil_physical_cancel, "method 'onViewClicked'");
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_oil_physical_ok, "method 'onViewClicked'");
        view7f090219 = view;
        // Debounced like cancel, so a double tap on OK reaches onViewClicked only once until the
        // main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OilPhysicalCardNumberDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.cardNumber = null;

        // Removing the listeners stops the released views from calling back into the dialog.
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
    }
}
