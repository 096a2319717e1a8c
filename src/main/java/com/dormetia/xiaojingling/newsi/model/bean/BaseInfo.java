package com.dormetia.xiaojingling.newsi.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Common reply envelope: code "SUCCESS" means the call worked, msg/subMsg carry the reason otherwise.
 */
public class BaseInfo implements Serializable, Cloneable {

    public static final String SUCCESS = "SUCCESS";

    public String code;
    public String msg;
    public String subCode;
    public String subMsg;
    /**
     * Set by open/member/payAuthCode: the code a member balance payment is made with.
     */
    public String payAuthCode;

    public boolean succeed() {
        return SUCCESS.equals(code);
    }

    public boolean isSucceed() {
        return succeed();
    }

    /**
     * The most specific error text: subMsg when present, else msg.
     */
    public String getErrMsg() {
        return TextUtils.isEmpty(subMsg) ? msg : subMsg;
    }

    /**
     * Display text of the pay type; order replies override it, a plain reply has none.
     */
    public String getPayTypeText() {
        return "";
    }
}
