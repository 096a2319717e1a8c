/*
 * Connects the three view fields of InvoiceRecordsActivity to views in its layout by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument form searches any given root.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class InvoiceRecordsActivity_ViewBinding implements Unbinder {
  private InvoiceRecordsActivity target;

  @UiThread
  public InvoiceRecordsActivity_ViewBinding(InvoiceRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRecordsActivity_ViewBinding(InvoiceRecordsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.tv_invoice_balance = Utils.findRequiredViewAsType(source, R.id.tv_invoice_balance, "field 'tv_invoice_balance'", TextView.class);
    target.rv_invoice_records = Utils.findRequiredViewAsType(source, R.id.rv_invoice_records, "field 'rv_invoice_records'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordsActivity target = this.target;
    // A second unbind throws here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means the binding no longer holds the activity after
    // the fields below are cleared.
    this.target = null;

    target.title_common = null;
    target.tv_invoice_balance = null;
    target.rv_invoice_records = null;
  }
}
