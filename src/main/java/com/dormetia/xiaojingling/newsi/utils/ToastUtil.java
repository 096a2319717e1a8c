/*
 * Shows a short toast by posting it to a Handler on the main looper, so callers on any thread can
 * use it; a null context or empty text shows nothing.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;

/**
 * Short toasts, shown on the main thread from any thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(XjlApp.getApplication(), msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used so the posted toast does not keep the caller's activity
        // referenced.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
    }
}
