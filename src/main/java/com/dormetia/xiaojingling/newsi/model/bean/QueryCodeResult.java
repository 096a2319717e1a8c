/*
 * Reply with a numeric code and msg plus two payloads: data reuses PreparationCouponInfo's coupon
 * list type, and coupon holds a single coupon's title and price text.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

/**
 * Reply of coupon/exchange/consume and market/channel/auth (code 200 = success).
 */
public class QueryCodeResult {
    public int code;
    public String msg;
    public PreparationCouponInfo.DataBean data;
    /**
     * Either payload may be null; nothing here checks which one the reply filled.
     */
    public ExchangeCoupon coupon;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PreparationCouponInfo.DataBean getData() {
        return data;
    }

    public ExchangeCoupon getCoupon() {
        return coupon;
    }

    /**
     * The coupon written off.
     */
    public static class ExchangeCoupon implements Serializable {
        public String title;
        public String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
