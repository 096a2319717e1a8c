/*
 * Finds the dialog's oil list, cancel button and OK button in the source view and assigns them to
 * the dialog's fields, then nulls them on unbind. A missing or mistyped view makes
 * findRequiredViewAsType throw, naming the field.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class AddOilPriceDialog_ViewBinding implements Unbinder {
  private AddOilPriceDialog target;

  public AddOilPriceDialog_ViewBinding(AddOilPriceDialog target, View source) {
    this.target = target;

    target.oil_list = Utils.findRequiredViewAsType(source, R.id.oil_list, "field 'oil_list'", RecyclerView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    AddOilPriceDialog target = this.target;
    // A repeated unbind() throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oil_list = null;
    target.btn_cancel = null;
    target.btn_ok = null;
  }
}
