// Stand-in for Tencent Bugly's crash reporting (a service that is not rebuilt; the real SDK calls its server
// at start): it only notes locally that reporting was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting ready for " + appId + (isDebug ? " (debug)" : ""));
    }
}
