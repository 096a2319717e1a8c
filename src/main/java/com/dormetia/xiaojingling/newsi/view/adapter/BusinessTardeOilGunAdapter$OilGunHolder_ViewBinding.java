/*
 * Connects an OilGunHolder's two TextView fields to views in its row and clears them again. The
 * constructor must run before unbind, and unbind may be called only once.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BusinessTardeOilGunAdapter$OilGunHolder_ViewBinding implements Unbinder {
  private BusinessTardeOilGunAdapter.OilGunHolder target;

  @UiThread
  public BusinessTardeOilGunAdapter$OilGunHolder_ViewBinding(BusinessTardeOilGunAdapter.OilGunHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the row lacks the id or
    // the view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTardeOilGunAdapter.OilGunHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
  }
}
