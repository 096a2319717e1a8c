/*
 * Binds PreAuthDetailActivity's view fields by id from the activity's window or a given root view,
 * and wires seven of those views to the activity's single onViewClicked method. Each clickable
 * view is also kept in a private field of this binding so that unbind can remove its listener; the
 * other views are only assigned to the activity. unbind first nulls every activity field, then
 * detaches the seven listeners and drops the stored views, so neither the activity nor this
 * binding keeps holding views.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.titleview.TitleView;

public class PreAuthDetailActivity_ViewBinding implements Unbinder {
  private PreAuthDetailActivity target;

  /**
   * Clickable views are kept here, not read back from the activity, because unbind nulls the
   * activity's fields before it detaches listeners.
   */
  private View tvPreAuthRevokeView;

  private View tvPreAuthFinishView;

  private View btnCopyView;

  private View tvSupplyPrintView;

  private View tvRefundView;

  private View iivRefundRecordView;

  private View tvPayQueryView;

  /**
   * The one-argument form searches the activity's whole decor view for every id.
   */
  public PreAuthDetailActivity_ViewBinding(PreAuthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the seven anonymous click listeners capture it.
   */
  public PreAuthDetailActivity_ViewBinding(final PreAuthDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView checks its type, and
    // that same object is stored here and given a listener.
    View view;
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    // The lookup throws if the id is absent, and the description string naming the field and
    // method goes into the message.
    view = Utils.findRequiredView(source, R.id.tv_pre_auth_revoke, "field 'tvPreAuthRevoke' and method 'onViewClicked'");
    target.tvPreAuthRevoke = Utils.castView(view, R.id.tv_pre_auth_revoke, "field 'tvPreAuthRevoke'", TextView.class);
    tvPreAuthRevokeView = view;
    // The debounce flag in DebouncingOnClickListener is static, so a tap on one of these views
    // also blocks a tap on another until the flag is reset on a later main-thread pass. Every
    // listener passes the clicked view, so onViewClicked must tell the seven sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the revoke view: required lookup, type check, stored for unbind, and click
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pre_auth_finish, "field 'tvPreAuthFinish' and method 'onViewClicked'");
    target.tvPreAuthFinish = Utils.castView(view, R.id.tv_pre_auth_finish, "field 'tvPreAuthFinish'", TextView.class);
    tvPreAuthFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views go straight into the activity's fields and are not tracked here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvAccountTag = Utils.findRequiredViewAsType(source, R.id.tv_account_tag, "field 'tvAccountTag'", TextView.class);
    target.tvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'tvCurrentState'", TextView.class);
    // vLine, vDotFirst and vDotThird are bound as plain View, so no cast is made and any view type
    // in the layout fits.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vDotFirst = Utils.findRequiredView(source, R.id.v_dot_first, "field 'vDotFirst'");
    target.vDotThird = Utils.findRequiredView(source, R.id.v_dot_third, "field 'vDotThird'");
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvDepositSecond = Utils.findRequiredViewAsType(source, R.id.tv_deposit_second, "field 'tvDepositSecond'", TextView.class);
    target.tvTimeValidity = Utils.findRequiredViewAsType(source, R.id.tv_time_validity, "field 'tvTimeValidity'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.rlLineStatus = Utils.findRequiredViewAsType(source, R.id.rl_line_status, "field 'rlLineStatus'", RelativeLayout.class);
    target.iivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iiv_order_status, "field 'iivOrderStatus'", IconItemView.class);
    target.iivOutTradeNo = Utils.findRequiredViewAsType(source, R.id.iiv_out_trade_no, "field 'iivOutTradeNo'", IconItemView.class);
    target.iivOrderSource = Utils.findRequiredViewAsType(source, R.id.iiv_order_source, "field 'iivOrderSource'", IconItemView.class);
    target.iivOperater = Utils.findRequiredViewAsType(source, R.id.iiv_operater, "field 'iivOperater'", IconItemView.class);
    target.iivMerberInfo = Utils.findRequiredViewAsType(source, R.id.iiv_merber_info, "field 'iivMerberInfo'", IconItemView.class);
    target.iivServiceLevel = Utils.findRequiredViewAsType(source, R.id.iiv_service_level, "field 'iivServiceLevel'", IconItemView.class);
    target.iivServiceEvaluate = Utils.findRequiredViewAsType(source, R.id.iiv_service_evaluate, "field 'iivServiceEvaluate'", IconItemView.class);
    target.iivRemark = Utils.findRequiredViewAsType(source, R.id.iiv_remark, "field 'iivRemark'", IconItemView.class);
    // btnCopy is a TextView field; a view of another type under btn_copy makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOperatorSecond = Utils.findRequiredViewAsType(source, R.id.tv_operator_second, "field 'tvOperatorSecond'", TextView.class);
    // ivSecondDot is also bound as a plain View, whatever its type in the layout.
    target.ivSecondDot = Utils.findRequiredView(source, R.id.iv_second_dot, "field 'ivSecondDot'");
    target.tvDepositThird = Utils.findRequiredViewAsType(source, R.id.tv_deposit_third, "field 'tvDepositThird'", TextView.class);
    target.tvTimeThird = Utils.findRequiredViewAsType(source, R.id.tv_time_third, "field 'tvTimeThird'", TextView.class);
    target.tvOperatorThird = Utils.findRequiredViewAsType(source, R.id.tv_operator_third, "field 'tvOperatorThird'", TextView.class);
    target.iivPreAuth = Utils.findRequiredViewAsType(source, R.id.iiv_pre_auth, "field 'iivPreAuth'", IconItemView.class);
    // tvSupplyPrint and tvRefund follow the same clickable pattern as the revoke view.
    view = Utils.findRequiredView(source, R.id.tv_supply_print, "field 'tvSupplyPrint' and method 'onViewClicked'");
    target.tvSupplyPrint = Utils.castView(view, R.id.tv_supply_print, "field 'tvSupplyPrint'", TextView.class);
    tvSupplyPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBottomPrint and vLineOff are display-only, and vLineOff is bound as a plain View.
    target.llBottomPrint = Utils.findRequiredViewAsType(source, R.id.ll_bottom_print, "field 'llBottomPrint'", LinearLayout.class);
    target.vLineOff = Utils.findRequiredView(source, R.id.v_line_off, "field 'vLineOff'");
    // The field name iiv_refund_money is used as it stands, both in this assignment and in unbind.
    target.iiv_refund_money = Utils.findRequiredViewAsType(source, R.id.iiv_refund_money, "field 'iiv_refund_money'", IconItemView.class);
    // An IconItemView, not a TextView, is the clickable type here; its click also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iiv_refund_record, "field 'iivRefundRecord' and method 'onViewClicked'");
    target.iivRefundRecord = Utils.castView(view, R.id.iiv_refund_record, "field 'iivRefundRecord'", IconItemView.class);
    iivRefundRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llExpandItem = Utils.findRequiredViewAsType(source, R.id.ll_expand_item, "field 'llExpandItem'", LinearLayout.class);
    target.svPreAuth = Utils.findRequiredViewAsType(source, R.id.sv_pre_auth, "field 'svPreAuth'", ScrollView.class);
    target.iivRequestNo = Utils.findRequiredViewAsType(source, R.id.iiv_request_no, "field 'iivRequestNo'", IconItemView.class);
    // tvPayQuery is the seventh and last clickable view; its stored reference pairs with the last
    // two lines of unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay_query, "field 'tvPayQuery' and method 'onViewClicked'");
    target.tvPayQuery = Utils.castView(view, R.id.tv_pay_query, "field 'tvPayQuery'", TextView.class);
    tvPayQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind may run only once per binding, and only after the constructor has completed, so that
   * every stored clickable view is non-null for the listener removals below.
   */
  @Override
  public void unbind() {
    PreAuthDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every field is nulled here, the activity must not touch these views after unbind.
    target.titleCommon = null;
    target.tvPreAuthRevoke = null;
    target.tvPreAuthFinish = null;
    target.llBottom = null;
    target.tvPayType = null;
    target.tvTotalAmount = null;
    target.tvAccountTag = null;
    target.tvCurrentState = null;
    target.vLine = null;
    target.vDotFirst = null;
    target.vDotThird = null;
    target.tvDeposit = null;
    target.tvTime = null;
    target.tvOperator = null;
    target.tvDepositSecond = null;
    target.tvTimeValidity = null;
    target.tvNotice = null;
    target.rlLineStatus = null;
    target.iivOrderStatus = null;
    target.iivOutTradeNo = null;
    target.iivOrderSource = null;
    target.iivOperater = null;
    target.iivMerberInfo = null;
    target.iivServiceLevel = null;
    target.iivServiceEvaluate = null;
    target.iivRemark = null;
    target.btnCopy = null;
    target.tvOperatorSecond = null;
    target.ivSecondDot = null;
    target.tvDepositThird = null;
    target.tvTimeThird = null;
    target.tvOperatorThird = null;
    target.iivPreAuth = null;
    target.tvSupplyPrint = null;
    target.tvRefund = null;
    target.llBottomPrint = null;
    target.vLineOff = null;
    target.iiv_refund_money = null;
    target.iivRefundRecord = null;
    target.llExpandItem = null;
    target.svPreAuth = null;
    target.iivRequestNo = null;
    target.tvPayQuery = null;

    // Removing each listener drops an anonymous class that captures the activity, so the views no
    // longer keep the activity reachable.
    tvPreAuthRevokeView.setOnClickListener(null);
    tvPreAuthRevokeView = null;
    tvPreAuthFinishView.setOnClickListener(null);
    tvPreAuthFinishView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    tvSupplyPrintView.setOnClickListener(null);
    tvSupplyPrintView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    iivRefundRecordView.setOnClickListener(null);
    iivRefundRecordView = null;
    tvPayQueryView.setOnClickListener(null);
    tvPayQueryView = null;
  }
}
