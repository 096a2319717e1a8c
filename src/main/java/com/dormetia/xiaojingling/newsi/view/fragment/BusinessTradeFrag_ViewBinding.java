/*
 * Looks up 55 views in an inflated layout by resource id and writes each one into a same-named
 * field of a BusinessTradeFrag, then later clears them. The constructor does every lookup in one
 * pass and keeps the fragment in target. unbind may then be called once, and it nulls target and
 * all 55 fields in the same order they were set. Adding a view means adding both a lookup line in
 * the constructor and a matching null line in unbind.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

/**
 * Implements Unbinder so the owner can keep this object and later release every binding through
 * one unbind call.
 */
public class BusinessTradeFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and once
   * it is null, that marks the bindings as already cleared.
   */
  private BusinessTradeFrag target;

  /**
   * Must run on the main thread, and source must be the root of a layout that contains every id
   * below. The fields are assigned directly on target, so they must be visible from this package.
   */
  @UiThread
  public BusinessTradeFrag_ViewBinding(BusinessTradeFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. If the id is absent or the view has another type, it throws IllegalStateException.
    // The quoted field description is what appears in that message, so it should keep naming the
    // field it fills.
    target.tvTotalOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_order_amt, "field 'tvTotalOrderAmt'", TextView.class);
    target.tvTotalTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_trade_amt, "field 'tvTotalTradeAmt'", TextView.class);
    target.tvTotalOrderCnt = Utils.findRequiredViewAsType(source, R.id.tv_total_order_cnt, "field 'tvTotalOrderCnt'", TextView.class);
    target.tvTotalRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_refund_amt, "field 'tvTotalRefundAmt'", TextView.class);
    target.tvTotalRefundCnt = Utils.findRequiredViewAsType(source, R.id.tv_total_refund_cnt, "field 'tvTotalRefundCnt'", TextView.class);
    target.tvTotalDiscountableAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_discountable_amt, "field 'tvTotalDiscountableAmt'", TextView.class);
    target.tvTotalTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_total_trade_fee, "field 'tvTotalTradeFee'", TextView.class);
    target.tvSettleAmt = Utils.findRequiredViewAsType(source, R.id.tv_settle_amt, "field 'tvSettleAmt'", TextView.class);
    // From here the lookups come in groups with a different prefix each, sharing endings such as
    // AmtVsCnt, TradeFee and SettleAmt. The ids are not uniform between groups (tv_wx_money_vs_num
    // sits next to tv_wechat_refund_amt_vs_cnt), so each must be copied from the layout exactly
    // rather than derived from a pattern.
    target.tvWxMoneyVsNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_money_vs_num, "field 'tvWxMoneyVsNum'", TextView.class);
    target.tvWxDiscountableAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_wx_discountable_amt_vs_cnt, "field 'tvWxDiscountableAmtVsCnt'", TextView.class);
    target.tvWechatRefundAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_refund_amt_vs_cnt, "field 'tvWechatRefundAmtVsCnt'", TextView.class);
    target.tvWechatTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_trade_amt_vs_cnt, "field 'tvWechatTradeAmtVsCnt'", TextView.class);
    target.tvWechatTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_wechat_trade_fee, "field 'tvWechatTradeFee'", TextView.class);
    target.tvWechatSettleAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_settle_amt, "field 'tvWechatSettleAmt'", TextView.class);
    target.tvOrderMoneyVsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_money_vs_num, "field 'tvOrderMoneyVsNum'", TextView.class);
    target.tvOrderDiscountableAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_order_discountable_amt_vs_cnt, "field 'tvOrderDiscountableAmtVsCnt'", TextView.class);
    target.tvOrderRefundAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_amt_vs_cnt, "field 'tvOrderRefundAmtVsCnt'", TextView.class);
    target.tvOrderTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_order_trade_amt_vs_cnt, "field 'tvOrderTradeAmtVsCnt'", TextView.class);
    target.tvOrderTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_order_trade_fee, "field 'tvOrderTradeFee'", TextView.class);
    target.tvOrderSettleAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_settle_amt, "field 'tvOrderSettleAmt'", TextView.class);
    target.tvAlipayOrderAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_order_amt_vs_cnt, "field 'tvAlipayOrderAmtVsCnt'", TextView.class);
    // This id ends in _amt_cnt instead of the _amt_vs_cnt used by its neighbours, and the Qp group
    // below does the same. The lookup uses the id as written, so it must match the layout element
    // exactly.
    target.tvAlipayDiscountableAmtCnt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_discountable_amt_cnt, "field 'tvAlipayDiscountableAmtCnt'", TextView.class);
    target.tvAlipayRefundAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_refund_amt_vs_cnt, "field 'tvAlipayRefundAmtVsCnt'", TextView.class);
    target.tvAlipayTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_trade_amt_vs_cnt, "field 'tvAlipayTradeAmtVsCnt'", TextView.class);
    target.tvAlipayTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_alipay_trade_fee, "field 'tvAlipayTradeFee'", TextView.class);
    target.tvAlipaySettleAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_settle_amt, "field 'tvAlipaySettleAmt'", TextView.class);
    target.tvMemberOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_order_amt, "field 'tvMemberOrderAmt'", TextView.class);
    target.tvMemberOrderCnt = Utils.findRequiredViewAsType(source, R.id.tv_member_order_cnt, "field 'tvMemberOrderCnt'", TextView.class);
    target.tvMemberRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_refund_amt, "field 'tvMemberRefundAmt'", TextView.class);
    target.tvMemberRefundCnt = Utils.findRequiredViewAsType(source, R.id.tv_member_refund_cnt, "field 'tvMemberRefundCnt'", TextView.class);
    target.tvMemberTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_member_trade_amt_vs_cnt, "field 'tvMemberTradeAmtVsCnt'", TextView.class);
    target.tvMemberDiscountableAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_member_discountable_amt_vs_cnt, "field 'tvMemberDiscountableAmtVsCnt'", TextView.class);
    target.tvPosOrderAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_pos_order_amt_vs_cnt, "field 'tvPosOrderAmtVsCnt'", TextView.class);
    target.tvPosDiscountableAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_pos_discountable_amt_vs_cnt, "field 'tvPosDiscountableAmtVsCnt'", TextView.class);
    target.tvPosRefundAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_pos_refund_amt_vs_cnt, "field 'tvPosRefundAmtVsCnt'", TextView.class);
    target.tvPosTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_pos_trade_amt_vs_cnt, "field 'tvPosTradeAmtVsCnt'", TextView.class);
    target.tvPosTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_pos_trade_fee, "field 'tvPosTradeFee'", TextView.class);
    target.tvPosSettleAmt = Utils.findRequiredViewAsType(source, R.id.tv_pos_settle_amt, "field 'tvPosSettleAmt'", TextView.class);
    target.tvQpOrderAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_qp_order_amt_vs_cnt, "field 'tvQpOrderAmtVsCnt'", TextView.class);
    target.tvQpDiscountableAmtCnt = Utils.findRequiredViewAsType(source, R.id.tv_qp_discountable_amt_cnt, "field 'tvQpDiscountableAmtCnt'", TextView.class);
    target.tvQpRefundAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_qp_refund_amt_vs_cnt, "field 'tvQpRefundAmtVsCnt'", TextView.class);
    target.tvQpTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_qp_trade_amt_vs_cnt, "field 'tvQpTradeAmtVsCnt'", TextView.class);
    target.tvQpTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_qp_trade_fee, "field 'tvQpTradeFee'", TextView.class);
    target.tvQpSettleAmt = Utils.findRequiredViewAsType(source, R.id.tv_qp_settle_amt, "field 'tvQpSettleAmt'", TextView.class);
    target.tvCashOrderAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_cash_order_amt_vs_cnt, "field 'tvCashOrderAmtVsCnt'", TextView.class);
    target.tvCashDiscountableAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_cash_discountable_amt_vs_cnt, "field 'tvCashDiscountableAmtVsCnt'", TextView.class);
    target.tvCashRefundAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_cash_refund_amt_vs_cnt, "field 'tvCashRefundAmtVsCnt'", TextView.class);
    target.tvCashTradeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_cash_trade_amt_vs_cnt, "field 'tvCashTradeAmtVsCnt'", TextView.class);
    // The id contains a capital letter (giveChange). Resource ids are matched as written, so the
    // layout must use the same casing.
    target.tvCashGiveChangeAmtVsCnt = Utils.findRequiredViewAsType(source, R.id.tv_cash_giveChange_amt_vs_cnt, "field 'tvCashGiveChangeAmtVsCnt'", TextView.class);
    // The last six lookups use LinearLayout, ImageView and RecyclerView instead of TextView. The
    // class argument must match the element in the layout, or the lookup throws instead of
    // casting.
    target.ll_oil = Utils.findRequiredViewAsType(source, R.id.ll_oil, "field 'll_oil'", LinearLayout.class);
    target.iv_arrow_gun = Utils.findRequiredViewAsType(source, R.id.iv_arrow_gun, "field 'iv_arrow_gun'", ImageView.class);
    target.rv_oilGun = Utils.findRequiredViewAsType(source, R.id.rv_oilGun, "field 'rv_oilGun'", RecyclerView.class);
    target.iv_arrow_oil = Utils.findRequiredViewAsType(source, R.id.iv_arrow_oil, "field 'iv_arrow_oil'", ImageView.class);
    target.rv_oil = Utils.findRequiredViewAsType(source, R.id.rv_oil, "field 'rv_oil'", RecyclerView.class);
    target.tv_repurchase_rate = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_rate, "field 'tv_repurchase_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is cleared, so the lines below can still reach the
    // fragment.
    BusinessTradeFrag target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above makes any later call fail even if this one is
    // still running.
    this.target = null;

    // Each field is set to null so the fragment no longer holds the views of a layout that has
    // been torn down. These fields must not be read afterwards until a new binding fills them
    // again.
    target.tvTotalOrderAmt = null;
    target.tvTotalTradeAmt = null;
    target.tvTotalOrderCnt = null;
    target.tvTotalRefundAmt = null;
    target.tvTotalRefundCnt = null;
    target.tvTotalDiscountableAmt = null;
    target.tvTotalTradeFee = null;
    target.tvSettleAmt = null;
    target.tvWxMoneyVsNum = null;
    target.tvWxDiscountableAmtVsCnt = null;
    target.tvWechatRefundAmtVsCnt = null;
    target.tvWechatTradeAmtVsCnt = null;
    target.tvWechatTradeFee = null;
    target.tvWechatSettleAmt = null;
    target.tvOrderMoneyVsNum = null;
    target.tvOrderDiscountableAmtVsCnt = null;
    target.tvOrderRefundAmtVsCnt = null;
    target.tvOrderTradeAmtVsCnt = null;
    target.tvOrderTradeFee = null;
    target.tvOrderSettleAmt = null;
    target.tvAlipayOrderAmtVsCnt = null;
    target.tvAlipayDiscountableAmtCnt = null;
    target.tvAlipayRefundAmtVsCnt = null;
    target.tvAlipayTradeAmtVsCnt = null;
    target.tvAlipayTradeFee = null;
    target.tvAlipaySettleAmt = null;
    target.tvMemberOrderAmt = null;
    target.tvMemberOrderCnt = null;
    target.tvMemberRefundAmt = null;
    target.tvMemberRefundCnt = null;
    target.tvMemberTradeAmtVsCnt = null;
    target.tvMemberDiscountableAmtVsCnt = null;
    target.tvPosOrderAmtVsCnt = null;
    target.tvPosDiscountableAmtVsCnt = null;
    target.tvPosRefundAmtVsCnt = null;
    target.tvPosTradeAmtVsCnt = null;
    target.tvPosTradeFee = null;
    target.tvPosSettleAmt = null;
    target.tvQpOrderAmtVsCnt = null;
    target.tvQpDiscountableAmtCnt = null;
    target.tvQpRefundAmtVsCnt = null;
    target.tvQpTradeAmtVsCnt = null;
    target.tvQpTradeFee = null;
    target.tvQpSettleAmt = null;
    target.tvCashOrderAmtVsCnt = null;
    target.tvCashDiscountableAmtVsCnt = null;
    target.tvCashRefundAmtVsCnt = null;
    target.tvCashTradeAmtVsCnt = null;
    target.tvCashGiveChangeAmtVsCnt = null;
    // The layout, image and list fields are cleared the same way. Only the fragment's references
    // are dropped; the views themselves are left unchanged.
    target.ll_oil = null;
    target.iv_arrow_gun = null;
    target.rv_oilGun = null;
    target.iv_arrow_oil = null;
    target.rv_oil = null;
    // Last of the 55 nullings. It pairs with the final lookup in the constructor, keeping the two
    // lists the same length.
    target.tv_repurchase_rate = null;
  }
}
