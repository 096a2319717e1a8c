package com.selrelia.pos.device;

/**
 * Names shared with the payment app (com.selrelia.nl.addpay): the intent action it handles and the
 * extra that carries the request URI to TransActivity.
 */
public class DeviceConfig {
    public static final String TRANS_ACTION = "com.selrelia.nl.addpay.action.TRANS";
    public static final String TRANS_URI = "trans_uri";
}
