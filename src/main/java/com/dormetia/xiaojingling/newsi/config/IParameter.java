/*
 * Names the string keys for the merchant code, sub-merchant code, app id, random value and
 * signature request parameters.
 */
package com.dormetia.xiaojingling.newsi.config;

public interface IParameter {
    //商户识别码
    public static final String MERCHANT_CODE = "merchantCode";
    //子商户商户号
    public static final String SUIT_MERCHANT_CODE = "suitMerchantCode";
    //公钥
    public static final String APP_ID = "appId";
    public static final String RANDOM = "random";
    //验签（私钥）
    public static final String SIGN = "sign";

}
