/*
 * Assigns the title view and the cashier and recharge checkboxes of CodeOrderScopeDialog from its
 * inflated layout. No click handlers are bound, so unbind only nulls the three fields and rejects
 * a second call.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public final class CodeOrderScopeDialog_ViewBinding implements Unbinder {
  private CodeOrderScopeDialog target;

  @UiThread
  public CodeOrderScopeDialog_ViewBinding(CodeOrderScopeDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleView'", TitleView.class);
    target.selectCashiersCheckbox = Utils.findRequiredViewAsType(source, R.id.switch_cashier_order, "field 'selectCashiersCheckbox'", CheckBox.class);
    target.selectRechargeCheckbox = Utils.findRequiredViewAsType(source, R.id.switch_recharge_order, "field 'selectRechargeCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeOrderScopeDialog target = this.target;
    // A second unbind reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.selectCashiersCheckbox = null;
    target.selectRechargeCheckbox = null;
  }
}
