package com.ixdevo.shouyintong.sdk.excep;

/**
 * Thrown when the SDK is given an unusable argument (e.g. a context without application context).
 */
public class IllegalParameterException extends RuntimeException {
    public IllegalParameterException(String message) {
        super(message);
    }
}
