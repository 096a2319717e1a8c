/*
 * Wires the unit dialog's two option rows. Each row is looked up in the inflated view, stored on
 * the dialog, kept here for unbinding, and given a debounced click listener that forwards to
 * onViewClicked.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilUnitSelectDialog_ViewBinding implements Unbinder {
  private OilUnitSelectDialog         target;

  private View                        llt_mView;
  private View                        llt_kgView;

  public OilUnitSelectDialog_ViewBinding(final OilUnitSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the inflated layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.llt_m, "field 'llt_m' and method 'onViewClicked'");
    target.llt_m = Utils.castView(view, R.id.llt_m, "field 'llt_m'", LinearLayout.class);
    llt_mView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap cannot
    // dismiss and report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_kg, "field 'llt_kg' and method 'onViewClicked'");
    target.llt_kg = Utils.castView(view, R.id.llt_kg, "field 'llt_kg'", LinearLayout.class);
    llt_kgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OilUnitSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_m = null;
    target.llt_kg = null;

    // Listeners are removed through the kept views, because the dialog's fields were nulled above
    // and no longer reach them.
    llt_mView.setOnClickListener(null);
    llt_mView = null;
    llt_kgView.setOnClickListener(null);
    llt_kgView = null;
  }
}
