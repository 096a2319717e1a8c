/*
 * Binds InvoiceOilDialog's list view and routes clicks on its cancel view to onViewClicked. unbind
 * nulls the list field, detaches the click listener and forgets the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class InvoiceOilDialog_ViewBinding implements Unbinder {
    private InvoiceOilDialog target;

    /**
     * Kept so unbind can detach the click listener from the cancel view.
     */
    private View view7f0906a5;

    @UiThread
    public InvoiceOilDialog_ViewBinding(final InvoiceOilDialog target, View source) {
        this.target = target;

        View view;
        target.rv_oil_card_type_list = Utils.findRequiredViewAsType(source, R.id.rv_oil_card_type_list, "field 'rv_oil_card_type_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.oil_card_type_cancel, "method 'onViewClicked'");
        view7f0906a5 = view;
        // DebouncingOnClickListener drops further debounced clicks until the main thread runs the
        // re-enable it posts, which keeps a fast double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceOilDialog target = this.target;
        // A repeated unbind throws instead of acting on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_oil_card_type_list = null;

        view7f0906a5.setOnClickListener(null);
        view7f0906a5 = null;
    }
}
