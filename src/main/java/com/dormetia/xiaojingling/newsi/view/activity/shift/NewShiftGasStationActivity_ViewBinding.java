/*
 * Connects a shift-summary activity to the views in its layout, using ButterKnife's
 * generated-binding pattern. The constructors look up each view by resource id under a root view
 * and store it in a field of the activity. unbind() sets every one of those fields back to null
 * and drops the stored activity reference. A binding is meant to be unbound once: a second
 * unbind() call throws, because the first call has already cleared the target.
 */
package com.dormetia.xiaojingling.newsi.view.activity.shift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class NewShiftGasStationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind(); unbind() uses null here as its marker
     * that the bindings are already cleared.
     */
    private NewShiftGasStationActivity target;

    /**
     * Uses the window's decor view as the search root, so ids are looked up in the whole window
     * hierarchy. This only succeeds once the activity's content view is in place, because each
     * lookup below is required.
     */
    public NewShiftGasStationActivity_ViewBinding(NewShiftGasStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup runs in order. A missing id or a view of the wrong class makes ButterKnife's
     * Utils throw IllegalStateException, which aborts construction at that line. The activity
     * fields assigned before the failure keep their views, but no binding object is returned to
     * unbind them.
     */
    public NewShiftGasStationActivity_ViewBinding(NewShiftGasStationActivity target, View source) {
        // Stored before any lookup so that unbind() can later reach the same activity whose fields
        // are assigned below.
        this.target = target;

        // The quoted text names the field only for ButterKnife's error message; the lookup itself
        // uses the R.id value and the class argument.
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
        target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
        target.tv_ed_starttime = Utils.findRequiredViewAsType(source, R.id.tv_ed_starttime, "field 'tv_ed_starttime'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        target.tv_tradeAmt_dataWeight = Utils.findRequiredViewAsType(source, R.id.tv_tradeAmt_dataWeight, "field 'tv_tradeAmt_dataWeight'", TextView.class);
        target.tv_tradeAmt_unoil = Utils.findRequiredViewAsType(source, R.id.tv_tradeAmt_unoil, "field 'tv_tradeAmt_unoil'", TextView.class);
        target.tv_totalOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalOrderAmt, "field 'tv_totalOrderAmt'", TextView.class);
        target.tv_totalRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalRefundAmt, "field 'tv_totalRefundAmt'", TextView.class);
        target.tv_totalDiscountableAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalDiscountableAmt, "field 'tv_totalDiscountableAmt'", TextView.class);
        target.tv_totalTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalTradeAmt, "field 'tv_totalTradeAmt'", TextView.class);
        target.line_settle_amount = Utils.findRequiredViewAsType(source, R.id.line_settle_amount, "field 'line_settle_amount'", LinearLayout.class);
        target.line_recharge_balance = Utils.findRequiredViewAsType(source, R.id.line_recharge_balance, "field 'line_recharge_balance'", LinearLayout.class);
        target.line_give_balance = Utils.findRequiredViewAsType(source, R.id.line_give_balance, "field 'line_give_balance'", LinearLayout.class);
        target.line_trade_feeBean = Utils.findRequiredViewAsType(source, R.id.line_trade_feeBean, "field 'line_trade_feeBean'", LinearLayout.class);
        target.line_oil_actual_amount = Utils.findRequiredViewAsType(source, R.id.line_oil_actual_amount, "field 'line_oil_actual_amount'", LinearLayout.class);
        target.line_actual_amount = Utils.findRequiredViewAsType(source, R.id.line_actual_amount, "field 'line_actual_amount'", LinearLayout.class);
        target.line_order_amont = Utils.findRequiredViewAsType(source, R.id.line_order_amont, "field 'line_order_amont'", LinearLayout.class);
        target.line_refund_amount = Utils.findRequiredViewAsType(source, R.id.line_refund_amount, "field 'line_refund_amount'", LinearLayout.class);
        target.line_discount_amount = Utils.findRequiredViewAsType(source, R.id.line_discount_amount, "field 'line_discount_amount'", LinearLayout.class);
        target.line_receipt_amount = Utils.findRequiredViewAsType(source, R.id.line_receipt_amount, "field 'line_receipt_amount'", LinearLayout.class);
        target.ll_oil = Utils.findRequiredViewAsType(source, R.id.ll_oil, "field 'll_oil'", LinearLayout.class);
        target.ll_oil_gun = Utils.findRequiredViewAsType(source, R.id.ll_oil_gun, "field 'll_oil_gun'", LinearLayout.class);
        target.ll_other_data = Utils.findRequiredViewAsType(source, R.id.ll_other_data, "field 'll_other_data'", LinearLayout.class);
        // All three statistics lists are bound as androidx RecyclerView, so the layout must
        // declare that class (or a subclass) under these ids, or the cast check fails.
        target.recycleView_oilStatistics = Utils.findRequiredViewAsType(source, R.id.recycleView_oilStatistics, "field 'recycleView_oilStatistics'", RecyclerView.class);
        target.recycleView_gunStatistics = Utils.findRequiredViewAsType(source, R.id.recycleView_gunStatistics, "field 'recycleView_gunStatistics'", RecyclerView.class);
        target.recycleView_otherStatistics = Utils.findRequiredViewAsType(source, R.id.recycleView_otherStatistics, "field 'recycleView_otherStatistics'", RecyclerView.class);
        target.tv_gunoil_wight_sum = Utils.findRequiredViewAsType(source, R.id.tv_gunoil_wight_sum, "field 'tv_gunoil_wight_sum'", TextView.class);
        target.tv_gunoil_amt_sum = Utils.findRequiredViewAsType(source, R.id.tv_gunoil_amt_sum, "field 'tv_gunoil_amt_sum'", TextView.class);
        // The field name and the resource id differ here, as they do for tvServiceCharge,
        // btnShiftMore, tvShiftTitle, tvTotalMemberBalance and rlMemberBalance. Renaming an id in
        // the layout means editing the R.id reference, not the field.
        target.staffSelect = Utils.findRequiredViewAsType(source, R.id.tv_shift_staff_select, "field 'staffSelect'", TextView.class);
        target.rl_select_operator = Utils.findRequiredViewAsType(source, R.id.rl_select_operator, "field 'rl_select_operator'", RelativeLayout.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_operator_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.btnShiftMore = Utils.findRequiredViewAsType(source, R.id.btn_oil_shift_more, "field 'btnShiftMore'", Button.class);
        // Bound as Button despite the tv_ prefix; only the class argument is checked against the
        // inflated view.
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", Button.class);
        target.tvShiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_shift_title, "field 'tvShiftTitle'", TextView.class);
        target.tvTotalMemberBalance = Utils.findRequiredViewAsType(source, R.id.tv_totalMemberBalance, "field 'tvTotalMemberBalance'", TextView.class);
        target.rlMemberBalance = Utils.findRequiredViewAsType(source, R.id.rl_member_balance, "field 'rlMemberBalance'", RelativeLayout.class);
        target.tv_actual_recharge = Utils.findRequiredViewAsType(source, R.id.tv_actual_recharge, "field 'tv_actual_recharge'", TextView.class);
        target.tv_gift_amount = Utils.findRequiredViewAsType(source, R.id.tv_gift_amount, "field 'tv_gift_amount'", TextView.class);
        target.tv_recharge_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_service_charge, "field 'tv_recharge_service_charge'", TextView.class);
        // These four fields carry a tv_ prefix but are cast to RelativeLayout, so the layout
        // elements with these ids must be RelativeLayout or a subclass.
        target.tv_operator_service_charge_parent = Utils.findRequiredViewAsType(source, R.id.tv_operator_service_charge_parent, "field 'tv_operator_service_charge_parent'", RelativeLayout.class);
        target.tv_operator_actual_recharge = Utils.findRequiredViewAsType(source, R.id.tv_operator_actual_recharge, "field 'tv_operator_actual_recharge'", RelativeLayout.class);
        target.tv_operator_gift_amount = Utils.findRequiredViewAsType(source, R.id.tv_operator_gift_amount, "field 'tv_operator_gift_amount'", RelativeLayout.class);
        target.tv_operator_recharge_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_operator_recharge_service_charge, "field 'tv_operator_recharge_service_charge'", RelativeLayout.class);
        target.rl_tarde_amt = Utils.findRequiredViewAsType(source, R.id.rl_tarde_amt, "field 'rl_tarde_amt'", RelativeLayout.class);
        target.rl_unoil_targe = Utils.findRequiredViewAsType(source, R.id.rl_unoil_targe, "field 'rl_unoil_targe'", RelativeLayout.class);
        target.rl_order_amt = Utils.findRequiredViewAsType(source, R.id.rl_order_amt, "field 'rl_order_amt'", RelativeLayout.class);
        target.rl_total_refund_amt = Utils.findRequiredViewAsType(source, R.id.rl_total_refund_amt, "field 'rl_total_refund_amt'", RelativeLayout.class);
        target.rl_discount_amt = Utils.findRequiredViewAsType(source, R.id.rl_discount_amt, "field 'rl_discount_amt'", RelativeLayout.class);
        target.rl_total_targe_amt = Utils.findRequiredViewAsType(source, R.id.rl_total_targe_amt, "field 'rl_total_targe_amt'", RelativeLayout.class);
        target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
        target.rl_oil_gun = Utils.findRequiredViewAsType(source, R.id.rl_oil_gun, "field 'rl_oil_gun'", RelativeLayout.class);
        target.rl_gun_total = Utils.findRequiredViewAsType(source, R.id.rl_gun_total, "field 'rl_gun_total'", RelativeLayout.class);
        target.tv_oil_wight = Utils.findRequiredViewAsType(source, R.id.tv_oil_wight, "field 'tv_oil_wight'", TextView.class);
        target.rl_oil_wight = Utils.findRequiredViewAsType(source, R.id.rl_oil_wight, "field 'rl_oil_wight'", RelativeLayout.class);
        target.rl_oil_wight_sum = Utils.findRequiredViewAsType(source, R.id.rl_oil_wight_sum, "field 'rl_oil_wight_sum'", RelativeLayout.class);
        // The custom-pay list is a second RecyclerView type binding alongside the statistics
        // lists, under a different id prefix.
        target.rv_custom_pay = Utils.findRequiredViewAsType(source, R.id.rv_custom_pay, "field 'rv_custom_pay'", RecyclerView.class);
        // This is the last binding. A new field needs both a lookup here and a matching null
        // assignment in unbind(), or the activity keeps that view after unbinding.
        target.shift_log = Utils.findRequiredViewAsType(source, R.id.shift_log, "field 'shift_log'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the activity's fields are
        // still reachable through the local.
        NewShiftGasStationActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind the same
        // binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling, so even if a later line were to fail, this binding
        // already counts as unbound.
        this.target = null;

        // After these assignments any activity code that touches these fields gets null. View
        // access must therefore stop before unbind(), for example in the activity's teardown.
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
        target.line_settle_amount = null;
        target.line_recharge_balance = null;
        target.line_give_balance = null;
        target.line_trade_feeBean = null;
        target.line_oil_actual_amount = null;
        target.line_actual_amount = null;
        target.line_order_amont = null;
        target.line_refund_amount = null;
        target.line_discount_amount = null;
        target.line_receipt_amount = null;
        target.ll_oil = null;
        target.ll_oil_gun = null;
        target.ll_other_data = null;
        target.recycleView_oilStatistics = null;
        target.recycleView_gunStatistics = null;
        target.recycleView_otherStatistics = null;
        target.tv_gunoil_wight_sum = null;
        target.tv_gunoil_amt_sum = null;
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
        target.rv_custom_pay = null;
        // The list of nulled fields mirrors the constructor's assignments one for one; keep the
        // two in step when adding or removing a view.
        target.shift_log = null;
    }
}
