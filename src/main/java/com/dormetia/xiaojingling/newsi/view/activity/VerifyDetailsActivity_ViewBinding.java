/*
 * Attaches VerifyDetailsActivity's view fields to views found by resource id, and detaches them in
 * unbind. The one-argument constructor searches the whole window through the decor view, while the
 * two-argument one accepts any root view. Each required lookup throws if the id is missing or the
 * view has the wrong type, and its description string names the field in that error. The OK view
 * is kept in tvOkView so that unbind can remove the click listener it installs. unbind may run
 * once per binding; a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class VerifyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private VerifyDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the OK view.
   */
  private View tvOkView;

  public VerifyDetailsActivity_ViewBinding(VerifyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyDetailsActivity_ViewBinding(final VerifyDetailsActivity target, View source) {
    this.target = target;

    target.tvOrderSucceed = Utils.findRequiredViewAsType(source, R.id.tv_order_succeed, "field 'tvOrderSucceed'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvReceiptAmountName = Utils.findRequiredViewAsType(source, R.id.tv_receiptAmountName, "field 'tvReceiptAmountName'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    // The OK view is looked up before the cast because the same view both fills tvOk and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself on the
    // next main-thread pass, so finish is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvFetchCode = Utils.findRequiredViewAsType(source, R.id.tv_fetchCode, "field 'tvFetchCode'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveTel = Utils.findRequiredViewAsType(source, R.id.tv_receiveTel, "field 'tvReceiveTel'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderRemark, "field 'tvOrderRemark'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discountAmount, "field 'tvDiscountAmount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiptAmount, "field 'tvReceiptAmount'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.llOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_orderRemark, "field 'llOrderRemark'", LinearLayout.class);
    target.llRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_refundAmount, "field 'llRefundAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderSucceed = null;
    target.tvPayType = null;
    target.tvReceiptAmountName = null;
    target.textHint = null;
    target.llContainer = null;
    target.tvOk = null;
    target.tvOrderType = null;
    target.tvFetchCode = null;
    target.tvReceiveName = null;
    target.tvReceiveTel = null;
    target.tvCreateTime = null;
    target.tvOrderRemark = null;
    target.tvTotalAmount = null;
    target.tvDiscountAmount = null;
    target.tvRefundAmount = null;
    target.tvReceiptAmount = null;
    target.tvCurrentTime = null;
    target.llOrderRemark = null;
    target.llRefundAmount = null;

    // Removing the listener stops the OK view from keeping a reference back to the activity
    // through the anonymous listener.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
