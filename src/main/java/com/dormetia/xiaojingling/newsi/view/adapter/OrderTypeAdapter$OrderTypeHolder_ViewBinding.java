/*
 * Binds the order type holder's checkbox field to the view with the matching id at construction;
 * unbind() clears it, and a second unbind() throws.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OrderTypeAdapter$OrderTypeHolder_ViewBinding implements Unbinder {
  private OrderTypeAdapter.OrderTypeHolder target;

  public OrderTypeAdapter$OrderTypeHolder_ViewBinding(OrderTypeAdapter.OrderTypeHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup fail at bind time rather than on first
    // use.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OrderTypeAdapter.OrderTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderType = null;
  }
}
