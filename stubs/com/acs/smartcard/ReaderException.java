// Stand-in for the ACS ReaderException: a reader operation failed.
package com.acs.smartcard;

public class ReaderException extends Exception {
    public ReaderException(String message) {
        super(message);
    }
}
