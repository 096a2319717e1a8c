/*
 * Keeps the app's process at foreground priority by showing a persistent notification as soon as
 * the service is created. onCreate calls the private startForeground(). On Android O and later,
 * that method first registers a silent channel through createNotificationChannel, then promotes
 * the service with notification id 1.
 */
package com.dormetia.xiaojingling.newsi.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dormetia.xiaojingling.newsi.R;

/**
 * desc   : 提权前台服务
 */
public class ForegroundService extends Service {
    /**
     * Returning null means clients cannot bind, so the service runs only when it is started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground();
    }

    //设置service为前台服务，提高优先级
    private void startForeground() {
        // Below Android O no channel is created, so the builder gets this empty id;
        // NotificationCompat ignores the channel id on those versions.
        String CHANNEL_ONE_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ONE_ID = createNotificationChannel("kim.hsl", "ForegroundService");
        }
        Notification notification = new NotificationCompat.Builder(this,CHANNEL_ONE_ID)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(1, notification);
    }

    //创建通知频道
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName){
        // IMPORTANCE_NONE makes the channel silent and hidden. Android keeps the importance
        // already set for an existing channel id, so changing these values later does not reach
        // channels already created on a device.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

}
