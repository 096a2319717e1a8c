/*
 * Bridges this app and the cashier app through intents. sendReq first checks, through
 * isSytInstalled, that the cashier app can be found. It then adds the caller's package name to the
 * request's bundle and starts the cashier app's request activity with that bundle. handleAction
 * reads an intent the cashier app sends back, builds a response object from the integer type key,
 * and hands it to the handler. The Android 11 subclass overrides only isSytInstalled, and sendReq
 * checks it before every start.
 */
package com.ixdevo.shouyintong.sdk.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixdevo.shouyintong.sdk.ISytEventHandler;
import com.ixdevo.shouyintong.sdk.action.SwipeCardRefund;
import com.ixdevo.shouyintong.sdk.action.SwipeCardRevoke;
import com.ixdevo.shouyintong.sdk.action.SwipeCardTrans;
import com.ixdevo.shouyintong.sdk.action.base.BaseReq;
import com.ixdevo.shouyintong.sdk.action.base.BaseResp;

/**
 * SytApi before Android 11: finds the cashier app through the package manager.
 */
public class DefaultApiImpV1 implements SytApi {
    /**
     * Holds the application context taken in the constructor; every package lookup and activity
     * start below goes through it.
     */
    protected final Context context;

    public DefaultApiImpV1(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isInitSuc() {
        // Only checks that the context and its content resolver exist; it says nothing about
        // whether the cashier app is present.
        return context != null && context.getContentResolver() != null;
    }

    @Override
    public boolean isSytInstalled() {
        try {
            // Flag 0 asks for no extra package details, because only whether the lookup throws
            // matters.
            context.getPackageManager().getPackageInfo(SYT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // A null request, or an app the package manager cannot find, gives false before any intent
        // is built.
        if (req == null || !isSytInstalled()) {
            return false;
        }
        Bundle extras = req.toBundle();
        // callerPackage is written after toBundle, so it replaces any value under that key that
        // the request put in.
        extras.putString("callerPackage", context.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is required because an application context, not an activity,
        // starts the cashier app.
        Intent intent = new Intent(ACTION_REQUEST).setPackage(SYT_PACKAGE).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean handleAction(Intent intent, ISytEventHandler handler) {
        Bundle b = intent == null ? null : intent.getExtras();
        // Returns false without calling the handler when there is no intent, no extras, no type
        // key or no handler.
        if (b == null || !b.containsKey(BaseResp.KEY_TYPE) || handler == null) {
            return false;
        }
        BaseResp resp;
        // The type value picks the response class, e.g. SwipeCardTrans.TYPE gives a
        // SwipeCardTrans.Resp. Any other value still reaches the handler as a plain BaseResp.
        switch (b.getInt(BaseResp.KEY_TYPE)) {
            case SwipeCardTrans.TYPE:
                resp = new SwipeCardTrans.Resp(b);
                break;
            case SwipeCardRefund.TYPE:
                resp = new SwipeCardRefund.Resp(b);
                break;
            case SwipeCardRevoke.TYPE:
                resp = new SwipeCardRevoke.Resp(b);
                break;
            default:
                resp = new BaseResp(b);
        }
        handler.onResponse(resp);
        return true;
    }
}
