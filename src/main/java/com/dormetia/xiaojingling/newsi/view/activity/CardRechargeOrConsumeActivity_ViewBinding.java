/*
 * Connects twenty-two view fields of CardRechargeOrConsumeActivity to views in a given root and,
 * in unbind, sets the same twenty-two back to null. No click handlers are wired here, so every
 * interaction on that screen is set up elsewhere. Each field must exist in the layout with the
 * stated view class, or construction throws.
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

public class CardRechargeOrConsumeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; cleared by unbind to mark the bindings as released.
   */
  private CardRechargeOrConsumeActivity target;

  /**
   * Uses the window's decor view, so lookups cover the activity's whole layout.
   */
  public CardRechargeOrConsumeActivity_ViewBinding(CardRechargeOrConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields directly, so they must not be private in the activity; each lookup throws
   * if the id is missing or the view's class differs from the one given.
   */
  public CardRechargeOrConsumeActivity_ViewBinding(CardRechargeOrConsumeActivity target,
      View source) {
    this.target = target;

    // title_common is a TitleView, a custom view class rather than a platform widget.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rl_title_message = Utils.findRequiredViewAsType(source, R.id.rl_title_message, "field 'rl_title_message'", RelativeLayout.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    target.tv_money_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_money_type_1, "field 'tv_money_type_1'", TextView.class);
    target.rl_money_2 = Utils.findRequiredViewAsType(source, R.id.rl_money_2, "field 'rl_money_2'", RelativeLayout.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // tv_select_merchant is bound as an ImageView despite its tv_ prefix, so code using it must
    // treat it as an image.
    target.tv_select_merchant = Utils.findRequiredViewAsType(source, R.id.tv_select_merchant, "field 'tv_select_merchant'", ImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    // llSelectOperator is the one LinearLayout here and the only field named in camel case.
    target.llSelectOperator = Utils.findRequiredViewAsType(source, R.id.ll_select_operator, "field 'llSelectOperator'", LinearLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    // RecyclerView field; its adapter and layout manager are not set by this binding.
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

  /**
   * Releases every field bound in the constructor; there are no listeners to detach.
   */
  @Override
  public void unbind() {
    CardRechargeOrConsumeActivity target = this.target;
    // A second call throws rather than nulling fields on an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order matches the constructor, one null for each of the twenty-two bound views.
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
