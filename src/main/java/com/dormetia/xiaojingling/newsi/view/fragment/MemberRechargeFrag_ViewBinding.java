/*
 * Copies view references from an inflated layout into the TextView fields of a MemberRechargeFrag,
 * and clears them again later. The constructor looks up each id under source and assigns the view
 * to the matching field of target. unbind sets every one of those fields back to null. The
 * constructor has to run before the fragment reads any of these fields. unbind may be called only
 * once per binding, because a second call finds target already null and throws.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberRechargeFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is non-null from construction until unbind, which
   * uses null to mark that the bindings are cleared.
   */
  private MemberRechargeFrag target;

  /**
   * Binds all 24 TextViews in one pass. Each Utils.findRequiredViewAsType call looks the id up
   * under source and throws an IllegalStateException naming the quoted field when the view is
   * missing or is not a TextView. A layout that lacks any one of these ids therefore fails here
   * rather than later at a setText call. Ids and field names do not always share one spelling
   * style, e.g. tv_member_total_refund_actual_amt binds tvMemberTotalrefundActualAmt, so match
   * fields by the id.
   */
  public MemberRechargeFrag_ViewBinding(MemberRechargeFrag target, View source) {
    this.target = target;

    target.tvNewMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_new_member_count, "field 'tvNewMemberCount'", TextView.class);
    target.tvMemberTotalOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_total_order_amt, "field 'tvMemberTotalOrderAmt'", TextView.class);
    target.tvMemberTotalOrderAmtNum = Utils.findRequiredViewAsType(source, R.id.tv_member_total_order_amt_num, "field 'tvMemberTotalOrderAmtNum'", TextView.class);
    target.tvMemberTotalTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_total_trade_amt, "field 'tvMemberTotalTradeAmt'", TextView.class);
    target.tvMemberTotalGiveAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_total_give_amt, "field 'tvMemberTotalGiveAmt'", TextView.class);
    target.tvMemberTotalTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_member_total_trade_fee, "field 'tvMemberTotalTradeFee'", TextView.class);
    target.tvRechargeSettlementAmt = Utils.findRequiredViewAsType(source, R.id.tv_recharge_settlement_amt, "field 'tvRechargeSettlementAmt'", TextView.class);
    target.tvWechatTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_trade_amt, "field 'tvWechatTradeAmt'", TextView.class);
    target.tvWechatTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_trade_cnt, "field 'tvWechatTradeCnt'", TextView.class);
    target.tvWechatTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_wechat_trade_fee, "field 'tvWechatTradeFee'", TextView.class);
    target.textWxRechargeSettlementAmt = Utils.findRequiredViewAsType(source, R.id.text_wxRechargeSettlementAmt, "field 'textWxRechargeSettlementAmt'", TextView.class);
    target.tvMemberTotalrefundActualAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_total_refund_actual_amt, "field 'tvMemberTotalrefundActualAmt'", TextView.class);
    target.tvMemberTotalrefundGiveAmt = Utils.findRequiredViewAsType(source, R.id.tv_member_total_refund_give_amt, "field 'tvMemberTotalrefundGiveAmt'", TextView.class);
    target.tvWechatRefundActualAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_refund_actual_amt, "field 'tvWechatRefundActualAmt'", TextView.class);
    target.tvWechatRefundGiveAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_refund_give_amt, "field 'tvWechatRefundGiveAmt'", TextView.class);
    target.tvAlipayRefundActualAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_refund_actual_amt, "field 'tvAlipayRefundActualAmt'", TextView.class);
    target.tvAlipayRefundGiveAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipay_refund_give_amt, "field 'tvAlipayRefundGiveAmt'", TextView.class);
    target.tvTotalOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_order_amt, "field 'tvTotalOrderAmt'", TextView.class);
    target.text_posRealRechargeAmt = Utils.findRequiredViewAsType(source, R.id.text_posRealRechargeAmt, "field 'text_posRealRechargeAmt'", TextView.class);
    target.text_posRechargeCount = Utils.findRequiredViewAsType(source, R.id.text_posRechargeCount, "field 'text_posRechargeCount'", TextView.class);
    target.text_posRechargeFeesAmt = Utils.findRequiredViewAsType(source, R.id.text_posRechargeFeesAmt, "field 'text_posRechargeFeesAmt'", TextView.class);
    target.text_posRechargeSettlementAmt = Utils.findRequiredViewAsType(source, R.id.text_posRechargeSettlementAmt, "field 'text_posRechargeSettlementAmt'", TextView.class);
    target.text_xjRealRechargeAmt = Utils.findRequiredViewAsType(source, R.id.text_xjRealRechargeAmt, "field 'text_xjRealRechargeAmt'", TextView.class);
    target.text_xjRechargeCount = Utils.findRequiredViewAsType(source, R.id.text_xjRechargeCount, "field 'text_xjRechargeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before touching the fields, so a repeated unbind hits the null check
    // and throws instead of nulling the same fragment twice.
    MemberRechargeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference in the same order the views were bound. After this, all these
    // fields are null and the fragment must not use them until a new binding is created.
    target.tvNewMemberCount = null;
    target.tvMemberTotalOrderAmt = null;
    target.tvMemberTotalOrderAmtNum = null;
    target.tvMemberTotalTradeAmt = null;
    target.tvMemberTotalGiveAmt = null;
    target.tvMemberTotalTradeFee = null;
    target.tvRechargeSettlementAmt = null;
    target.tvWechatTradeAmt = null;
    target.tvWechatTradeCnt = null;
    target.tvWechatTradeFee = null;
    target.textWxRechargeSettlementAmt = null;
    target.tvMemberTotalrefundActualAmt = null;
    target.tvMemberTotalrefundGiveAmt = null;
    target.tvWechatRefundActualAmt = null;
    target.tvWechatRefundGiveAmt = null;
    target.tvAlipayRefundActualAmt = null;
    target.tvAlipayRefundGiveAmt = null;
    target.tvTotalOrderAmt = null;
    target.text_posRealRechargeAmt = null;
    target.text_posRechargeCount = null;
    target.text_posRechargeFeesAmt = null;
    target.text_posRechargeSettlementAmt = null;
    target.text_xjRealRechargeAmt = null;
    target.text_xjRechargeCount = null;
  }
}
