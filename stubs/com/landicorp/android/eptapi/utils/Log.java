// Stand-in for Landi eptapi Log: logs through android.util.Log.
package com.landicorp.android.eptapi.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
