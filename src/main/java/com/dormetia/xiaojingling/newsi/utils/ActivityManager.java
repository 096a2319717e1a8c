package com.dormetia.xiaojingling.newsi.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormetia.xiaojingling.newsi.XjlApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack. It follows the activities through the lifecycle callbacks of the running
 * application, which getInstance() registers (every screen's onCreate calls it first).
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private Application mApp;

    private ActivityManager() {
    }

    private synchronized void register() {
        Application app = XjlApp.getApplication();
        if (app != null && app != mApp) {
            activityStack.clear();
            mApp = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        instance.register();
        return instance;
    }

    public synchronized boolean isEmpty() {
        return activityStack.isEmpty();
    }

    /** Finishes every open activity of the given class. */
    public synchronized void closeActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public synchronized void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
