/*
 * Binds the invoice row holder's four view fields to views found in the row, and nulls them again
 * on unbind. It is created when the holder's constructor calls ButterKnife.bind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class InvoiceRecordsAdapter$viewHolder_ViewBinding implements Unbinder {
  private InvoiceRecordsAdapter.viewHolder target;

  public InvoiceRecordsAdapter$viewHolder_ViewBinding(InvoiceRecordsAdapter.viewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids makes the binding throw
    // instead of leaving a null field.
    target.tv_invoice_balance = Utils.findRequiredViewAsType(source, R.id.tv_invoice_balance, "field 'tv_invoice_balance'", TextView.class);
    target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceRecordsAdapter.viewHolder target = this.target;
    // unbind may run once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invoice_balance = null;
    target.tv_invoice_date = null;
    target.line = null;
    target.item_bg = null;
  }
}
