/*
 * Opens the advertisement screen when the device finishes booting; any other broadcast action is
 * only logged.
 */
package com.dormetia.xiaojingling.newsi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.view.activity.AdvertisementActivity;

/**
 * 开机自启的广播接收者
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("BootBroadcastReceiver------>" + intent.getAction());
        //监听开机广播
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            
            // AdvertisementActivity.jumpTo starts the screen from this receiver's context.
            AdvertisementActivity.jumpTo(context);
            
        }
    }
    
}
