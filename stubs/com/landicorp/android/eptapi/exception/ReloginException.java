// Stand-in for Landi eptapi ReloginException: the device service is already logged in.
package com.landicorp.android.eptapi.exception;

public class ReloginException extends Exception {
    public ReloginException(String message) {
        super(message);
    }
}
