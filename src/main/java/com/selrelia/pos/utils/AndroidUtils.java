/*
 * Static helpers that ask PackageManager whether a package is installed and for this app's version
 * code, version name, package name and label, plus conversion of an even-length hex string to
 * bytes or to GBK-decoded text. Lookup failures are caught and turned into defaults: false, 0,
 * "0.0.0" or null.
 */
package com.selrelia.pos.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

public class AndroidUtils {
    /**
     * 是否存在app
     * @return true，存在；false不存在
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Stays false when NameNotFoundException is thrown, so an unknown package simply reports
        // not installed after its stack trace is printed.
        boolean  installed =false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            if(packageInfo !=null) {
                installed =true;
            }
            else {
                installed =false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * 获取当前应用的版本号
     * */
    public static int getAppVersionCode(Context context){
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any exception during the lookup leaves the result at 0.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Timber.e("VersionInfo Exception:" + e.toString());
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getAppVersionName(Context context) {
        // "0.0.0" is returned only when the lookup throws; a null or empty versionName returns ""
        // instead.
        String versionName = "0.0.0";
        try{
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if(null == versionName || versionName.length() <= 0){
                return  "";
            }
        }catch(Exception e) {
            Timber.e("VersionInfo Exception" + e.toString());
        }
        return  versionName;
    }

    /**
     * 获取包名
     * */
    public static String getPackageName(Context context){
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo.packageName;
    }

    /**
     * 获取APP名字
     */
    public static String getAppName(Context context) {
        // Returns null both for a null context and for any Throwable raised while reading the
        // label.
        if (context == null) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hexToStr(String hexStr) throws UnsupportedEncodingException {
        // The bytes are decoded as GBK; UnsupportedEncodingException propagates to the caller.
        return new String(hexToBytes(hexStr), "GBK");
    }

    public static byte[] hexToBytes(String hexStr) {
        // Odd lengths are rejected before any work is done; an empty string yields an empty array.
        if (hexStr.length() % 2 != 0)
            throw new IllegalArgumentException("input string should be any multiple of 2!");
        // Uppercasing lets lowercase digits match the uppercase-only table.
        hexStr = hexStr.toUpperCase();
        byte[] result = new byte[hexStr.length() / 2];

        // The flag is set after the first digit of a pair has been read into b. For "1F": i=0 puts
        // 1 into b, then i=1 stores (1<<4)|15 = 0x1F at result[0].
        boolean twoBytesRead = false;
        byte b = 0;
        for (int i = 0; i < hexStr.length(); i++) {
            if (twoBytesRead) {
                // i is the odd, second position of its pair here, so i/2 is the pair's output
                // index.
                result[i / 2] = (byte) ((b << 4) | indexOf(hexStr, hexStr.charAt(i)));
                twoBytesRead = false;
                // Resetting b keeps the previous pair's bits out of the next byte.
                b = 0;
            } else {
                b = (byte) ((b << 4) | indexOf(hexStr, hexStr.charAt(i)));
                twoBytesRead = true;
            }
        }
        return result;
    }

    private static final char[] HEX_VOCABLE = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Linear search giving the digit's value 0 to 15; any other character is printed and triggers
     * an exception naming the whole input string, which serves only for that message.
     */
    private static int indexOf(String hexStr, char c) {
        for (int i = 0; i < HEX_VOCABLE.length; i++) {
            if (c == HEX_VOCABLE[i])
                return i;
        }
        System.out.println("c=" + c);
        throw new IllegalArgumentException("err input:" + hexStr);
    }
}
