/*
 * Wraps the one private preferences file. sp() falls back to the application from XjlApp when
 * given a null Context, and the methods without a Context always pass null. Writes use apply, so
 * the in-memory value changes at once and the disk write happens in the background.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormetia.xiaojingling.newsi.XjlApp;

/**
 * App settings in one SharedPreferences file. The calls without a Context use the application.
 */
public class SPUtils {

    private static final String FILE_NAME = "xjl_share_data";

    private static SharedPreferences sp(Context context) {
        return (context == null ? XjlApp.getApplication() : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, or null when the key is unset. */
    public static String get(Context context, String key) {
        return sp(context).getString(key, null);
    }

    /** The stored value of the default's type, or the default when the key is unset. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = sp(context);
        // Checking contains first lets an unset key return the caller's default as is, even null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // The default's runtime type picks the getter: get(ctx, "count", 0) reads an int. A null
        // or String default reads a string, and a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, 0L));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, 0f));
        }
        return (T) sp.getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp(null).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp(null).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sp(null).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
