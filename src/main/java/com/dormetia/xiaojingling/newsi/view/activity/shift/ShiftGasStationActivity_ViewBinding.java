/*
 * Binds the views of a shift-handover screen to fields of ShiftGasStationActivity and later
 * releases them, using ButterKnife's Unbinder contract. The two-argument constructor looks up each
 * view by resource id inside a given root view and writes it straight into a field of the
 * activity. unbind() then sets every one of those fields back to null and clears its own reference
 * to the activity. The object is meant to be created once, after the activity's layout exists, and
 * unbound once.
 */
package com.dormetia.xiaojingling.newsi.view.activity.shift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class ShiftGasStationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it stays non-null from construction until
   * unbind(), and becoming null is what marks the binding as used up.
   */
  private ShiftGasStationActivity target;

  /**
   * Convenience entry point that searches the whole window, so it must run after the activity has
   * set its content view; otherwise the decor view holds none of these ids and the first lookup
   * fails.
   */
  public ShiftGasStationActivity_ViewBinding(ShiftGasStationActivity target) {
    // The decor view is the top of the window's view tree, so any id placed in the layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is assigned directly from this class, so none of them can be private in the
   * activity. Any lookup that finds no view, or a view of another type, ends construction with an
   * exception, and the fields already set stay on the activity.
   */
  public ShiftGasStationActivity_ViewBinding(ShiftGasStationActivity target, View source) {
    // Stored before the lookups so unbind() can later find the activity; the lookups themselves
    // use the local parameter.
    this.target = target;

    // The quoted text only names the field in the exception message when the view is missing,
    // which makes a broken layout id easy to trace to the field it feeds.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_ed_starttime = Utils.findRequiredViewAsType(source, R.id.tv_ed_starttime, "field 'tv_ed_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    // These summary values are plain TextViews filled from outside this class; the binding only
    // supplies the references.
    target.tv_tradeAmt_dataWeight = Utils.findRequiredViewAsType(source, R.id.tv_tradeAmt_dataWeight, "field 'tv_tradeAmt_dataWeight'", TextView.class);
    target.tv_tradeAmt_unoil = Utils.findRequiredViewAsType(source, R.id.tv_tradeAmt_unoil, "field 'tv_tradeAmt_unoil'", TextView.class);
    target.tv_totalOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalOrderAmt, "field 'tv_totalOrderAmt'", TextView.class);
    target.tv_totalRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalRefundAmt, "field 'tv_totalRefundAmt'", TextView.class);
    target.tv_totalDiscountableAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalDiscountableAmt, "field 'tv_totalDiscountableAmt'", TextView.class);
    target.tv_totalTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalTradeAmt, "field 'tv_totalTradeAmt'", TextView.class);

    // Two lists, one per oil type and one per gun, are bound as RecyclerViews; their adapters and
    // layout managers are set elsewhere, not here.
    target.recycleView_oilStatistics = Utils.findRequiredViewAsType(source, R.id.recycleView_oilStatistics, "field 'recycleView_oilStatistics'", RecyclerView.class);
    target.recycleView_gunStatistics = Utils.findRequiredViewAsType(source, R.id.recycleView_gunStatistics, "field 'recycleView_gunStatistics'", RecyclerView.class);

    // Each payment channel has a count view and an amount view bound in pairs, ending with the
    // combined totals on the last two lines of this group.
    target.tv_wechatTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_wechatTradeCnt, "field 'tv_wechatTradeCnt'", TextView.class);
    target.tv_wechatTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_wechatTradeAmt, "field 'tv_wechatTradeAmt'", TextView.class);
    target.tv_alipayTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_alipayTradeCnt, "field 'tv_alipayTradeCnt'", TextView.class);
    target.tv_alipayTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_alipayTradeAmt, "field 'tv_alipayTradeAmt'", TextView.class);
    target.tv_memberTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_memberTradeCnt, "field 'tv_memberTradeCnt'", TextView.class);
    target.tv_memberTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_memberTradeAmt, "field 'tv_memberTradeAmt'", TextView.class);
    target.tv_posTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_posTradeCnt, "field 'tv_posTradeCnt'", TextView.class);
    target.tv_posTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_posTradeAmt, "field 'tv_posTradeAmt'", TextView.class);
    target.tv_cashTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_cashTradeCnt, "field 'tv_cashTradeCnt'", TextView.class);
    target.tv_cashTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_cashTradeAmt, "field 'tv_cashTradeAmt'", TextView.class);
    target.tv_qpTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_qpTradeCnt, "field 'tv_qpTradeCnt'", TextView.class);
    target.tv_qpTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_qpTradeAmt, "field 'tv_qpTradeAmt'", TextView.class);
    target.tv_yzfTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_yzfTradeCnt, "field 'tv_yzfTradeCnt'", TextView.class);
    target.tv_yzfTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_yzfTradeAmt, "field 'tv_yzfTradeAmt'", TextView.class);
    target.tv_totalTradeCnt = Utils.findRequiredViewAsType(source, R.id.tv_totalTradeCnt, "field 'tv_totalTradeCnt'", TextView.class);
    // Bound to its own id, separate from tv_totalTradeAmt above, so the same kind of total can
    // appear in two places on the screen.
    target.tv_totalTradeAmt_1 = Utils.findRequiredViewAsType(source, R.id.tv_totalTradeAmt_1, "field 'tv_totalTradeAmt_1'", TextView.class);

    // Sum rows for the oil and gun statistics lists.
    target.tv_oil_wight_sum= Utils.findRequiredViewAsType(source, R.id.tv_oil_wight_sum, "field 'tv_oil_wight_sum'", TextView.class);
    target.tv_oil_amt_sum= Utils.findRequiredViewAsType(source, R.id.tv_oil_amt_sum, "field 'tv_oil_amt_sum'", TextView.class);
    target.tv_gunoil_wight_sum= Utils.findRequiredViewAsType(source, R.id.tv_gunoil_wight_sum, "field 'tv_gunoil_wight_sum'", TextView.class);
    target.tv_gunoil_amt_sum= Utils.findRequiredViewAsType(source, R.id.tv_gunoil_amt_sum, "field 'tv_gunoil_amt_sum'", TextView.class);

    // The field name differs from the layout id tv_shift_staff_select, and the quoted label uses
    // the field name, so an error message names the field and not the id.
    target.staffSelect = Utils.findRequiredViewAsType(source, R.id.tv_shift_staff_select, "field 'staffSelect'", TextView.class);
    // The operator row and its arrow icon are bound separately from the text, so callers can
    // change the row and the icon independently.
    target.rl_select_operator = Utils.findRequiredViewAsType(source, R.id.rl_select_operator, "field 'rl_select_operator'", RelativeLayout.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_operator_service_charge, "field 'tvServiceCharge'", TextView.class);

    // Both buttons are bound only as references; no click listeners are attached in this class.
    target.btnShiftMore = Utils.findRequiredViewAsType(source, R.id.btn_oil_shift_more, "field 'btnShiftMore'", Button.class);
    // Despite its tv_ prefix, this field is cast to Button, so the layout must declare a Button
    // (or a subclass) under this id.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", Button.class);

    target.tvShiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_shift_title, "field 'tvShiftTitle'", TextView.class);
    target.tvTotalMemberBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalMemberBalance, "field 'tvTotalMemberBalance'", TextView.class);
    // Container row for the member balance, bound separately from its value text so the whole row
    // can be handled on its own.
    target.rlMemberBalance = Utils.findRequiredViewAsType(source, R.id.rl_member_balance, "field 'rlMemberBalance'", RelativeLayout.class);

    target.tv_actual_recharge = Utils.findRequiredViewAsType(source, R.id.tv_actual_recharge, "field 'tv_actual_recharge'", TextView.class);
    target.tv_gift_amount = Utils.findRequiredViewAsType(source, R.id.tv_gift_amount, "field 'tv_gift_amount'", TextView.class);
    target.tv_recharge_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_service_charge, "field 'tv_recharge_service_charge'", TextView.class);

    // These four ids carry a tv_ prefix but are cast to RelativeLayout, so each must be a
    // RelativeLayout container in the layout, not a TextView.
    target.tv_operator_service_charge_parent = Utils.findRequiredViewAsType(source, R.id.tv_operator_service_charge_parent, "field 'tv_operator_service_charge_parent'", RelativeLayout.class);
    target.tv_operator_actual_recharge = Utils.findRequiredViewAsType(source, R.id.tv_operator_actual_recharge, "field 'tv_operator_actual_recharge'", RelativeLayout.class);
    target.tv_operator_gift_amount = Utils.findRequiredViewAsType(source, R.id.tv_operator_gift_amount, "field 'tv_operator_gift_amount'", RelativeLayout.class);
    target.tv_operator_recharge_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_operator_recharge_service_charge, "field 'tv_operator_recharge_service_charge'", RelativeLayout.class);

    // Containers for the summary rows above, so a whole row can be acted on and not just its value
    // text.
    target.rl_tarde_amt = Utils.findRequiredViewAsType(source, R.id.rl_tarde_amt, "field 'rl_tarde_amt'", RelativeLayout.class);
    target.rl_unoil_targe = Utils.findRequiredViewAsType(source, R.id.rl_unoil_targe, "field 'rl_unoil_targe'", RelativeLayout.class);
    target.rl_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_order_amt, "field 'rl_order_amt'", RelativeLayout.class);
    target.rl_total_refund_amt = Utils.findRequiredViewAsType(source, R.id.rl_total_refund_amt, "field 'rl_total_refund_amt'", RelativeLayout.class);
    target.rl_discount_amt = Utils.findRequiredViewAsType(source, R.id.rl_discount_amt, "field 'rl_discount_amt'", RelativeLayout.class);
    target.rl_total_targe_amt = Utils.findRequiredViewAsType(source, R.id.rl_total_targe_amt, "field 'rl_total_targe_amt'", RelativeLayout.class);

    //油枪
    target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    // Gun and weight rows are bound both as container layouts and, where there are values, as
    // TextViews.
    target.rl_oil_gun = Utils.findRequiredViewAsType(source, R.id.rl_oil_gun, "field 'rl_oil_gun'", RelativeLayout.class);
    target.rl_gun_total = Utils.findRequiredViewAsType(source, R.id.rl_gun_total, "field 'rl_gun_total'", RelativeLayout.class);
    target.tv_oil_wight = Utils.findRequiredViewAsType(source, R.id.tv_oil_wight, "field 'tv_oil_wight'", TextView.class);
    target.rl_oil_wight = Utils.findRequiredViewAsType(source, R.id.rl_oil_wight, "field 'rl_oil_wight'", RelativeLayout.class);
    target.rl_oil_wight_sum = Utils.findRequiredViewAsType(source, R.id.rl_oil_wight_sum, "field 'rl_oil_wight_sum'", RelativeLayout.class);

    //自定义
    target.rv_custom_pay = Utils.findRequiredViewAsType(source, R.id.rv_custom_pay, "field 'rv_custom_pay'", RecyclerView.class);

    //交接班日志
    target.shift_log = Utils.findRequiredViewAsType(source,R.id.shift_log,"field 'shift_log'",TextView.class);


  }

  /**
   * Releases every view reference, so the activity no longer points at views once this runs; it
   * may succeed only once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reachable
    // through the copy.
    ShiftGasStationActivity target = this.target;
    // A second call finds the field already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even if a later line failed, another unbind() would still
    // be refused.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same grouping; a
    // field added to one list must be added to the other, or its view stays referenced after
    // unbind.
    target.titleCommon = null;
    target.tv_order_money = null;
    target.tv_starttime = null;
    target.tv_ed_starttime = null;
    target.tv_endtime = null;
    target.tv_tradeAmt_dataWeight = null;
    target.tv_tradeAmt_unoil = null;
    target.tv_totalOrderAmt = null;
    target.tv_totalRefundAmt = null;
    target.tv_totalDiscountableAmt = null;
    target.tv_totalTradeAmt = null;

    // Nulling the list fields drops only the activity's references; their adapters are left
    // untouched.
    target.recycleView_oilStatistics = null;
    target.recycleView_gunStatistics = null;

    target.tv_wechatTradeCnt = null;
    target.tv_wechatTradeAmt = null;
    target.tv_alipayTradeCnt = null;
    target.tv_alipayTradeAmt = null;
    target.tv_memberTradeCnt = null;
    target.tv_memberTradeAmt = null;
    target.tv_posTradeCnt = null;
    target.tv_posTradeAmt = null;
    target.tv_cashTradeCnt = null;
    target.tv_cashTradeAmt = null;
    target.tv_qpTradeCnt = null;
    target.tv_qpTradeAmt = null;
    target.tv_yzfTradeCnt = null;
    target.tv_yzfTradeAmt = null;
    target.tv_totalTradeCnt = null;
    target.tv_totalTradeAmt_1 = null;

    target.tv_oil_wight_sum = null;
    target.tv_oil_amt_sum = null;
    target.tv_gunoil_wight_sum = null;
    target.tv_gunoil_amt_sum = null;

    // Operator row, its controls and the two buttons, cleared together.
    target.staffSelect = null;
    target.rl_select_operator = null;
    target.iv_right_arrow = null;
    target.tvServiceCharge = null;
    target.btnShiftMore = null;
    target.tv_commit = null;

    target.tvShiftTitle = null;
    target.tvTotalMemberBalance = null;
    target.rlMemberBalance = null;

    target.tv_actual_recharge = null;
    target.tv_gift_amount = null;
    target.tv_recharge_service_charge = null;

    target.tv_operator_service_charge_parent = null;
    target.tv_operator_actual_recharge = null;
    target.tv_operator_gift_amount = null;
    target.tv_operator_recharge_service_charge = null;

    target.rl_tarde_amt = null;
    target.rl_unoil_targe = null;
    target.rl_order_amt = null;
    target.rl_total_refund_amt = null;
    target.rl_discount_amt = null;
    target.rl_total_targe_amt = null;

    target.tv_oil = null;
    target.rl_oil_gun = null;
    target.rl_gun_total = null;
    target.tv_oil_wight = null;
    target.rl_oil_wight = null;
    target.rl_oil_wight_sum = null;

    // Clearing the custom list and the log text, the last two bindings, completes the release.
    target.rv_custom_pay = null;

    target.shift_log = null ;

  }
}
