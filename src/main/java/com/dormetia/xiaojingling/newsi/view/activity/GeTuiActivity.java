package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The push activity registered with Getui (PushConfig): the SDK starts it to wake the process; it
 * shows nothing and closes at once.
 */
public class GeTuiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
