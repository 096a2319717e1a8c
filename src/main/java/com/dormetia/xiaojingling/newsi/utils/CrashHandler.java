/*
 * Keeps one shared instance as the JVM-wide default uncaught-exception handler and remembers the
 * handler installed before it. init must run first, because it stores the context the log file
 * needs and the handler to chain to. On a crash, uncaughtException works in a fixed order: it
 * logs, writes the file, then calls closeAllActivity. It passes the exception on only at the end,
 * so the file already exists when the earlier handler runs.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to files/crash/crash-time.log, closes the open activities and
 * then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold an activity alive; the
        // passed context is the fallback when there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If init runs again, this guard stops the instance from storing itself as its own
        // predecessor, which would make the last step of uncaughtException call itself without
        // end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        // Starts following the activity stack, so a crash can close it.
        ActivityManager.getInstance();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        saveCrashLog(thread, throwable);
        try {
            ActivityManager.getInstance().closeAllActivity();
        } catch (Exception e) {
            Log.e(TAG, "closeAllActivity", e);
        }
        // With no earlier handler, the method just returns after the cleanup.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashLog(Thread thread, Throwable throwable) {
        if (mContext == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            pw.println("time: " + time);
            pw.println("thread: " + thread.getName());
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + " (" + Build.VERSION.SDK_INT + ")");
            throwable.printStackTrace(pw);
        } catch (Exception e) {
            Log.e(TAG, "saveCrashLog", e);
        }
    }
}
