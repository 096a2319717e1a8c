package com.ixdevo.shouyintong.sdk.api;

import android.content.Context;
import android.content.Intent;

/**
 * SytApi from Android 11 on, where package visibility hides other apps: asks for the app's request activity.
 */
public class DefaultApiImpV11 extends DefaultApiImpV1 {
    public DefaultApiImpV11(Context context) {
        super(context);
    }

    @Override
    public boolean isSytInstalled() {
        Intent intent = new Intent(ACTION_REQUEST).setPackage(SYT_PACKAGE);
        return super.isSytInstalled() || intent.resolveActivity(context.getPackageManager()) != null;
    }
}
