/*
 * Holds the coupon name of one write-off record, read and written through its getter and setter.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * One coupon write-off record.
 */
public class VerificationList {
    public String couponName;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
