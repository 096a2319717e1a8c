// Stand-in for Sunmi InnerPrinterManager: "binds" the in-process printer service to a callback.
package com.sunmi.peripheral.printer;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();
    private final Set<InnerPrinterCallback> bound = new HashSet<>();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback == null) {
            throw new InnerPrinterException("callback is null");
        }
        bound.add(callback);
        // onConnected runs here, before bindService returns, while Sunmi's manager reports it
        // later, once Android binds the service.
        callback.connected(new SunmiPrinterService());
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback == null) {
            throw new InnerPrinterException("callback is null");
        }
        if (bound.remove(callback)) {
            callback.disconnected();
        }
    }
}
