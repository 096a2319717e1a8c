/*
 * Connects DiscountShowDialog to its inflated layout. The constructor finds each required view,
 * stores it in the dialog's fields, and sends clicks on the close, confirm and rounding views to
 * onViewClicked through debouncing listeners. unbind reverses this, clearing the dialog's fields
 * and detaching the listeners, and may run only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class DiscountShowDialog_ViewBinding implements Unbinder {
  private DiscountShowDialog target;

  private View llErasureView;
  private View cashierDiscountCloseView;
  private View cashierDiscountOkView;

  /**
   * Each lookup throws if the id is missing from source; the description string names the field or
   * method in that error.
   */
  public DiscountShowDialog_ViewBinding(final DiscountShowDialog target, View source) {
    this.target = target;

    View view;
    target.discountList = Utils.findRequiredViewAsType(source, R.id.cashier_discount_list, "field 'discountList'", RecyclerView.class);
    target.discountAmt = Utils.findRequiredViewAsType(source, R.id.cashier_discount_amt, "field 'discountAmt'", TextView.class);
    // The rounding row is both a bound field and a click target, so it is looked up once and kept
    // in llErasureView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_erasure, "field 'll_erasure' and method 'onViewClicked'");
    target.ll_erasure = Utils.castView(view, R.id.ll_erasure, "field 'll_erasure'", LinearLayout.class);
    llErasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_erasure = Utils.findRequiredViewAsType(source, R.id.tv_erasure, "field 'tv_erasure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cashier_discount_close, "method 'onViewClicked'");
    cashierDiscountCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashier_discount_ok, "method 'onViewClicked'");
    cashierDiscountOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountShowDialog target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountList = null;
    target.discountAmt = null;
    target.ll_erasure = null;
    target.tv_erasure = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // dialog.
    llErasureView.setOnClickListener(null);
    llErasureView = null;
    cashierDiscountCloseView.setOnClickListener(null);
    cashierDiscountCloseView = null;
    cashierDiscountOkView.setOnClickListener(null);
    cashierDiscountOkView = null;
  }
}
