package com.dormetia.xiaojingling.newsi.utils.cardreader;

/**
 * Number conversions for the card reader's APDU text.
 */
public class Utils {

    /** Hex text ("1A") to its value. */
    public static int toDecimalism(String hex) {
        return (int) Long.parseLong(hex.trim(), 16);
    }

    /** A value as two (or more) upper-case hex digits: 4 gives "04". */
    public static String toHexadecimal(int value) {
        return String.format("%02X", value);
    }
}
