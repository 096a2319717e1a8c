/*
 * Binds the device name, serial, merchant name and unbind views of MyDeviceYYWAdapter.MyDeviceYYW
 * from the row view, and releases them in unbind. unbind nulls the stored holder before clearing
 * the fields, so calling it a second time throws IllegalStateException.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MyDeviceYYWAdapter$MyDeviceYYW_ViewBinding implements Unbinder {
  private MyDeviceYYWAdapter.MyDeviceYYW target;

  public MyDeviceYYWAdapter$MyDeviceYYW_ViewBinding(MyDeviceYYWAdapter.MyDeviceYYW target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw with the quoted field name, so no
    // field is left null.
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_device_sn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tv_device_sn'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDeviceYYWAdapter.MyDeviceYYW target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_device_sn = null;
    target.tv_merchant_name = null;
    target.tv_unbind = null;
  }
}
