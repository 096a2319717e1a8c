/*
 * Wires the six TextView fields of a timed oil price row holder (oil, store name, effective time,
 * status, price and original price) to views found by id under the source view, and nulls them on
 * unbind. Each lookup is required, so a missing or wrongly typed view throws during construction
 * and never leaves a null field.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class oilTimedPriceAdapter$viewHolder_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind, and null afterwards to signal that the bindings are
   * gone.
   */
  private oilTimedPriceAdapter.viewHolder target;

  public oilTimedPriceAdapter$viewHolder_ViewBinding(oilTimedPriceAdapter.viewHolder target, View source) {
    this.target = target;

    target.tv_oil_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tv_oil_name'", TextView.class);
    target.tv_store_name =
        Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'",
            TextView.class);
    target.tv_create_time =
        Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'",
            TextView.class);
    target.tv_order_status =
        Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'",
            TextView.class);
    target.tv_oil_price = Utils.findRequiredViewAsType(source, R.id.tv_oil_price, "field 'tv_oil_price'", TextView.class);
    target.tv_order_o_money =
        Utils.findRequiredViewAsType(source, R.id.tv_order_o_money, "field 'tv_order_o_money'",
            TextView.class);
  }

  @Override
  public void unbind() {
    oilTimedPriceAdapter.viewHolder target = this.target;
    // A repeated unbind throws here because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oil_name = null;
    target.tv_store_name = null;
    target.tv_create_time = null;
    target.tv_order_status = null;
    target.tv_oil_price = null;
    target.tv_order_o_money = null;
  }
}
