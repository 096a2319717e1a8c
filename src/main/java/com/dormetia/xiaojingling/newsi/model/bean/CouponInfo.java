/*
 * Plain coupon reference: WeChat card id, coupon number and numeric card id.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class CouponInfo {

    public String wechatCardId ;
    public String couponNo ;
    public long cardId ;
}
