package com.dormetia.xiaojingling.newsi.utils;

/**
 * String checks.
 */
public class StringUtil {

    /** True for null, "" or blanks only. */
    public static Boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
