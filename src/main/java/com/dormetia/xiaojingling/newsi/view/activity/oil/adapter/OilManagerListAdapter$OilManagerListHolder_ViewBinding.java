/*
 * Looks up the oil product row's icon, title and description views by resource id and puts them on
 * the holder, then nulls all three on unbind. The constructor performs every lookup, and unbind is
 * allowed only once per binding.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilManagerListAdapter$OilManagerListHolder_ViewBinding implements Unbinder {
  private OilManagerListAdapter.OilManagerListHolder target;

  public OilManagerListAdapter$OilManagerListHolder_ViewBinding(
      OilManagerListAdapter.OilManagerListHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.oil_manager_item_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.oil_manager_item_title, "field 'title'", TextView.class);
    // Each required lookup fails with a message naming the field if the id is missing from the row
    // view or the view has another type.
    target.des = Utils.findRequiredViewAsType(source, R.id.oil_manager_item_des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    OilManagerListAdapter.OilManagerListHolder target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.des = null;
  }
}
