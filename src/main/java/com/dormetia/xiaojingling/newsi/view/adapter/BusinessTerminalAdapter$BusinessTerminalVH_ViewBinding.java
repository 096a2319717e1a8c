/*
 * Connects each view field of BusinessTerminalAdapter.BusinessTerminalVH to the view with the
 * matching id inside an item's root view, and later clears those fields. ButterKnife.bind in the
 * holder's constructor finds this class by its name and runs the constructor, which does every
 * lookup at once. unbind undoes that work. The single target field ties the two together: the
 * constructor sets it and the first unbind nulls it, so unbind works only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.expand.ExpandLayout;

public class BusinessTerminalAdapter$BusinessTerminalVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays set until unbind, and a null value afterwards marks the binding
   * as cleared.
   */
  private BusinessTerminalAdapter.BusinessTerminalVH target;

  /**
   * source is the item's root view, and every id is searched below it. The inflated item layout
   * must therefore contain all 26 ids, or construction stops at the first one that is missing.
   */
  public BusinessTerminalAdapter$BusinessTerminalVH_ViewBinding(BusinessTerminalAdapter.BusinessTerminalVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is not of the given class. A layout change therefore shows up here rather than as a
    // null field later.
    target.tvWechatOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_order_amt, "field 'tvWechatOrderAmt'", TextView.class);
    target.tvTerminalName = Utils.findRequiredViewAsType(source, R.id.tv_terminal_name, "field 'tvTerminalName'", TextView.class);
    target.tvTotalAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_vs_cnt, "field 'tvTotalAmtVsCnt'", TextView.class);
    // The expandable section is looked up as ExpandLayout, so the layout must use that view class
    // for el_expand_layout.
    target.elExpandLayout = Utils.findRequiredViewAsType(source, R.id.el_expand_layout, "field 'elExpandLayout'", ExpandLayout.class);
    target.tvWechatTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_trade_amt, "field 'tvWechatTradeAmt'", TextView.class);
    target.tvWechatRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_refund_amt, "field 'tvWechatRefundAmt'", TextView.class);
    target.tvAlipayOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_order_amt, "field 'tvAlipayOrderAmt'", TextView.class);
    target.tvAlipayTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_trade_amt, "field 'tvAlipayTradeAmt'", TextView.class);
    target.tvAlipayRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_refund_amt, "field 'tvAlipayRefundAmt'", TextView.class);
    target.tvMemberOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_order_amt, "field 'tvMemberOrderAmt'", TextView.class);
    target.tvMemberActualAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_actual_amt, "field 'tvMemberActualAmt'", TextView.class);
    target.tvMemberRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_refund_amt, "field 'tvMemberRefundAmt'", TextView.class);
    target.tvPosOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_pos_order_amt, "field 'tvPosOrderAmt'", TextView.class);
    target.tvPosTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_pos_trade_amt, "field 'tvPosTradeAmt'", TextView.class);
    target.tvPosRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_pos_refund_amt, "field 'tvPosRefundAmt'", TextView.class);
    target.tvTotalOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_order_amt, "field 'tvTotalOrderAmt'", TextView.class);
    target.tvTotalTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_trade_amt, "field 'tvTotalTradeAmt'", TextView.class);
    target.tvTotalRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_refund_amt, "field 'tvTotalRefundAmt'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQpOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_qp_order_amt, "field 'tvQpOrderAmt'", TextView.class);
    target.tvQpTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_qp_trade_amt, "field 'tvQpTradeAmt'", TextView.class);
    target.tvQpRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_qp_refund_amt, "field 'tvQpRefundAmt'", TextView.class);
    target.tvCashOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_cash_order_amt, "field 'tvCashOrderAmt'", TextView.class);
    target.tvCashTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_cash_trade_amt, "field 'tvCashTradeAmt'", TextView.class);
    target.tvCashRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_cash_refund_amt, "field 'tvCashRefundAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTerminalAdapter.BusinessTerminalVH target = this.target;
    // A second unbind, or one after the target was already released, fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above sees null on any
    // later call.
    this.target = null;

    // Nulling every view field lets the holder stop referencing the item views. Code that reads
    // these fields after unbind will see null.
    target.tvWechatOrderAmt = null;
    target.tvTerminalName = null;
    target.tvTotalAmtVsCnt = null;
    target.elExpandLayout = null;
    target.tvWechatTradeAmt = null;
    target.tvWechatRefundAmt = null;
    target.tvAlipayOrderAmt = null;
    target.tvAlipayTradeAmt = null;
    target.tvAlipayRefundAmt = null;
    target.tvMemberOrderAmt = null;
    target.tvMemberActualAmt = null;
    target.tvMemberRefundAmt = null;
    target.tvPosOrderAmt = null;
    target.tvPosTradeAmt = null;
    target.tvPosRefundAmt = null;
    target.tvTotalOrderAmt = null;
    target.tvTotalTradeAmt = null;
    target.tvTotalRefundAmt = null;
    target.ivArrow = null;
    target.tvTitle = null;
    target.tvQpOrderAmt = null;
    target.tvQpTradeAmt = null;
    target.tvQpRefundAmt = null;
    target.tvCashOrderAmt = null;
    target.tvCashTradeAmt = null;
    target.tvCashRefundAmt = null;
  }
}
