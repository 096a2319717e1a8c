package com.selrelia.pos.trans;

/**
 * Receives the payment app's answer as a JSON string (responseCode, message and the order fields).
 */
public interface PnrTransListener {
    void onResult(String result);
}
