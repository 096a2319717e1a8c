// Stand-in for Sunmi InnerPrinterException: the printer service could not be (un)bound.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
