/*
 * Defines card template type codes as int constants nested in ICardTemplate: cash, discount,
 * exchange, single-product cash, points member, single-product discount, single-product special
 * and full-reduction coupons. The values are fixed codes, not ordinals.
 */
package com.dormetia.xiaojingling.newsi.config;

public interface IBaseInfo {
    public static interface ICardTemplate{
        //0 现金券
        public static final int TYPE_COUPON_CASH=0;
        //1 折扣券
        public static final int TYPE_COUPON_DISCOUNT=1;
        //2 兑换券
        public static final int TYPE_COUPON_CONVERT=2;
        //5 单品代金券
        public static final int TYPE_COUPON_CASH_SINGLE_PRODUCT=5;
        //6 积分会员券
        public static final int TYPE_COUPON_MEMBER_CARD=6;
        //7 单品折扣券
        public static final int TYPE_COUPON_DISCOUNT_SINGLE_PRODUCT=7;
        //8 单品特惠券
        public static final int TYPE_COUPON_SPECIAL_SINGLE_PRODUCT=8;
        //9 满减券
        public static final int TYPE_COUPON_ALL_FULL_REDUCTION=9;

    }
}
