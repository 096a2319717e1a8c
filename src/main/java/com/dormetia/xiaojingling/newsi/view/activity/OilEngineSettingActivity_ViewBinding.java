/*
 * Binds the six payment and operator check boxes of OilEngineSettingActivity to their layout views
 * and releases them again. Either constructor looks each view up by id under a root view, the
 * window's decor view by default, and stores it in the matching activity field. unbind then nulls
 * those fields, and it works only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilEngineSettingActivity_ViewBinding implements Unbinder {
  private OilEngineSettingActivity target;

  @UiThread
  public OilEngineSettingActivity_ViewBinding(OilEngineSettingActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilEngineSettingActivity_ViewBinding(OilEngineSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a CheckBox, and the
    // quoted field name is used in that error message.
    target.cb_pay_scan = Utils.findRequiredViewAsType(source, R.id.cb_pay_scan, "field 'cb_pay_scan'", CheckBox.class);
    target.cb_pay_bank = Utils.findRequiredViewAsType(source, R.id.cb_pay_bank, "field 'cb_pay_bank'", CheckBox.class);
    target.cb_pay_member = Utils.findRequiredViewAsType(source, R.id.cb_pay_member, "field 'cb_pay_member'", CheckBox.class);
    target.cb_pay_secondary_card = Utils.findRequiredViewAsType(source, R.id.cb_pay_secondary_card, "field 'cb_pay_secondary_card'", CheckBox.class);
    target.cb_pay_cash = Utils.findRequiredViewAsType(source, R.id.cb_pay_cash, "field 'cb_pay_cash'", CheckBox.class);
    target.cb_select_operator = Utils.findRequiredViewAsType(source, R.id.cb_select_operator, "field 'cb_select_operator'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilEngineSettingActivity target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot: a second call finds null
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_pay_scan = null;
    target.cb_pay_bank = null;
    target.cb_pay_member = null;
    target.cb_pay_secondary_card = null;
    target.cb_pay_cash = null;
    target.cb_select_operator = null;
  }
}
