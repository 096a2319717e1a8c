// Stand-in for Landi eptapi UnsupportMultiProcess: the device service does not support several processes.
package com.landicorp.android.eptapi.exception;

public class UnsupportMultiProcess extends Exception {
    public UnsupportMultiProcess(String message) {
        super(message);
    }
}
