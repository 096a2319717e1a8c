package com.dormetia.xiaojingling.newsi.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;

/**
 * Device identity of this terminal.
 */
public class AppTool {

    /** The device's ANDROID_ID; "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(XjlApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
