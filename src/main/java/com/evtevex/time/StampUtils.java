package com.evtevex.time;

public final class StampUtils {

    private StampUtils() {
    }

    /** Whole seconds from millis until now. */
    public static long secondsDifference(long millis) {
        return (System.currentTimeMillis() - millis) / 1000;
    }
}
