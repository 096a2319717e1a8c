package com.calmeto.smartpos;

import com.calmeto.smartpos.service.ResponseBean;

/**
 * 交易结果回调. TradeController calls it on the UI thread with what the payment service reported.
 */
public interface TransCallback {
    void onSuccess(ResponseBean responseBean);

    void onTransSuccess(ResponseBean responseBean);

    void onError(String errorCode, String errorMsg);
}
