package com.evtevex.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** The number in s, or 0 when s is empty or no number. */
    public static Double StringToDouble(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }
}
