/*
 * Stores and reads single app settings in one private SharedPreferences file. saveData picks the
 * put method from the runtime type of the value and getData picks the get method from the type of
 * the default, so a key must be read with a default of the type it was saved with.
 */
package com.evtevex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings in one SharedPreferences file; the type of the default value picks the stored type.
 */
public final class SystemSPUtil {

    private static final String FILE_NAME = "system_sp";

    private SystemSPUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their type; anything else, a Double included, is
     * stored as its toString text, and a null value goes to putString as null, which removes the
     * key.
     */
    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /** The stored value of key, or defValue when none; of defValue's type. */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Reached for String, Double and other defaults: a Double 1.5 saved earlier comes back as
        // the String "1.5", not as a number.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
