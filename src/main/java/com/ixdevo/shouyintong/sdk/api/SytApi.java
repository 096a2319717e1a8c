package com.ixdevo.shouyintong.sdk.api;

import android.content.Intent;

import com.ixdevo.shouyintong.sdk.ISytEventHandler;
import com.ixdevo.shouyintong.sdk.action.base.BaseReq;

/**
 * 收银通 API: sends card requests to the cashier app and reads its result broadcasts.
 */
public interface SytApi {
    /** Package of the cashier app. */
    String SYT_PACKAGE = "com.ixdevo.shouyintong";
    /** Action the cashier app is started with. */
    String ACTION_REQUEST = "com.ixdevo.shouyintong.action.REQUEST";

    boolean isInitSuc();

    boolean isSytInstalled();

    /** Starts the cashier app on the request; false if it cannot be started. */
    boolean sendReq(BaseReq req);

    /** Reads the result intent and hands its response to the handler; false if it is no result. */
    boolean handleAction(Intent intent, ISytEventHandler handler);
}
