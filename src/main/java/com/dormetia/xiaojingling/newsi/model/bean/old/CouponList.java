/*
 * Holds one coupon choice for filtering the write-off list: an id and a display name, each with a
 * getter and a setter.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * A coupon filter option of the write-off list.
 */
public class CouponList {
    public int couponId;
    public String couponName;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
