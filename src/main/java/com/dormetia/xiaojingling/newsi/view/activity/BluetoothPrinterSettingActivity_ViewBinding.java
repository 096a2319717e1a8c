/*
 * Butter Knife view binding for BluetoothPrinterSettingActivity. It only looks up four required
 * views and assigns them to the activity's fields; no listeners are attached here. unbind nulls
 * those fields and can run once.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class BluetoothPrinterSettingActivity_ViewBinding implements Unbinder {
  private BluetoothPrinterSettingActivity target;

  /**
   * With no explicit root, the lookup runs under the activity window's decor view.
   */
  public BluetoothPrinterSettingActivity_ViewBinding(BluetoothPrinterSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothPrinterSettingActivity_ViewBinding(BluetoothPrinterSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has a different type, naming
    // the field in the message.
    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
    target.switchBluetoothSetting = Utils.findRequiredViewAsType(source, R.id.switch_bluetooth_setting, "field 'switchBluetoothSetting'", CheckBox.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devices'", ListView.class);
  }

  @Override
  public void unbind() {
    BluetoothPrinterSettingActivity target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.switchBluetoothSetting = null;
    target.textLoading = null;
    target.devices = null;
  }
}
