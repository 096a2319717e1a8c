/*
 * Binds the refund activity's fields to views in its layout and sends taps on the reprint view to
 * onViewClicked. unbind undoes all of this once. Binding has to finish before onRefundQuery writes
 * to any of the rows.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;

public class RefundQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private RefundQueryActivity target;

  private View view7f090ae7;

  public RefundQueryActivity_ViewBinding(RefundQueryActivity target) {
    // With no root view given, the window's decor view is searched, so every ID from the activity
    // layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public RefundQueryActivity_ViewBinding(final RefundQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, so a
    // changed layout fails here and not later with a null.
    target.iivRefundAmount = Utils.findRequiredViewAsType(source, R.id.iiv_refundAmount, "field 'iivRefundAmount'", IconItemView.class);
    target.iivTime = Utils.findRequiredViewAsType(source, R.id.iiv_time, "field 'iivTime'", IconItemView.class);
    target.iivStatus = Utils.findRequiredViewAsType(source, R.id.iiv_status, "field 'iivStatus'", IconItemView.class);
    target.iivPayType = Utils.findRequiredViewAsType(source, R.id.iiv_pay_type, "field 'iivPayType'", IconItemView.class);
    target.iivRefundNo = Utils.findRequiredViewAsType(source, R.id.iiv_refundNo, "field 'iivRefundNo'", IconItemView.class);
    target.iivOutTradeNo = Utils.findRequiredViewAsType(source, R.id.iiv_outTradeNo, "field 'iivOutTradeNo'", IconItemView.class);
    target.iivRefundReason = Utils.findRequiredViewAsType(source, R.id.iiv_refundReason, "field 'iivRefundReason'", IconItemView.class);
    // The reprint view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_late_print, "field 'tvLatePrint' and method 'onViewClicked'");
    target.tvLatePrint = Utils.castView(view, R.id.tv_late_print, "field 'tvLatePrint'", TextView.class);
    view7f090ae7 = view;
    // ButterKnife's debouncing listener drops repeated clicks before it re-arms; this is separate
    // from the activity's own 2500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iivOperator = Utils.findRequiredViewAsType(source, R.id.iiv_operator, "field 'iivOperator'", IconItemView.class);
  }

  @Override
  public void unbind() {
    RefundQueryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iivRefundAmount = null;
    target.iivTime = null;
    target.iivStatus = null;
    target.iivPayType = null;
    target.iivRefundNo = null;
    target.iivOutTradeNo = null;
    target.iivRefundReason = null;
    target.tvLatePrint = null;
    target.iivOperator = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    view7f090ae7.setOnClickListener(null);
    view7f090ae7 = null;
  }
}
