/*
 * Connects DepositDetailActivity's view fields to views found by id under a root view, and sends
 * clicks on six views to the activity's onViewClicked. The constructor looks up each required view
 * and fills the matching field; clickable views are also kept here so their listeners can be
 * removed later. unbind nulls every bound field, detaches the six listeners and can run only once,
 * since target doubles as the bound/cleared flag. The string passed with each lookup names the
 * field or method and appears in the error raised when a view is missing or of the wrong type.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean bindings are already
   * cleared.
   */
  private DepositDetailActivity target;

  /**
   * Click views are held apart from the target's fields so listeners can still be removed after
   * those fields are nulled.
   */
  private View tvSupplyPrintView;

  private View iivRefundMoneyView;

  private View tvPayQueryView;

  private View tvPreAuthRevokeView;

  private View tvPreAuthFinishView;

  private View ivCopeView;

  public DepositDetailActivity_ViewBinding(DepositDetailActivity target) {
    // Uses the window's decor view as root so any id in the activity's layout can be found; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DepositDetailActivity_ViewBinding(final DepositDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View for the listener while the typed field
    // gets the cast.
    View view;
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvAccountTag = Utils.findRequiredViewAsType(source, R.id.tv_account_tag, "field 'tvAccountTag'", TextView.class);
    // vDotThird and ivSecondDot are looked up without a type, so they stay plain View.
    target.vDotThird = Utils.findRequiredView(source, R.id.v_dot_third, "field 'vDotThird'");
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvDepositSecond = Utils.findRequiredViewAsType(source, R.id.tv_deposit_second, "field 'tvDepositSecond'", TextView.class);
    target.tvTimeValidity = Utils.findRequiredViewAsType(source, R.id.tv_time_validity, "field 'tvTimeValidity'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.iivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iiv_order_status, "field 'iivOrderStatus'", IconItemView.class);
    target.iivOrderSource = Utils.findRequiredViewAsType(source, R.id.iiv_order_source, "field 'iivOrderSource'", IconItemView.class);
    target.iivOperater = Utils.findRequiredViewAsType(source, R.id.iiv_operater, "field 'iivOperater'", IconItemView.class);
    target.iivRemark = Utils.findRequiredViewAsType(source, R.id.iiv_remark, "field 'iivRemark'", IconItemView.class);
    target.ivSecondDot = Utils.findRequiredView(source, R.id.iv_second_dot, "field 'ivSecondDot'");
    target.tvDepositThird = Utils.findRequiredViewAsType(source, R.id.tv_deposit_third, "field 'tvDepositThird'", TextView.class);
    target.tvTimeThird = Utils.findRequiredViewAsType(source, R.id.tv_time_third, "field 'tvTimeThird'", TextView.class);
    target.tvOperatorThird = Utils.findRequiredViewAsType(source, R.id.tv_operator_third, "field 'tvOperatorThird'", TextView.class);
    // Found as a plain View first, then cast for the field, so the same object serves both the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_supply_print, "field 'tvSupplyPrint' and method 'onViewClicked'");
    target.tvSupplyPrint = Utils.castView(view, R.id.tv_supply_print, "field 'tvSupplyPrint'", TextView.class);
    tvSupplyPrintView = view;
    // The debouncing listener drops rapid repeat clicks; all six views call the same
    // onViewClicked, which must tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLineOff = Utils.findRequiredView(source, R.id.v_line_off, "field 'vLineOff'");
    view = Utils.findRequiredView(source, R.id.iiv_refund_money, "field 'iiv_refund_money' and method 'onViewClicked'");
    target.iiv_refund_money = Utils.castView(view, R.id.iiv_refund_money, "field 'iiv_refund_money'", IconItemView.class);
    iivRefundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpandItem = Utils.findRequiredViewAsType(source, R.id.ll_expand_item, "field 'llExpandItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_query, "field 'tvPayQuery' and method 'onViewClicked'");
    target.tvPayQuery = Utils.castView(view, R.id.tv_pay_query, "field 'tvPayQuery'", TextView.class);
    tvPayQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iivPayType = Utils.findRequiredViewAsType(source, R.id.iiv_pay_type, "field 'iivPayType'", IconItemView.class);
    target.iivMemberName = Utils.findRequiredViewAsType(source, R.id.iiv_memberName, "field 'iivMemberName'", IconItemView.class);
    target.tvOutTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_out_trade_no, "field 'tvOutTradeNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_auth_revoke, "field 'tvPreAuthRevoke' and method 'onViewClicked'");
    target.tvPreAuthRevoke = Utils.castView(view, R.id.tv_pre_auth_revoke, "field 'tvPreAuthRevoke'", TextView.class);
    tvPreAuthRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_auth_finish, "field 'tvPreAuthFinish' and method 'onViewClicked'");
    target.tvPreAuthFinish = Utils.castView(view, R.id.tv_pre_auth_finish, "field 'tvPreAuthFinish'", TextView.class);
    tvPreAuthFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_cope is bound only for clicks and has no field on the target, so this reference is the
    // only handle kept to it.
    view = Utils.findRequiredView(source, R.id.iv_cope, "method 'onViewClicked'");
    ivCopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DepositDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so any later call sees the bindings as gone even if a step below
    // throws.
    this.target = null;

    // Nulls every field set in the constructor so the activity stops holding its views.
    target.tvTotalAmount = null;
    target.tvAccountTag = null;
    target.vDotThird = null;
    target.tvDeposit = null;
    target.tvTime = null;
    target.tvOperator = null;
    target.tvDepositSecond = null;
    target.tvTimeValidity = null;
    target.tvNotice = null;
    target.iivOrderStatus = null;
    target.iivOrderSource = null;
    target.iivOperater = null;
    target.iivRemark = null;
    target.ivSecondDot = null;
    target.tvDepositThird = null;
    target.tvTimeThird = null;
    target.tvOperatorThird = null;
    target.tvSupplyPrint = null;
    target.vLineOff = null;
    target.iiv_refund_money = null;
    target.llExpandItem = null;
    target.tvPayQuery = null;
    target.iivPayType = null;
    target.iivMemberName = null;
    target.tvOutTradeNo = null;
    target.tvPreAuthRevoke = null;
    target.tvPreAuthFinish = null;

    // Removing listeners stops the views from calling into the activity; each reference is then
    // dropped.
    tvSupplyPrintView.setOnClickListener(null);
    tvSupplyPrintView = null;
    iivRefundMoneyView.setOnClickListener(null);
    iivRefundMoneyView = null;
    tvPayQueryView.setOnClickListener(null);
    tvPayQueryView = null;
    tvPreAuthRevokeView.setOnClickListener(null);
    tvPreAuthRevokeView = null;
    tvPreAuthFinishView.setOnClickListener(null);
    tvPreAuthFinishView = null;
    ivCopeView.setOnClickListener(null);
    ivCopeView = null;
  }
}
