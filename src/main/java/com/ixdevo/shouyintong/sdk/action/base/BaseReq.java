package com.ixdevo.shouyintong.sdk.action.base;

import android.os.Bundle;

/**
 * A request to the cashier app: its action type and its fields as intent extras.
 */
public abstract class BaseReq {
    public int viewShowType;
    public String customOrderId;

    public abstract int getType();

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putInt(BaseResp.KEY_TYPE, getType());
        b.putInt("viewShowType", viewShowType);
        b.putString("customOrderId", customOrderId);
        return b;
    }
}
