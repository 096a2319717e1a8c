package com.ixdevo.shouyintong.sdk;

import com.ixdevo.shouyintong.sdk.action.base.BaseResp;

/**
 * 收银通结果回调: gets the response that SytApi.handleAction read from the cashier app's result intent.
 */
public interface ISytEventHandler {
    void onResponse(BaseResp resp);
}
