// Stand-in for Baidu OCR LogUtil: debug logging through android.util.Log.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
