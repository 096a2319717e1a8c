/*
 * Binds OrderBillSearchDgFrag's svSerchView field and sends debounced clicks on the scan icon to
 * its onViewClicked, keeping the icon view so unbind can detach the listener. unbind clears both,
 * and throws IllegalStateException if it is called a second time.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.serchview.SerchView;

public class OrderBillSearchDgFrag_ViewBinding implements Unbinder {
  private OrderBillSearchDgFrag target;

  private View view7f090449;

  @UiThread
  public OrderBillSearchDgFrag_ViewBinding(OrderBillSearchDgFrag target, View source) {
    this.target = target;

    // Throws when sv_serch_view is absent from the layout or is not a SerchView.
    target.svSerchView = Utils.findRequiredViewAsType(source, R.id.sv_serch_view, "field 'svSerchView'", SerchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBillSearchDgFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSerchView = null;

    view7f090449.setOnClickListener(null);
    view7f090449 = null;
  }
}
