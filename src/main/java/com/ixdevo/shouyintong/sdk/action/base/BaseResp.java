package com.ixdevo.shouyintong.sdk.action.base;

import android.os.Bundle;

/**
 * The cashier app's answer: code 0 is success, otherwise msg says why (e.g. cancelled).
 */
public class BaseResp {
    public static final String KEY_TYPE = "syt_type";
    public static final String KEY_CODE = "syt_code";
    public static final String KEY_MSG = "syt_msg";
    private final int code;
    private final String msg;

    public BaseResp(Bundle b) {
        code = b.getInt(KEY_CODE, -1);
        msg = b.getString(KEY_MSG);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccessful() {
        return code == 0;
    }
}
