/*
 * Connects OilHolder's two text fields to the tv_title and tv_money views in an item's root view
 * when constructed, and clears them on unbind. unbind can run only once, because it nulls target
 * and throws if target is already null.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BusinessTradeOilAdapter$OilHolder_ViewBinding implements Unbinder {
  private BusinessTradeOilAdapter.OilHolder target;

  public BusinessTradeOilAdapter$OilHolder_ViewBinding(BusinessTradeOilAdapter.OilHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTradeOilAdapter.OilHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
  }
}
