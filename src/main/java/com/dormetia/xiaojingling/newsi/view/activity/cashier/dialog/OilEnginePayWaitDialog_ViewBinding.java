/*
 * Binds the dialog's close icon to its iv_close field on construction; unbind clears that field so
 * the dialog no longer holds the view.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class OilEnginePayWaitDialog_ViewBinding implements Unbinder {
  private OilEnginePayWaitDialog         target;

  public OilEnginePayWaitDialog_ViewBinding(OilEnginePayWaitDialog target, View source) {
    this.target = target;
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    OilEnginePayWaitDialog target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;

  }
}
