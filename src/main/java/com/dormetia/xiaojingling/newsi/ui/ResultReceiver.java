package com.dormetia.xiaojingling.newsi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the result broadcast of the cashier-terminal app; subclasses read the result and
 * call super, which logs what arrived.
 */
public class ResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ResultReceiver", "result " + intent.getAction() + " " + intent.getExtras());
    }
}
