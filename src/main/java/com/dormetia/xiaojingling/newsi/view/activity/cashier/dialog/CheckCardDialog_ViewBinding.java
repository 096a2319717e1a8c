/*
 * Binds the seven views CheckCardDialog reads to its fields, finding each one by id in the
 * inflated layout, and clears them again in unbind. No click listeners are set here; the dialog
 * attaches its own in onActivityCreated. Each lookup throws if the id is absent or the view has
 * another type, so the layout must hold all seven ids.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class CheckCardDialog_ViewBinding implements Unbinder {
  private CheckCardDialog target;

  public CheckCardDialog_ViewBinding(CheckCardDialog target, View source) {
    this.target = target;

    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.tv_card_money = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tv_card_money'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.btn_master = Utils.findRequiredViewAsType(source, R.id.btn_master, "field 'btn_master'", Button.class);
    target.btn_secondary = Utils.findRequiredViewAsType(source, R.id.btn_secondary, "field 'btn_secondary'", Button.class);
    target.ll_card_content = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'll_card_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckCardDialog target = this.target;
    // Unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null and must not be used until a new binding is
    // made.
    target.tv_card_name = null;
    target.tv_card_no = null;
    target.tv_card_money = null;
    target.tv_card_type = null;
    target.btn_master = null;
    target.btn_secondary = null;
    target.ll_card_content = null;
  }
}
