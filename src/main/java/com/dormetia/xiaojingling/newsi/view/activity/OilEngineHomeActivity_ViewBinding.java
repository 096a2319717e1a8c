/*
 * Attaches the views of the oil engine home screen to fields of an OilEngineHomeActivity and
 * detaches them again. The constructors resolve each field by resource id under one root view and
 * assign it straight into the activity, and unbind sets those same fields back to null. The
 * binding keeps target from construction until unbind, and unbind can succeed only once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class OilEngineHomeActivity_ViewBinding implements Unbinder {
  private OilEngineHomeActivity target;

  /**
   * Passes the window's decor view as the root, so this must run after the content view exists or
   * the lookups below cannot find their ids.
   */
  public OilEngineHomeActivity_ViewBinding(OilEngineHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilEngineHomeActivity_ViewBinding(OilEngineHomeActivity target, View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rl_card_content = Utils.findRequiredViewAsType(source, R.id.rl_card_content, "field 'rl_card_content'", RelativeLayout.class);
    target.tv_oil_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tv_oil_name'", TextView.class);
    target.tv_oil_amt_sum = Utils.findRequiredViewAsType(source, R.id.tv_oil_amt_sum, "field 'tv_oil_amt_sum'", TextView.class);
    target.tv_oil_amt = Utils.findRequiredViewAsType(source, R.id.tv_oil_amt, "field 'tv_oil_amt'", TextView.class);
    target.iv_money_code = Utils.findRequiredViewAsType(source, R.id.iv_money_code, "field 'iv_money_code'", ImageView.class);
    // The four RadioGroup fields and three RadioButton fields are each looked up by their own id;
    // this class sets no checked state or listeners on them.
    target.rg_pay_type1 = Utils.findRequiredViewAsType(source, R.id.rg_pay_type1, "field 'rg_pay_type1'", RadioGroup.class);
    target.rb_scan_pay = Utils.findRequiredViewAsType(source, R.id.rb_scan_pay, "field 'rb_scan_pay'", RadioButton.class);
    target.rg_pay_type2 = Utils.findRequiredViewAsType(source, R.id.rg_pay_type2, "field 'rg_pay_type2'", RadioGroup.class);
    target.rg_pay_type3 = Utils.findRequiredViewAsType(source, R.id.rg_pay_type3, "field 'rg_pay_type3'", RadioGroup.class);
    target.rg_pay_type4 = Utils.findRequiredViewAsType(source, R.id.rg_pay_type4, "field 'rg_pay_type4'", RadioGroup.class);
    target.rb_cash_pay = Utils.findRequiredViewAsType(source, R.id.rb_cash_pay, "field 'rb_cash_pay'", RadioButton.class);
    target.rb_bank_pay = Utils.findRequiredViewAsType(source, R.id.rb_bank_pay, "field 'rb_bank_pay'", RadioButton.class);
    target.tv_electronic_card = Utils.findRequiredViewAsType(source, R.id.tv_electronic_card, "field 'tv_electronic_card'", TextView.class);
    target.iv_oil_refresh = Utils.findRequiredViewAsType(source, R.id.iv_oil_refresh, "field 'iv_oil_refresh'", ImageView.class);
    // Bound as a LinearLayout, so the view under R.id.iv_clean_code_cache must be one, or the
    // required lookup throws IllegalStateException.
    target.iv_clean_code_cache = Utils.findRequiredViewAsType(source, R.id.iv_clean_code_cache, "field 'iv_clean_code_cache'", LinearLayout.class);
    target.rl_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rl_pay_type'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OilEngineHomeActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws without touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of the decor tree
    // once unbound.
    target.title_common = null;
    target.rl_card_content = null;
    target.tv_oil_name = null;
    target.tv_oil_amt_sum = null;
    target.tv_oil_amt = null;
    target.iv_money_code = null;
    target.rg_pay_type1 = null;
    target.rb_scan_pay = null;
    target.rg_pay_type2 = null;
    target.rg_pay_type3 = null;
    target.rg_pay_type4 = null;
    target.rb_cash_pay = null;
    target.rb_bank_pay = null;
    target.tv_electronic_card = null;
    target.iv_oil_refresh = null;
    target.iv_clean_code_cache = null;
    target.rl_pay_type = null;
  }
}
