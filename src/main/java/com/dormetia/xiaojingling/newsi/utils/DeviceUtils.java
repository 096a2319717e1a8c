/*
 * Returns the device IMEI where the platform still allows it, checking the OS version, then the
 * telephony service, then the READ_PHONE_STATE permission. The result may be a Chinese status
 * message or an empty string rather than an identifier, so callers cannot treat every result as an
 * IMEI.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

public class DeviceUtils {

    public static String getDeviceImei(Context mContext) {
        //Android 10+
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){
            return "IMEI 获取受限 (Android 10+)";
        }
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "TelephonyManager 获取失败";
        }

        //检查权限，如果没有权限返回空字符串
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        // getImei exists from API 26, so older releases fall back to getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getImei();
        } else {
            return telephonyManager.getDeviceId();
        }
    }

}
