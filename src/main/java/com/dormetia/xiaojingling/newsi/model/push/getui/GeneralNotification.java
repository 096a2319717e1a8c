/*
 * Builds and posts one high-priority notification. Callers set icon, title, text, id, auto-cancel
 * and tap intent on the nested Builder. build() copies these into a NotificationCompat builder at
 * once, and sendNotify then creates the channel and posts.
 */
package com.dormetia.xiaojingling.newsi.model.push.getui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * A plain notification (the order notice of TakeOutPush), made with its Builder and posted by
 * sendNotify.
 */
public class GeneralNotification {

    /**
     * Shared by the NotificationCompat builder and the channel that sendNotify creates; on Android
     * 8 and later a notification shows only on a channel that exists, so both must use this id.
     */
    private static final String CHANNEL_ID = "xjl_order";

    private final Context context;
    private final int notificationId;
    private final NotificationCompat.Builder builder;

    private GeneralNotification(Builder b) {
        context = b.context;
        notificationId = b.notificationId;
        // The timestamp is taken here, when build() runs, not when sendNotify posts.
        builder = new NotificationCompat.Builder(b.context, CHANNEL_ID)
                .setSmallIcon(b.icon)
                .setContentTitle(b.title)
                .setContentText(b.text)
                .setAutoCancel(b.autoCancel)
                .setContentIntent(b.contentIntent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    public void sendNotify() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Channels exist only from Android 8 on. The call repeats on each send, and creating a
        // channel that already exists does not reset the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "订单通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // Posting again with the same notificationId replaces the earlier notification; the id is
        // 0 when the Builder's notificationId was not called.
        nm.notify(notificationId, builder.build());
    }

    public static class Builder {
        private final Context context;
        private int icon;
        private String title;
        private String text;
        private int notificationId;
        private boolean autoCancel;
        private PendingIntent contentIntent;

        public Builder(Context context) {
            // Holds the application context when there is one, so the notification keeps no
            // reference to the Activity or Service passed in.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // The app's own icon is the small icon until icon() sets another.
            this.icon = this.context.getApplicationInfo().icon;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String text) {
            this.text = text;
            return this;
        }

        public Builder notificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public GeneralNotification build() {
            return new GeneralNotification(this);
        }
    }
}
