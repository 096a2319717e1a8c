/*
 * Connects thirteen view fields of RechargeLockPayActivity to views in its layout by id and
 * releases them on unbind. The one-argument constructor searches the activity window's decor view,
 * and the other accepts any root view. Each lookup checks both presence and type, so the layout
 * must hold every id with the class named here, such as a LinearLayout for ll_select_operator. The
 * field list in unbind mirrors the constructor, so adding a binding means adding its clearing line
 * too.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class RechargeLockPayActivity_ViewBinding implements Unbinder {
  private RechargeLockPayActivity target;

  public RechargeLockPayActivity_ViewBinding(RechargeLockPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeLockPayActivity_ViewBinding(RechargeLockPayActivity target, View source) {
    this.target = target;

    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.rl_title_message = Utils.findRequiredViewAsType(source, R.id.rl_title_message, "field 'rl_title_message'", RelativeLayout.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // Looked up as an ImageView, so the layout view with this id must be one.
    target.tv_select_merchant = Utils.findRequiredViewAsType(source, R.id.tv_select_merchant, "field 'tv_select_merchant'", ImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.llSelectOperator = Utils.findRequiredViewAsType(source, R.id.ll_select_operator, "field 'llSelectOperator'", LinearLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.rl_recharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    target.tv_manual_recharge = Utils.findRequiredViewAsType(source, R.id.tv_manual_recharge, "field 'tv_manual_recharge'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeLockPayActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbind has run.
    target.title_common = null;
    target.rl_title_message = null;
    target.text_sure = null;
    target.tv_card_type = null;
    target.tv_balance = null;
    target.tv_remark = null;
    target.tv_select_merchant = null;
    target.tv_merchant_name = null;
    target.llSelectOperator = null;
    target.iv_arrow = null;
    target.tv_operator = null;
    target.rl_recharge = null;
    target.tv_manual_recharge = null;
  }
}
