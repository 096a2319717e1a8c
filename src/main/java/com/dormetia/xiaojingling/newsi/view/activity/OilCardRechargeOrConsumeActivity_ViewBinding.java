/*
 * Wires the recharge-or-consume screen's views into fields of an OilCardRechargeOrConsumeActivity,
 * holding that activity in target until unbind releases it. The one-argument constructor picks the
 * window's decor view as the search root, the two-argument constructor performs every lookup
 * against that root, and unbind reverses the assignments field by field. Construction must come
 * before unbind, and unbind works only once, because it clears target and checks it on entry.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class OilCardRechargeOrConsumeActivity_ViewBinding implements Unbinder {
  private OilCardRechargeOrConsumeActivity target;

  /**
   * Delegates with the decor view, which contains the content layout only after the activity has
   * set it, so calling this earlier makes the first required lookup throw.
   */
  public OilCardRechargeOrConsumeActivity_ViewBinding(OilCardRechargeOrConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same field wiring can search a view other than the decor view,
   * as long as that view contains every id listed below.
   */
  public OilCardRechargeOrConsumeActivity_ViewBinding(OilCardRechargeOrConsumeActivity target,
      View source) {
    this.target = target;

    // Lookups run in order, and each throws IllegalStateException on a missing id or a type
    // mismatch, so a failure leaves the fields before it assigned and the ones after it untouched.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rl_title_message = Utils.findRequiredViewAsType(source, R.id.rl_title_message, "field 'rl_title_message'", RelativeLayout.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    target.tv_money_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_money_type_1, "field 'tv_money_type_1'", TextView.class);
    target.rl_money_2 = Utils.findRequiredViewAsType(source, R.id.rl_money_2, "field 'rl_money_2'", RelativeLayout.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // This field is bound as an ImageView, so the view behind R.id.tv_select_merchant in the
    // layout must be an ImageView or the type check throws.
    target.tv_select_merchant = Utils.findRequiredViewAsType(source, R.id.tv_select_merchant, "field 'tv_select_merchant'", ImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.llSelectOperator = Utils.findRequiredViewAsType(source, R.id.ll_select_operator, "field 'llSelectOperator'", LinearLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    // The RecyclerView is bound here only as a view reference; this class sets no adapter or
    // layout manager on it.
    target.rv_recharge_activity = Utils.findRequiredViewAsType(source, R.id.rv_recharge_activity, "field 'rv_recharge_activity'", RecyclerView.class);
    target.rl_recharge_activity = Utils.findRequiredViewAsType(source, R.id.rl_recharge_activity, "field 'rl_recharge_activity'", RelativeLayout.class);
    target.rl_recharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    target.tv_manual_recharge = Utils.findRequiredViewAsType(source, R.id.tv_manual_recharge, "field 'tv_manual_recharge'", TextView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.tv_remark_activity = Utils.findRequiredViewAsType(source, R.id.tv_remark_activity, "field 'tv_remark_activity'", TextView.class);
    target.tv_recharge_text = Utils.findRequiredViewAsType(source, R.id.tv_recharge_text, "field 'tv_recharge_text'", TextView.class);
    target.rl_recharge_lock = Utils.findRequiredViewAsType(source, R.id.rl_recharge_lock, "field 'rl_recharge_lock'", RelativeLayout.class);
    target.rl_activity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rl_activity'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OilCardRechargeOrConsumeActivity target = this.target;
    // A null target means unbind already ran, and failing here keeps the clearing from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_common = null;
    target.rl_title_message = null;
    target.text_sure = null;
    target.tv_money_type_1 = null;
    target.rl_money_2 = null;
    target.tv_card_type = null;
    target.tv_balance = null;
    target.tv_remark = null;
    target.tv_select_merchant = null;
    target.tv_merchant_name = null;
    target.llSelectOperator = null;
    target.iv_arrow = null;
    target.tv_operator = null;
    target.rv_recharge_activity = null;
    target.rl_recharge_activity = null;
    target.rl_recharge = null;
    target.tv_manual_recharge = null;
    target.rl_view = null;
    target.tv_remark_activity = null;
    target.tv_recharge_text = null;
    target.rl_recharge_lock = null;
    target.rl_activity = null;
  }
}
