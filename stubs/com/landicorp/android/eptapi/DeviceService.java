// Stand-in for Landi eptapi DeviceService: the login to the terminal's device service (in process here).
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class DeviceService {
    private static boolean initialized;
    private static boolean loggedIn;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    /** Logs in; a second login without logout throws ReloginException, as the service does. */
    public static synchronized void login(Context context)
            throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        if (!initialized) {
            throw new RequestException("DeviceService.init was not called");
        }
        if (loggedIn) {
            throw new ReloginException("already logged in");
        }
        loggedIn = true;
    }

    public static synchronized void logout() {
        loggedIn = false;
    }
}
