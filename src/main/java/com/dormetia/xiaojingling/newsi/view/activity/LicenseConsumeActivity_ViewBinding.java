/*
 * Binds the activity's annotated view fields. The constructor looks up each id in the source view,
 * requires it to exist with the stated type, and assigns it to the target's package-private field.
 * The one-argument constructor uses the window's decor view as the source. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class LicenseConsumeActivity_ViewBinding implements Unbinder {
  private LicenseConsumeActivity target;

  public LicenseConsumeActivity_ViewBinding(LicenseConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicenseConsumeActivity_ViewBinding(LicenseConsumeActivity target, View source) {
    this.target = target;

    // The string names the field so that a missing or wrongly typed view produces a readable
    // error.
    target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
    target.text_sure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'text_sure'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_select_merchant = Utils.findRequiredViewAsType(source, R.id.tv_select_merchant, "field 'tv_select_merchant'", ImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.text_cashier_oils = Utils.findRequiredViewAsType(source, R.id.text_cashier_oils, "field 'text_cashier_oils'", TextView.class);
    target.text_cashier_er = Utils.findRequiredViewAsType(source, R.id.text_cashier_er, "field 'text_cashier_er'", TextView.class);
  }

  @Override
  public void unbind() {
    LicenseConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.title_common = null;
    target.text_sure = null;
    target.tv_card_type = null;
    target.tv_balance = null;
    target.tv_select_merchant = null;
    target.tv_merchant_name = null;
    target.text_cashier_oils = null;
    target.text_cashier_er = null;
  }
}
