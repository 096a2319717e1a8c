/*
 * Base activity of the app's screens. onCreate and finish both apply the fade pair while
 * usedAnimation returns true, so one override turns both off. registerReceiver builds one receiver
 * for the given actions and passes each broadcast to receiver, which subclasses override. That
 * receiver is removed when it is replaced and in onDestroy, and the static text helpers trim
 * before testing for emptiness.
 */
package com.dormetia.xiaojingling.newsi.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.view.BaseActivity;

/**
 * App base screen: the latest operator, broadcasts by action name and the open/close animation.
 */
public abstract class BaseXjlActivity<P extends BasePresenter> extends BaseActivity<P> {

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ActivityManager singleton is fetched before the base onCreate runs; the returned
        // instance is not kept.
        ActivityManager.getInstance();
        super.onCreate(savedInstanceState);
        if (usedAnimation()) {
            // Called right after the activity starts, so it sets this screen's entry transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to set the exit transition.
        if (usedAnimation()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Whether the screen fades in and out. */
    protected boolean usedAnimation() {
        return true;
    }

    public OperatorInfo queryLatestOperator() {
        return XjlApp.app.queryLatestOperator();
    }

    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /** True when the view shows no text. */
    public static boolean isNull(TextView view) {
        // A null view also counts as empty; for example, '  ' trims to empty and gives true.
        return view == null || TextUtils.isEmpty(getText(view));
    }

    public static boolean isNull(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }

    /** Listens for the given actions; each one arrives in {@link #receiver}. Replaces earlier ones. */
    protected void registerReceiver(String... actions) {
        // Any earlier receiver is removed first, so only the latest set of actions is registered
        // at one time.
        unregisterBaseReceiver();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver(context, intent);
            }
        };
        // This calls the platform registerReceiver(receiver, filter), not this varargs overload.
        registerReceiver(mReceiver, filter);
    }

    /** Called for each broadcast registered by {@link #registerReceiver(String...)}. */
    public void receiver(Context context, Intent intent) {
    }

    public void sendBaseBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * Nulls the field after unregistering, so a repeated call does nothing.
     */
    private void unregisterBaseReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy, so it does not outlive the activity.
        unregisterBaseReceiver();
        super.onDestroy();
    }
}
