// Stand-in for Landi eptapi RequestException: a device request failed.
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
