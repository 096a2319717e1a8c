// Stand-in for the Newland ME SDK ConnUtils: the device manager.
package com.newland.me;

public class ConnUtils {
    private static final DeviceManager MANAGER = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return MANAGER;
    }
}
