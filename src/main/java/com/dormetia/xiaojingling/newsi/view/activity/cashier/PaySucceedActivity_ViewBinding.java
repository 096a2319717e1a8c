/*
 * Wires the payment-success screen's widgets into PaySucceedActivity's fields and connects two of
 * them to its click handler. The constructor looks up each view by resource ID under a source
 * view, casts it to the field's type and assigns it. The tv_ok and text_sumPrice views also get
 * debounced listeners that both call target.onViewClicked, so that method must tell them apart by
 * the view it receives. unbind reverses all of this and may run only once: it clears the fields,
 * detaches the two listeners and drops the target.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class PaySucceedActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. unbind sets it to null, and that null is what
   * marks the binding as cleared.
   */
  private PaySucceedActivity target;

  /**
   * Keeps the tv_ok view so unbind can remove its click listener.
   */
  private View view7f090b58;

  /**
   * Keeps the text_sumPrice view so unbind can remove its click listener.
   */
  private View view7f090946;

  public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaySucceedActivity_ViewBinding(final PaySucceedActivity target, View source) {
    this.target = target;

    View view;
    target.titlePaySucess = Utils.findRequiredViewAsType(source, R.id.title_pay_sucess, "field 'titlePaySucess'", TitleView.class);
    // A required lookup: if the ID is absent under source, Butter Knife's Utils throws with the
    // quoted field description in the message. A layout missing any of these IDs therefore fails
    // here, at bind time, rather than later.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f090b58 = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a quick double tap
    // gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sumPrice, "field 'textSumPrice' and method 'onViewClicked'");
    target.textSumPrice = Utils.castView(view, R.id.text_sumPrice, "field 'textSumPrice'", TextView.class);
    view7f090946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textMenberName = Utils.findRequiredViewAsType(source, R.id.text_menberName, "field 'textMenberName'", TextView.class);
    target.linMenberName = Utils.findRequiredViewAsType(source, R.id.lin_menber_name, "field 'linMenberName'", LinearLayout.class);
    target.textOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_orderMoney, "field 'textOrderMoney'", TextView.class);
    target.textRealMoney = Utils.findRequiredViewAsType(source, R.id.text_realMoney, "field 'textRealMoney'", TextView.class);
    target.textDisMoney = Utils.findRequiredViewAsType(source, R.id.text_disMoney, "field 'textDisMoney'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operatorName, "field 'tvOperatorName'", TextView.class);
    target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_outTradeNo, "field 'tvOutTradeNo'", TextView.class);
    target.tvOrderSucceed = Utils.findRequiredViewAsType(source, R.id.tv_order_succeed, "field 'tvOrderSucceed'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiptAmountName, "field 'tvReceiptAmount'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaySucceedActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be paired with exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePaySucess = null;
    target.tvOk = null;
    target.textSumPrice = null;
    target.textMenberName = null;
    target.linMenberName = null;
    target.textOrderMoney = null;
    target.textRealMoney = null;
    target.textDisMoney = null;
    target.textHint = null;
    target.tvPayType = null;
    target.tvOperatorName = null;
    target.tvOutTradeNo = null;
    target.tvOrderSucceed = null;
    target.tvReceiptAmount = null;
    target.llContainer = null;

    // Detaching the listeners matters because each anonymous listener captures target; left on the
    // views, they would keep the activity reachable through its views.
    view7f090b58.setOnClickListener(null);
    view7f090b58 = null;
    view7f090946.setOnClickListener(null);
    view7f090946 = null;
  }
}
