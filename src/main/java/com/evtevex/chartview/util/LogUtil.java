/*
 * Static helpers that log a message under a fixed or a given tag; String.valueOf lets a null
 * message log as null.
 */
package com.evtevex.chartview.util;

import android.util.Log;

/** Debug and error logging through android.util.Log. */
public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
