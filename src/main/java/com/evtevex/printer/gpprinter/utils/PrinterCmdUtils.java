package com.evtevex.printer.gpprinter.utils;

import java.io.UnsupportedEncodingException;

/**
 * ESC/POS commands as text, to be put between the characters of a print string (decoded as the printer's GBK).
 */
public final class PrinterCmdUtils {

    private PrinterCmdUtils() {
    }

    public static String boldOn() throws UnsupportedEncodingException {
        return new String(new byte[]{27, 69, 1}, "GBK");
    }

    public static String boldOff() throws UnsupportedEncodingException {
        return new String(new byte[]{27, 69, 0}, "GBK");
    }

    /** Double width and height. */
    public static String bothDouble() throws UnsupportedEncodingException {
        return new String(new byte[]{29, 33, 17}, "GBK");
    }

    /** Double height. */
    public static String longitudinalDouble() throws UnsupportedEncodingException {
        return new String(new byte[]{29, 33, 1}, "GBK");
    }

    /** Back to normal size. */
    public static String ZoomCancel() throws UnsupportedEncodingException {
        return new String(new byte[]{29, 33, 0}, "GBK");
    }
}
