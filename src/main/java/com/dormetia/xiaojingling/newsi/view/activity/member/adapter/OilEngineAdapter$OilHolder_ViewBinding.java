/*
 * Butterknife binding for OilEngineAdapter.OilHolder: it fills the holder's three TextView fields
 * from a row view by id, and unbind clears them again. The holder's constructor creates this
 * binding through ButterKnife.bind.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilEngineAdapter$OilHolder_ViewBinding implements Unbinder {
  private OilEngineAdapter.OilHolder target;

  public OilEngineAdapter$OilHolder_ViewBinding(OilEngineAdapter.OilHolder target, View source) {
    this.target = target;

    // Required lookups throw if a row layout lacks one of these ids or holds a view of another
    // class.
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.gasoline_item_num, "field 'itemNum'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.gasoline_item_unit, "field 'itemUnit'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.gasoline_item_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    OilEngineAdapter.OilHolder target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNum = null;
    target.itemUnit = null;
    target.itemName = null;
  }
}
