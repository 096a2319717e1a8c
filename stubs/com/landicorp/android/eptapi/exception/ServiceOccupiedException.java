// Stand-in for Landi eptapi ServiceOccupiedException: the device service is held by another app.
package com.landicorp.android.eptapi.exception;

public class ServiceOccupiedException extends Exception {
    public ServiceOccupiedException(String message) {
        super(message);
    }
}
