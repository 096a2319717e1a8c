/*
 * Reads facts about the device and this app, such as the package version, the Wi-Fi MAC, build
 * strings and the status bar height, and also saves bitmaps to the gallery and hides the soft
 * keyboard. Each method is static and stands alone, using the Context only for system services and
 * resources.
 */
package com.evtevex.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and package information.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Flags go straight to PackageManager, and NameNotFoundException reaches the caller;
     * getVersionName asks with flags 0 for its own package.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /** versionName of this app, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = getPackageInfo(context, context.getPackageName(), 0).versionName;
            // versionName may be unset, so null becomes "" just like a failed lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** MAC of the wlan0 interface as "aa:bb:..", else the one WifiManager reports, else "". */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 with a readable hardware address is used; all
                // others are skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits and a colon; a byte of -1 gives
                    // "ff:", since %x formats a byte as its unsigned value.
                    sb.append(String.format("%02x:", b));
                }
                // An empty address leaves the loop going; otherwise the trailing colon is cut off.
                if (sb.length() > 0) {
                    return sb.substring(0, sb.length() - 1);
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable; fall back to WifiManager
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing manager or connection info ends in "" as well.
        String mac = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    /** Saves the bitmap to the gallery; returns its content URL or null. */
    public static String insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getMobileSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Maker and model, e.g. "SUNMI P2". */
    public static String getMobleType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means not found,
        // and 0 px is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused the decor view still supplies a window token for
            // hideSoftInputFromWindow.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
