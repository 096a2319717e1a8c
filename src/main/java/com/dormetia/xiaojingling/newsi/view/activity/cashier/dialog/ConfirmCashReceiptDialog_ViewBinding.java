/*
 * Connects ConfirmCashReceiptDialog to its inflated layout. The constructor looks up each view by
 * id, stores it in the dialog's fields and sends taps on the confirm and cancel views to
 * onViewClicked; unbind undoes all of it. findRequiredView throws when an id is missing from the
 * layout, so the layout must hold all five views.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class ConfirmCashReceiptDialog_ViewBinding implements Unbinder {
    private ConfirmCashReceiptDialog target;

    /**
     * Kept so unbind can still detach the click listeners after it has cleared the dialog's
     * fields.
     */
    private View btnConfirmView;
    private View tvCancelView;

    public ConfirmCashReceiptDialog_ViewBinding(final ConfirmCashReceiptDialog target, View source) {
        this.target = target;

        View view;
        target.tvConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt, "field 'tvConfirmReceipt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps reaches
        // onViewClicked only once.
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
        // The close icon is bound as a field only; its click handler is set by the dialog itself.
        target.ivCashClose = Utils.findRequiredViewAsType(source, R.id.iv_cash_close, "field 'ivCashClose'", ImageView.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmCashReceiptDialog target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvConfirmReceipt = null;
        target.btnConfirm = null;
        target.tvCancel = null;
        target.ivCashClose = null;
        target.tv_title_text = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
