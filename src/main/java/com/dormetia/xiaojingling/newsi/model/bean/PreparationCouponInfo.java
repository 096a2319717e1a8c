/*
 * Reply wrapper that, unlike BaseInfo, carries a numeric code and nests its payload in data, which
 * holds a coupon list and a url. There is no success helper here, so callers compare code with 200
 * themselves.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of market/coupon/prepare (code 200 = success).
 */
public class PreparationCouponInfo {
    public int code;
    public String msg;
    /**
     * DataBean is also used by QueryCodeResult, so any change to it affects both replies.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Coupons that the code can pay with.
     */
    public static class DataBean implements Serializable {
        public List<CouponListBean> coupon_list;
        public String url;

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public String getUrl() {
            return url;
        }

        /**
         * One coupon.
         */
        public static class CouponListBean implements Serializable {
            public String title;
            /**
             * Price is kept as text and must be parsed before any arithmetic.
             */
            public String price;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
