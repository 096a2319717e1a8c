/*
 * Binds every view of the printer content settings screen to its activity and routes each
 * clickable one to the activity's onViewClicked. The constructor looks each view up by id in the
 * given root, assigns it to the activity's field and, for clickable views, also keeps it in a
 * private field here and attaches a debouncing click listener. unbind reverses this: it nulls the
 * activity's fields, then removes the listeners from the kept views. The instance is single-use,
 * since target is cleared on the first unbind and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public final class PrinterContentSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private PrinterContentSettingActivity target;

  /**
   * These private View fields hold only the views that got a click listener, so that unbind can
   * detach each listener later, including for views the activity has no field for.
   */
  private View btnRefuelMinusView;

  private View btnRefuelPlusView;

  private View btnNonFuelMinusView;

  private View btnNonFuelPlusView;

  private View btnRechargeMinusView;

  private View btnRechargePlusView;

  private View btnRefundMinusView;

  private View btnRefundPlusView;

  private View btnCouponMinusView;

  private View btnCouponPlusView;

  private View btnShiftMinusView;

  private View btnShiftPlusView;

  /**
   * The scope and code-order rows are clickable LinearLayouts, not buttons, but they are wired the
   * same way as the minus/plus buttons.
   */
  private View llEmployeeScopeView;

  private View llGunScopeView;

  private View llCodeOrderView;

  /**
   * The back view is stored only here because the activity gets no field for it, only its clicks.
   */
  private View ivBackView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail.
   */
  public PrinterContentSettingActivity_ViewBinding(PrinterContentSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field or method when
   * the id is absent from source, and castView throws one if the view has a different type. So a
   * layout missing any of these ids fails here, when binding, and not later on first use.
   */
  public PrinterContentSettingActivity_ViewBinding(final PrinterContentSettingActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view just long enough to cast it, store
    // it and attach its listener.
    View view;
    // The field llRefuelCashier is found under the id layoutView_refuel_minus, so a change to
    // either name in the layout must be matched here.
    target.llRefuelCashier = Utils.findRequiredViewAsType(source, R.id.layoutView_refuel_minus, "field 'llRefuelCashier'", LinearLayout.class);
    // Bound as a plain View with no type check because the field is declared as View.
    target.llRefuelMinusLine = Utils.findRequiredView(source, R.id.layoutView_refuel_minus_line, "field 'llRefuelMinusLine'");
    target.tvRefuelCashier = Utils.findRequiredViewAsType(source, R.id.tv_refuel_cashier, "field 'tvRefuelCashier'", TextView.class);
    // Lookup and cast are split for clickable views because the uncast view is also kept and given
    // a listener; the description names both the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.btn_refuel_minus, "field 'btnRefuelMinus' and method 'onViewClicked'");
    target.btnRefuelMinus = Utils.castView(view, R.id.btn_refuel_minus, "field 'btnRefuelMinus'", Button.class);
    // Kept so unbind can clear this button's listener.
    btnRefuelMinusView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onViewClicked, so the activity must
        // tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // The plus button is wired exactly like the minus button; both feed the same handler.
    view = Utils.findRequiredView(source, R.id.btn_refuel_plus, "field 'btnRefuelPlus' and method 'onViewClicked'");
    target.btnRefuelPlus = Utils.castView(view, R.id.btn_refuel_plus, "field 'btnRefuelPlus'", Button.class);
    btnRefuelPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefuelCount = Utils.findRequiredViewAsType(source, R.id.tv_refuel_count, "field 'tvRefuelCount'", TextView.class);
    target.tvRefuelCashierCount = Utils.findRequiredViewAsType(source, R.id.tv_refuel_cashier_count, "field 'tvRefuelCashierCount'", TextView.class);
    // The non-fuel, recharge, refund, coupon and shift sections below each repeat the refuel
    // pattern: a container row, a label, a minus/plus button pair and two count text views.
    target.llNonFuelCashier = Utils.findRequiredViewAsType(source, R.id.ll_non_fuel_cashier, "field 'llNonFuelCashier'", LinearLayout.class);
    target.tvNonFuelCashier = Utils.findRequiredViewAsType(source, R.id.tv_non_fuel_cashier, "field 'tvNonFuelCashier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_non_fuel_minus, "field 'btnNonFuelMinus' and method 'onViewClicked'");
    target.btnNonFuelMinus = Utils.castView(view, R.id.btn_non_fuel_minus, "field 'btnNonFuelMinus'", Button.class);
    btnNonFuelMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_non_fuel_plus, "field 'btnNonFuelPlus' and method 'onViewClicked'");
    target.btnNonFuelPlus = Utils.castView(view, R.id.btn_non_fuel_plus, "field 'btnNonFuelPlus'", Button.class);
    btnNonFuelPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNonFuelCount = Utils.findRequiredViewAsType(source, R.id.tv_non_fuel_count, "field 'tvNonFuelCount'", TextView.class);
    target.tvNonFuelCashierCount = Utils.findRequiredViewAsType(source, R.id.tv_non_fuel_cashier_count, "field 'tvNonFuelCashierCount'", TextView.class);
    // Member recharge section, bound in the same shape as the refuel section.
    target.llMemberRecharge = Utils.findRequiredViewAsType(source, R.id.ll_member_recharge, "field 'llMemberRecharge'", LinearLayout.class);
    target.tvMemberRecharge = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge, "field 'tvMemberRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_minus, "field 'btnRechargeMinus' and method 'onViewClicked'");
    target.btnRechargeMinus = Utils.castView(view, R.id.btn_recharge_minus, "field 'btnRechargeMinus'", Button.class);
    btnRechargeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_plus, "field 'btnRechargePlus' and method 'onViewClicked'");
    target.btnRechargePlus = Utils.castView(view, R.id.btn_recharge_plus, "field 'btnRechargePlus'", Button.class);
    btnRechargePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeCount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count, "field 'tvRechargeCount'", TextView.class);
    target.tvMemberRechargeCount = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge_count, "field 'tvMemberRechargeCount'", TextView.class);
    // Refund print section, same shape.
    target.llRefundPrint = Utils.findRequiredViewAsType(source, R.id.ll_refund_print, "field 'llRefundPrint'", LinearLayout.class);
    target.tvRefundPrint = Utils.findRequiredViewAsType(source, R.id.tv_refund_print, "field 'tvRefundPrint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund_minus, "field 'btnRefundMinus' and method 'onViewClicked'");
    target.btnRefundMinus = Utils.castView(view, R.id.btn_refund_minus, "field 'btnRefundMinus'", Button.class);
    btnRefundMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund_plus, "field 'btnRefundPlus' and method 'onViewClicked'");
    target.btnRefundPlus = Utils.castView(view, R.id.btn_refund_plus, "field 'btnRefundPlus'", Button.class);
    btnRefundPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tvRefundCount'", TextView.class);
    target.tvRefundPrintCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_print_count, "field 'tvRefundPrintCount'", TextView.class);
    // Coupon write-off section, same shape.
    target.llCouponWriteOff = Utils.findRequiredViewAsType(source, R.id.ll_coupon_write_off, "field 'llCouponWriteOff'", LinearLayout.class);
    target.tvCouponWriteOff = Utils.findRequiredViewAsType(source, R.id.tv_coupon_write_off, "field 'tvCouponWriteOff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_coupon_minus, "field 'btnCouponMinus' and method 'onViewClicked'");
    target.btnCouponMinus = Utils.castView(view, R.id.btn_coupon_minus, "field 'btnCouponMinus'", Button.class);
    btnCouponMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coupon_plus, "field 'btnCouponPlus' and method 'onViewClicked'");
    target.btnCouponPlus = Utils.castView(view, R.id.btn_coupon_plus, "field 'btnCouponPlus'", Button.class);
    btnCouponPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvCouponWriteOffCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_write_off_count, "field 'tvCouponWriteOffCount'", TextView.class);
    // Shift print section, the last of the minus/plus sections.
    target.llShiftPrint = Utils.findRequiredViewAsType(source, R.id.ll_shift_print, "field 'llShiftPrint'", LinearLayout.class);
    target.tvShiftPrint = Utils.findRequiredViewAsType(source, R.id.tv_shift_print, "field 'tvShiftPrint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shift_minus, "field 'btnShiftMinus' and method 'onViewClicked'");
    target.btnShiftMinus = Utils.castView(view, R.id.btn_shift_minus, "field 'btnShiftMinus'", Button.class);
    btnShiftMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shift_plus, "field 'btnShiftPlus' and method 'onViewClicked'");
    target.btnShiftPlus = Utils.castView(view, R.id.btn_shift_plus, "field 'btnShiftPlus'", Button.class);
    btnShiftPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShiftCount = Utils.findRequiredViewAsType(source, R.id.tv_shift_count, "field 'tvShiftCount'", TextView.class);
    target.tvShiftPrintCount = Utils.findRequiredViewAsType(source, R.id.tv_shift_print_count, "field 'tvShiftPrintCount'", TextView.class);
    // The employee scope row is itself the click target, so it is cast to LinearLayout after being
    // found.
    view = Utils.findRequiredView(source, R.id.ll_employee_scope, "field 'llEmployeeScope' and method 'onViewClicked'");
    target.llEmployeeScope = Utils.castView(view, R.id.ll_employee_scope, "field 'llEmployeeScope'", LinearLayout.class);
    llEmployeeScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmployeeScope = Utils.findRequiredViewAsType(source, R.id.tv_employee_scope, "field 'tvEmployeeScope'", TextView.class);
    target.tvEmployeeValue = Utils.findRequiredViewAsType(source, R.id.tv_employee_value, "field 'tvEmployeeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gun_scope, "field 'llGunScope' and method 'onViewClicked'");
    target.llGunScope = Utils.castView(view, R.id.ll_gun_scope, "field 'llGunScope'", LinearLayout.class);
    llGunScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View with no listener, bound next to the gun scope row.
    target.llGunScopeLine = Utils.findRequiredView(source, R.id.ll_gun_scope_line, "field 'llGunScopeLine'");
    target.tvGunScope = Utils.findRequiredViewAsType(source, R.id.tv_gun_scope, "field 'tvGunScope'", TextView.class);
    target.tvGunValue = Utils.findRequiredViewAsType(source, R.id.tv_gun_value, "field 'tvGunValue'", TextView.class);
    // The code-order row follows the same clickable-row pattern as the employee and gun scope
    // rows.
    view = Utils.findRequiredView(source, R.id.ll_code_order, "field 'llCodeOrder' and method 'onViewClicked'");
    target.llCodeOrder = Utils.castView(view, R.id.ll_code_order, "field 'llCodeOrder'", LinearLayout.class);
    llCodeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeOrder = Utils.findRequiredViewAsType(source, R.id.tv_code_order, "field 'tvCodeOrder'", TextView.class);
    target.tvCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_code_value, "field 'tvCodeValue'", TextView.class);
    target.llPluginOrder = Utils.findRequiredViewAsType(source, R.id.ll_plugin_order, "field 'llPluginOrder'", LinearLayout.class);
    target.tvPluginOrder = Utils.findRequiredViewAsType(source, R.id.tv_plugin_order, "field 'tvPluginOrder'", TextView.class);
    // The three CheckBox switches get no listener here, so any reaction to their checked state has
    // to be attached by the activity itself.
    target.switchPluginOrder = Utils.findRequiredViewAsType(source, R.id.switch_plugin_order, "field 'switchPluginOrder'", CheckBox.class);
    target.llHistoryOrder = Utils.findRequiredViewAsType(source, R.id.ll_history_order, "field 'llHistoryOrder'", LinearLayout.class);
    target.tvHistoryOrder = Utils.findRequiredViewAsType(source, R.id.tv_history_order, "field 'tvHistoryOrder'", TextView.class);
    target.switchHistoryOrder = Utils.findRequiredViewAsType(source, R.id.switch_history_order, "field 'switchHistoryOrder'", CheckBox.class);
    target.switchStoreQrPlugin = Utils.findRequiredViewAsType(source, R.id.switch_store_qr_plugin, "field 'switchStoreQrPlugin'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names only the method because no activity field receives this view; that is
    // why castView is skipped.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the views so the activity no longer refers to them after its layout is torn down. It
   * may be called once only.
   */
  @Override
  public void unbind() {
    PrinterContentSettingActivity target = this.target;
    // A second unbind finds target already null and fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the instance counts as unbound from this point
    // on.
    this.target = null;

    // Nulls every activity field assigned in the constructor, including the non-clickable text
    // views and switches.
    target.llRefuelCashier = null;
    target.llRefuelMinusLine = null;
    target.tvRefuelCashier = null;
    target.btnRefuelMinus = null;
    target.btnRefuelPlus = null;
    target.tvRefuelCount = null;
    target.tvRefuelCashierCount = null;
    target.llNonFuelCashier = null;
    target.tvNonFuelCashier = null;
    target.btnNonFuelMinus = null;
    target.btnNonFuelPlus = null;
    target.tvNonFuelCount = null;
    target.tvNonFuelCashierCount = null;
    target.llMemberRecharge = null;
    target.tvMemberRecharge = null;
    target.btnRechargeMinus = null;
    target.btnRechargePlus = null;
    target.tvRechargeCount = null;
    target.tvMemberRechargeCount = null;
    target.llRefundPrint = null;
    target.tvRefundPrint = null;
    target.btnRefundMinus = null;
    target.btnRefundPlus = null;
    target.tvRefundCount = null;
    target.tvRefundPrintCount = null;
    target.llCouponWriteOff = null;
    target.tvCouponWriteOff = null;
    target.btnCouponMinus = null;
    target.btnCouponPlus = null;
    target.tvCouponCount = null;
    target.tvCouponWriteOffCount = null;
    target.llShiftPrint = null;
    target.tvShiftPrint = null;
    target.btnShiftMinus = null;
    target.btnShiftPlus = null;
    target.tvShiftCount = null;
    target.tvShiftPrintCount = null;
    target.llEmployeeScope = null;
    target.tvEmployeeScope = null;
    target.tvEmployeeValue = null;
    target.llGunScope = null;
    target.llGunScopeLine = null;
    target.tvGunScope = null;
    target.tvGunValue = null;
    target.llCodeOrder = null;
    target.tvCodeOrder = null;
    target.tvCodeValue = null;
    target.llPluginOrder = null;
    target.tvPluginOrder = null;
    target.switchPluginOrder = null;
    target.llHistoryOrder = null;
    target.tvHistoryOrder = null;
    target.switchHistoryOrder = null;
    target.switchStoreQrPlugin = null;
    target.tvTitle = null;

    // Removing each listener breaks the path from view to listener to activity; nulling the kept
    // field then drops this binding's own reference.
    btnRefuelMinusView.setOnClickListener(null);
    btnRefuelMinusView = null;
    btnRefuelPlusView.setOnClickListener(null);
    btnRefuelPlusView = null;
    btnNonFuelMinusView.setOnClickListener(null);
    btnNonFuelMinusView = null;
    btnNonFuelPlusView.setOnClickListener(null);
    btnNonFuelPlusView = null;
    btnRechargeMinusView.setOnClickListener(null);
    btnRechargeMinusView = null;
    btnRechargePlusView.setOnClickListener(null);
    btnRechargePlusView = null;
    btnRefundMinusView.setOnClickListener(null);
    btnRefundMinusView = null;
    btnRefundPlusView.setOnClickListener(null);
    btnRefundPlusView = null;
    btnCouponMinusView.setOnClickListener(null);
    btnCouponMinusView = null;
    btnCouponPlusView.setOnClickListener(null);
    btnCouponPlusView = null;
    btnShiftMinusView.setOnClickListener(null);
    btnShiftMinusView = null;
    btnShiftPlusView.setOnClickListener(null);
    btnShiftPlusView = null;
    llEmployeeScopeView.setOnClickListener(null);
    llEmployeeScopeView = null;
    llGunScopeView.setOnClickListener(null);
    llGunScopeView = null;
    llCodeOrderView.setOnClickListener(null);
    llCodeOrderView = null;
    // The back view's listener is cleared last, like the others, even though the activity never
    // held a field for it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
