/*
 * Installs a process-wide uncaught-exception handler. It restarts the app when the failure text
 * mentions DeadSystemException and otherwise hands the failure to whichever handler was installed
 * before it. InstrumentationImpl, once put into the activity thread by reflection on API 24 and
 * 25, reports the same failures as handled. init should run early; its instanceof check stops a
 * repeat call from wrapping the handler twice.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.XjlApp;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;

public class ExceptionHandlerImpl implements Thread.UncaughtExceptionHandler {

    /**
     * The handler present before init; when it is null, non-matching exceptions are only logged.
     */
    private final UncaughtExceptionHandler mOldHandler;

    public ExceptionHandlerImpl(UncaughtExceptionHandler oldHandler) {
        mOldHandler = oldHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("TAG","thread name "+thread.getName() + "---" + throwable.getMessage());
        // The match is a substring test on toString, so any throwable whose text contains that
        // name counts.
        if (InstrumentationImpl.isInterruptException(throwable)) {
            restartApp(XjlApp.app);
            return;
        }
        if (mOldHandler != null) {
            mOldHandler.uncaughtException(thread, throwable);
        }
    }

    private void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, 0);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Schedules the launch intent about one second ahead, then ends the process so that the
        // alarm relaunches the app.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        System.exit(0);
    }
    /**
     * On the main thread, restarts the message loop and sends anything it throws back through
     * uncaughtException; on any other thread it does nothing.
     */
    private void resumeMainThreadLoop() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            Looper.loop();
        } catch (Exception e) {
            uncaughtException(Thread.currentThread(), e);
        }
    }
    public static class InstrumentationImpl extends Instrumentation {
        @Override
        public boolean onException(Object obj, Throwable e) {
            return isInterruptException(e);
        }

        public static void hookInstrumentation() {
            // Only API 24 and 25 are hooked, and other releases keep their default
            // Instrumentation.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                try {
                    InstrumentationImpl instrumentation = new InstrumentationImpl();
                    Class<?> aClass = Class.forName("android.app.ActivityThread");
                    Object activityThread = aClass.getDeclaredMethod("currentActivityThread").invoke(null);
                    Field field = activityThread.getClass().getDeclaredField("mInstrumentation");
                    field.setAccessible(true);
                    // Swaps the activity thread's instrumentation field, so later lifecycle calls
                    // pass through InstrumentationImpl; reflection failures are printed and
                    // ignored.
                    field.set(activityThread, instrumentation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public static boolean isInterruptException(Throwable throwable) {
            if (throwable.toString().contains("DeadSystemException")) {
                return true;
            }
            return false;
        }

    }


    public static void init() {
        UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(handler instanceof ExceptionHandlerImpl)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandlerImpl(handler));

        }
    }

}
