/*
 * Connects the payment dialog's views. Four clickable rows are looked up, assigned to the dialog's
 * fields, kept here, and given debounced click listeners that all forward to onViewClicked. The
 * balance label and the custom list are assigned without listeners. unbind nulls the dialog's
 * fields and then detaches the listeners from the kept views.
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

public class PaySelectDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PaySelectDialog             target;

  private View                        llt_member_payView;
  private View                        llt_cash_payView;
  private View                        llt_supplementary_payView;
  private View                        llt_gift_card_collectView;

  public PaySelectDialog_ViewBinding(final PaySelectDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field and method when the inflated
    // layout lacks the id, and castView checks the view type.
    view = Utils.findRequiredView(source, R.id.llt_member_pay, "field 'llt_member_pay' and method 'onViewClicked'");
    target.llt_member_pay = Utils.castView(view, R.id.llt_member_pay, "field 'llt_member_pay'", LinearLayout.class);
    llt_member_payView = view;
    // The debouncing listener ignores a click that follows another too closely, which keeps a
    // double tap from reporting a pay type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are assigned directly and are not kept for unbinding.
    target.tv_member_tag = Utils.findRequiredViewAsType(source, R.id.tv_member_tag, "field 'tv_member_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_cash_pay, "field 'llt_cash_pay' and method 'onViewClicked'");
    target.llt_cash_pay = Utils.castView(view, R.id.llt_cash_pay, "field 'llt_cash_pay'", LinearLayout.class);
    llt_cash_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_supplementary_pay, "field 'llt_supplementary_pay' and method 'onViewClicked'");
    target.llt_supplementary_pay = Utils.castView(view, R.id.llt_supplementary_pay, "field 'llt_supplementary_pay'", LinearLayout.class);
    llt_supplementary_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rc_custom_list = Utils.findRequiredViewAsType(source, R.id.rc_custom_list, "field 'rc_custom_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llt_gift_card_collect, "field 'llt_gift_card_collect' and method 'onViewClicked'");
    target.llt_gift_card_collect = Utils.castView(view, R.id.llt_gift_card_collect, "field 'llt_gift_card_collect'", LinearLayout.class);
    llt_gift_card_collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySelectDialog target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_member_pay = null;
    target.tv_member_tag = null;
    target.llt_cash_pay = null;
    target.llt_supplementary_pay = null;
    target.rc_custom_list = null;
    target.llt_gift_card_collect = null;

    // Listeners are detached through the kept references, because the dialog's fields were already
    // nulled above.
    llt_member_payView.setOnClickListener(null);
    llt_member_payView = null;
    llt_cash_payView.setOnClickListener(null);
    llt_cash_payView = null;
    llt_supplementary_payView.setOnClickListener(null);
    llt_supplementary_payView = null;
    llt_gift_card_collectView.setOnClickListener(null);
    llt_gift_card_collectView = null;
  }
}
