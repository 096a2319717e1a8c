package com.dormetia.xiaojingling.newsi.utils;

import com.calmeto.smartpos.service.ResponseBean;

/**
 * YeePay (易宝) terminal trades; SmartDeviceUtils runs them and answers through CallSuccess.
 */
public class YiBaoPosUtil {

    /** Result of a terminal trade: the terminal's response, or the reason it failed. */
    public interface CallSuccess {
        void Success(ResponseBean responseBean);

        void Fail(String msg);
    }
}
