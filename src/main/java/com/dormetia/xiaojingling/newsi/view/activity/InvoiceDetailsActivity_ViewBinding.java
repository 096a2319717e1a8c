/*
 * Binds the six views that InvoiceDetailsActivity shows into its fields, looking each one up by
 * id, and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view, so the layout must already be set. After the first unbind, a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get written. It is nulled on unbind, and a null value is how a
     * second unbind is detected.
     */
    private InvoiceDetailsActivity target;

    public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
        // The decor view holds the whole window, so any bound id anywhere in the content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails at once if the id is missing from the layout
        // or the view has another type, so a layout change surfaces here rather than as a later
        // null.
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        target.tv_invoice_no = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tv_invoice_no'", TextView.class);
        target.tv_invoice_balance = Utils.findRequiredViewAsType(source, R.id.tv_invoice_balance, "field 'tv_invoice_balance'", TextView.class);
        target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
        target.tv_invoice_operator = Utils.findRequiredViewAsType(source, R.id.tv_invoice_operator, "field 'tv_invoice_operator'", TextView.class);
        target.tv_invoice_consumption = Utils.findRequiredViewAsType(source, R.id.tv_invoice_consumption, "field 'tv_invoice_consumption'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated call hits the exception above
        // instead of quietly running again.
        this.target = null;

        target.title_common = null;
        target.tv_invoice_no = null;
        target.tv_invoice_balance = null;
        target.tv_invoice_date = null;
        target.tv_invoice_operator = null;
        target.tv_invoice_consumption = null;
    }
}
