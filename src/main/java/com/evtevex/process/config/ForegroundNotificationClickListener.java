package com.evtevex.process.config;

import android.content.Context;
import android.content.Intent;

/** Tap on the keep-alive notification. */
public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
