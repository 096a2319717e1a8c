/*
 * Starts a foreground service that keeps the process running and reports its start and end to a
 * caller-supplied KeepLiveService. startWork stores the run mode, notification and callbacks in
 * static fields before starting LocalService, which reads them in onCreate and onStartCommand, so
 * they must be set first; a later startWork replaces them for the running service. Taps on the
 * notification come back as a broadcast limited to this package, and the service's receiver
 * forwards them to the notification's click listener.
 */
package com.dormetia.xiaojingling.newsi.utils.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evtevex.process.config.ForegroundNotification;
import com.evtevex.process.config.KeepLiveService;

/**
 * Keeps the app's process alive with a foreground service that shows the given notification.
 * The service calls keepLiveService.onWorking when it starts and onStop when it ends; a tap on
 * the notification goes to the notification's click listener.
 */
public class KeepLive {

    private static final String TAG = "KeepLive";
    private static final String CHANNEL_ID = "keep_live";
    private static final String ACTION_CLICK = "com.dormetia.xiaojingling.newsi.keeplive.CLICK";
    private static final int NOTIFICATION_ID = 13691;

    /** ENERGY: the service only; ROGUE: the service, restarted by the system when it is killed. */
    public enum RunMode {
        ENERGY, ROGUE
    }

    /**
     * Static so the service, which the system builds without arguments, can reach what startWork
     * set; each is null until startWork runs.
     */
    static ForegroundNotification foregroundNotification;
    static KeepLiveService keepLiveService;
    static RunMode runMode;

    public static void startWork(Application application, RunMode mode, ForegroundNotification notification,
                                 KeepLiveService service) {
        runMode = mode;
        foregroundNotification = notification;
        keepLiveService = service;
        Intent intent = new Intent(application, LocalService.class);
        try {
            // From API 26 the service is started with startForegroundService and must then call
            // startForeground, which LocalService does in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(intent);
            } else {
                application.startService(intent);
            }
        } catch (Exception e) {
            // A refused start is only logged; the caller gets no error and onWorking is not
            // called.
            Log.e(TAG, "start keep-alive service failed", e);
        }
    }

    /** The foreground service; declared in the manifest. */
    public static class LocalService extends Service {

        private final BroadcastReceiver mClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (foregroundNotification != null
                        && foregroundNotification.getForegroundNotificationClickListener() != null) {
                    foregroundNotification.getForegroundNotificationClickListener()
                            .foregroundNotificationClick(context, intent);
                }
            }
        };

        @Override
        public void onCreate() {
            super.onCreate();
            IntentFilter filter = new IntentFilter(ACTION_CLICK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 a receiver registered at runtime needs an export flag; not exported
                // limits it to broadcasts from within the app.
                registerReceiver(mClickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mClickReceiver, filter);
            }
            // Called in onCreate so the foreground requirement of startForegroundService is met as
            // soon as the service exists.
            startForeground(NOTIFICATION_ID, buildNotification());
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (keepLiveService != null) {
                keepLiveService.onWorking();
            }
            // ROGUE returns START_STICKY, asking the system to recreate the service after it is
            // killed; ENERGY or a null mode returns START_NOT_STICKY.
            return runMode == RunMode.ROGUE ? START_STICKY : START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            // The receiver is unregistered before onStop runs, so no click reaches the listener
            // during or after shutdown.
            unregisterReceiver(mClickReceiver);
            stopForeground(true);
            if (keepLiveService != null) {
                keepLiveService.onStop();
            }
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        private Notification buildNotification() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "keep live",
                        NotificationManager.IMPORTANCE_LOW));
            }
            // FLAG_IMMUTABLE exists from API 23. The broadcast is limited to this package so it
            // reaches the receiver registered in onCreate.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent click = PendingIntent.getBroadcast(this, 0,
                    new Intent(ACTION_CLICK).setPackage(getPackageName()), flags);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setContentIntent(click);
            // Without a ForegroundNotification the notification has no title or text and uses the
            // app icon, because a small icon is still required.
            if (foregroundNotification != null) {
                builder.setContentTitle(foregroundNotification.getTitle())
                        .setContentText(foregroundNotification.getDescription())
                        .setSmallIcon(foregroundNotification.getIconRes());
            } else {
                builder.setSmallIcon(getApplicationInfo().icon);
            }
            return builder.build();
        }
    }
}
