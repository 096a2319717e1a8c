// Stand-in for the Newland ME SDK DeviceManager: connects to the in-process device.
package com.newland.me;

import android.content.Context;

import com.newland.mtype.Device;
import com.newland.mtype.DeviceConnParams;
import com.newland.mtype.DeviceEventListener;

public class DeviceManager {
    private String driver;
    private Device device;

    public void init(Context context, String driverName, DeviceConnParams params, DeviceEventListener listener) {
        driver = driverName;
    }

    public void connect() {
        if (driver == null) {
            throw new IllegalStateException("DeviceManager.init was not called");
        }
        device = new Device();
    }

    /** The connected device; throws before connect(). */
    public Device getDevice() {
        if (device == null) {
            throw new IllegalStateException("device not connected");
        }
        return device;
    }
}
