/*
 * Connects LockPayDiscountShowDialog to its layout. The constructor stores two lists, two text
 * views and an erasure row in the dialog's fields. Clicks on the erasure row, the close view and
 * the OK view all go to the dialog's onViewClicked, which must tell them apart by id. unbind can
 * run only once: it nulls those fields and removes all three click listeners through the view
 * references kept here.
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

public class LockPayDiscountShowDialog_ViewBinding implements Unbinder {
  private LockPayDiscountShowDialog target;

  private View ll_erasureView;

  /**
   * The close and OK views have no fields in the dialog, so these references are the only handles
   * unbind has on them.
   */
  private View cashierDiscountCloseView;

  private View cashierDiscountOkView;

  public LockPayDiscountShowDialog_ViewBinding(LockPayDiscountShowDialog target, View source) {
    this.target = target;

    View view;
    target.discountList = Utils.findRequiredViewAsType(source, R.id.cashier_discount_list, "field 'discountList'", RecyclerView.class);
    target.discountAmt = Utils.findRequiredViewAsType(source, R.id.cashier_discount_amt, "field 'discountAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_erasure, "field 'll_erasure' and method 'onViewClicked'");
    target.ll_erasure = Utils.castView(view, R.id.ll_erasure, "field 'll_erasure'", LinearLayout.class);
    ll_erasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_erasure = Utils.findRequiredViewAsType(source, R.id.tv_erasure, "field 'tv_erasure'", TextView.class);
    target.lock_activity_list = Utils.findRequiredViewAsType(source, R.id.lock_activity_list, "field 'lock_activity_list'", RecyclerView.class);
    // The description names only the method because this view has no field, but a missing id still
    // fails here with that text.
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
    LockPayDiscountShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountList = null;
    target.discountAmt = null;
    target.ll_erasure = null;
    target.tv_erasure = null;
    target.lock_activity_list = null;

    // Listeners are removed through the saved views, since the ll_erasure field was nulled above
    // and the close and OK views never had fields.
    ll_erasureView.setOnClickListener(null);
    ll_erasureView = null;
    cashierDiscountCloseView.setOnClickListener(null);
    cashierDiscountCloseView = null;
    cashierDiscountOkView.setOnClickListener(null);
    cashierDiscountOkView = null;
  }
}
