/*
 * Binds three device rows and a scan button from a root view into a BluetoothPrinterFragment and
 * sends their clicks to it. The constructor looks up each required view by id and casts it into
 * the fragment's field. It also keeps each view so that its listener can be removed later. unbind
 * may then be called once, and it clears those fields and listeners.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class BluetoothPrinterFragment_ViewBinding implements Unbinder {
  private BluetoothPrinterFragment target;

  /**
   * These views are kept only so that unbind can detach the click listeners set in the
   * constructor.
   */
  private View device1Click;

  private View device2Click;

  private View device3Click;

  private View btnScanDevicesClick;

  public BluetoothPrinterFragment_ViewBinding(final BluetoothPrinterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.device_1, "field 'device1' and method 'onDeviceClick'");
    target.device1 = Utils.castView(view, R.id.device_1, "field 'device1'", LinearLayout.class);
    device1Click = view;
    // All three rows share onDeviceClick and pass in the clicked view, so the fragment tells the
    // rows apart by that view. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_2, "field 'device2' and method 'onDeviceClick'");
    target.device2 = Utils.castView(view, R.id.device_2, "field 'device2'", LinearLayout.class);
    device2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_3, "field 'device3' and method 'onDeviceClick'");
    target.device3 = Utils.castView(view, R.id.device_3, "field 'device3'", LinearLayout.class);
    device3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_devices, "field 'btnScanDevices' and method 'onScanDevicesClick'");
    target.btnScanDevices = Utils.castView(view, R.id.btn_scan_devices, "field 'btnScanDevices'", Button.class);
    btnScanDevicesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the row handler, the scan handler takes no view argument.
        target.onScanDevicesClick();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothPrinterFragment target = this.target;
    // A second unbind call fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device1 = null;
    target.device2 = null;
    target.device3 = null;
    target.btnScanDevices = null;

    // Listeners are removed so that the views stop holding references to the fragment.
    device1Click.setOnClickListener(null);
    device1Click = null;
    device2Click.setOnClickListener(null);
    device2Click = null;
    device3Click.setOnClickListener(null);
    device3Click = null;
    btnScanDevicesClick.setOnClickListener(null);
    btnScanDevicesClick = null;
  }
}
