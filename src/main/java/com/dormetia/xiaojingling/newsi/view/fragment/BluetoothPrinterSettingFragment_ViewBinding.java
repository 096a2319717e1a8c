/*
 * Looks up the switch, the loading label and the device list by id in the root view and stores
 * them in the fields of BluetoothPrinterSettingFragment. unbind nulls those fields and may run
 * only once.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BluetoothPrinterSettingFragment_ViewBinding implements Unbinder {
  private BluetoothPrinterSettingFragment target;

  public BluetoothPrinterSettingFragment_ViewBinding(BluetoothPrinterSettingFragment target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails at bind
    // time.
    target.switchBluetoothSetting = Utils.findRequiredViewAsType(source, R.id.switch_bluetooth_setting, "field 'switchBluetoothSetting'", CheckBox.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devices'", ListView.class);
  }

  @Override
  public void unbind() {
    BluetoothPrinterSettingFragment target = this.target;
    // A second call fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBluetoothSetting = null;
    target.textLoading = null;
    target.devices = null;
  }
}
