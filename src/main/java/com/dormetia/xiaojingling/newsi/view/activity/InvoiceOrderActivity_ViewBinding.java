/*
 * Connects the views of InvoiceOrderActivity's layout to its fields and routes clicks on the order
 * number and on the save and print buttons to onClickView. The constructor looks up each view by
 * id, fails if one is missing or of the wrong type, and keeps the three clickable views so unbind
 * can detach their listeners. unbind may run once. It nulls every field and listener, and a second
 * call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class InvoiceOrderActivity_ViewBinding implements Unbinder {
    private InvoiceOrderActivity target;

    /**
     * This and the next two views are kept only so unbind can remove their click listeners.
     */
    private View tvOrderNoView;
    private View btSaveInvoiceCodeView;
    private View btPrintInvoiceCodeView;

    public InvoiceOrderActivity_ViewBinding(InvoiceOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceOrderActivity_ViewBinding(final InvoiceOrderActivity target, View source) {
        this.target = target;

        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        target.ll_invoice_details = Utils.findRequiredViewAsType(source, R.id.ll_invoice_details, "field 'll_invoice_details'", LinearLayout.class);
        View view;
        // tv_order_no is both a field and a click target. It is found once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no' and method 'onClickView'");
        target.tv_order_no = Utils.castView(view, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        tvOrderNoView = view;
        // ButterKnife's debouncing listener ignores a click that comes right after another, so a
        // fast double tap runs onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_invoice_price = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tv_invoice_price'", TextView.class);
        target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
        target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
        target.tv_invoice_operator = Utils.findRequiredViewAsType(source, R.id.tv_invoice_operator, "field 'tv_invoice_operator'", TextView.class);
        target.iv_invoice_code = Utils.findRequiredViewAsType(source, R.id.iv_invoice_code, "field 'iv_invoice_code'", ImageView.class);
        target.tv_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tv_invoice_money'", TextView.class);
        target.tv_invoice_status = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tv_invoice_status'", TextView.class);
        target.tv_invoice_no = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tv_invoice_no'", TextView.class);
        // The save and print buttons have no field on the activity. Only their click listeners are
        // bound.
        view = Utils.findRequiredView(source, R.id.bt_save_invoice_code, "method 'onClickView'");
        btSaveInvoiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_print_invoice_code, "method 'onClickView'");
        btPrintInvoiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated call hits the exception above.
        this.target = null;

        target.title_common = null;
        target.ll_invoice_details = null;
        target.tv_order_no = null;
        target.tv_invoice_price = null;
        target.tv_invoice_date = null;
        target.tv_invoice_type = null;
        target.tv_invoice_operator = null;
        target.iv_invoice_code = null;
        target.tv_invoice_money = null;
        target.tv_invoice_status = null;
        target.tv_invoice_no = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous click handlers.
        tvOrderNoView.setOnClickListener(null);
        tvOrderNoView = null;
        btSaveInvoiceCodeView.setOnClickListener(null);
        btSaveInvoiceCodeView = null;
        btPrintInvoiceCodeView.setOnClickListener(null);
        btPrintInvoiceCodeView = null;
    }
}
