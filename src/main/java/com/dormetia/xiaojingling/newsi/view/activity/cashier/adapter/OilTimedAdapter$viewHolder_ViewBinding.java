/*
 * Looks up the name text, selection radio button and background layout of one oil row inside the
 * given source view and stores them on the holder. unbind() later drops those references.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, and it
 * names the field in the message.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilTimedAdapter$viewHolder_ViewBinding implements Unbinder {
  private OilTimedAdapter.viewHolder target;

  public OilTimedAdapter$viewHolder_ViewBinding(OilTimedAdapter.viewHolder target, View source) {
    this.target = target;

    target.tv_oil_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tv_oil_name'", TextView.class);
    target.rb_oil_select = Utils.findRequiredViewAsType(source, R.id.rb_oil_select, "field 'rb_oil_select'", RadioButton.class);
    target.item_bg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'item_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OilTimedAdapter.viewHolder target = this.target;
    // A second unbind() call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oil_name = null;
    target.rb_oil_select = null;
    target.item_bg = null;
  }
}
