/*
 * Wires the four views of an OilNewAdapter.OilHolder row to its fields when the holder is built,
 * and clears them again on unbind. Each lookup throws if the row layout lacks the id or holds
 * another view type.
 */
package com.dormetia.xiaojingling.newsi.view.fragment.oil.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilNewAdapter$OilHolder_ViewBinding implements Unbinder {
  private OilNewAdapter.OilHolder target;

  public OilNewAdapter$OilHolder_ViewBinding(OilNewAdapter.OilHolder target, View source) {
    this.target = target;

    // The quoted field names only show up in the error raised when a lookup fails.
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.gasoline_item_num, "field 'itemNum'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.gasoline_item_unit, "field 'itemUnit'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.gasoline_item_name, "field 'itemName'", TextView.class);
    target.gasoline_item_num_parent = Utils.findRequiredViewAsType(source, R.id.gasoline_item_num_parent, "field 'gasoline_item_num_parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OilNewAdapter.OilHolder target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNum = null;
    target.itemUnit = null;
    target.itemName = null;
    target.gasoline_item_num_parent = null;
  }
}
