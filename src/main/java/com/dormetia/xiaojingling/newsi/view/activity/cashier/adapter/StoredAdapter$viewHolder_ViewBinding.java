/*
 * Looks up the name text, selection check box and background layout of one store row inside the
 * source view and stores them on the holder, and unbind() clears them. A missing id or a view of
 * the wrong type makes findRequiredViewAsType throw, naming the field.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class StoredAdapter$viewHolder_ViewBinding implements Unbinder {
  private StoredAdapter.viewHolder target;

  public StoredAdapter$viewHolder_ViewBinding(StoredAdapter.viewHolder target, View source) {
    this.target = target;

    target.tv_oil_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tv_oil_name'", TextView.class);
    target.rb_oil_select = Utils.findRequiredViewAsType(source, R.id.rb_oil_select, "field 'rb_oil_select'", CheckBox.class);
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoredAdapter.viewHolder target = this.target;
    // Unbinding twice throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oil_name = null;
    target.rb_oil_select = null;
    target.item_bg = null;
  }
}
