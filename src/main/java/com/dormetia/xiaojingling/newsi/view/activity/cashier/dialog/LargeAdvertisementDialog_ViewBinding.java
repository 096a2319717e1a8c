/*
 * Fills LargeAdvertisementDialog's image field from the layout when constructed and nulls it in
 * unbind. No click handling is bound, so unbind only clears that field, and it throws if the
 * bindings were already cleared.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class LargeAdvertisementDialog_ViewBinding implements Unbinder {
  private LargeAdvertisementDialog target;

  public LargeAdvertisementDialog_ViewBinding(LargeAdvertisementDialog target, View source) {
    this.target = target;

    target.iv_advertise = Utils.findRequiredViewAsType(source, R.id.iv_advertise, "field 'iv_advertise'", ImageView.class);
  }

  @Override
  public void unbind() {
    LargeAdvertisementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_advertise = null;
  }
}
