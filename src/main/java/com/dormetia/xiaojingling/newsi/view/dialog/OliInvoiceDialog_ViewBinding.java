/*
 * Wires OliInvoiceDialog's three invoice views to onViewClicked through DebouncingOnClickListener,
 * which drops rapid repeat taps. No fields are bound, because the dialog uses click handlers only.
 * Each view is kept so that unbind can detach its listener.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OliInvoiceDialog_ViewBinding implements Unbinder {
  private OliInvoiceDialog target;

  /**
   * The oil_invoice view, kept so unbind can clear its listener.
   */
  private View view2131297967;

  /**
   * The oil_invoice_vat view, kept so unbind can clear its listener.
   */
  private View view2131297969;

  /**
   * The oil_invoice_cancel view, kept so unbind can clear its listener.
   */
  private View view2131297968;

  @UiThread
  public OliInvoiceDialog_ViewBinding(OliInvoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming onViewClicked if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.oil_invoice, "method 'onViewClicked'");
    view2131297967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_invoice_vat, "method 'onViewClicked'");
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_invoice_cancel, "method 'onViewClicked'");
    view2131297968 = view;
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
    OliInvoiceDialog target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
  }
}
