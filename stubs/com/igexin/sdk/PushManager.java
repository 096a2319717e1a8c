// Stand-in for Getui PushManager: keeps the push state and alias locally, talks to no server.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized;
    private boolean pushOn;
    private String alias;
    private Class<?> pushActivity;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        initialized = true;
        pushOn = true;
    }

    /** Binds the alias; fails before {@link #initialize} or for an empty alias. */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (!initialized || alias == null || alias.isEmpty()) {
            return false;
        }
        // Takes effect at once and sends no BindAliasCmdMessage. Getui sends the request and
        // reports the outcome later through onReceiveCommandResult.
        this.alias = alias;
        Log.i("PushManager", "bindAlias " + alias);
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public synchronized String getAlias() {
        return alias;
    }

    public boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotification(Context context) {
        // Only logs, whereas Getui opens the notification settings.
        Log.i("PushManager", "openNotification");
    }

    private void registerPushActivity(Context context, Class<?> activity) {
        pushActivity = activity;
    }
}
