package com.evtevex.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Application base: keeps the instance and runs the init hooks in onCreate.
 */
public abstract class BaseApp extends Application {

    private static BaseApp sApp;

    public static BaseApp getApplication() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        initLogConfig();
        initDbConfig();
        initDevelopMode();
    }

    /** Log setup; called first in onCreate. */
    protected void initLogConfig() {
    }

    /** Database setup; called after initLogConfig. */
    protected void initDbConfig() {
    }

    /** Develop/release mode setup; called last. */
    protected void initDevelopMode() {
    }

    public boolean isShowLog() {
        return false;
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
