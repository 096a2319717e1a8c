/*
 * Per-goods discount breakdown with no behaviour: coupon and activity discount totals sit beside
 * their apportioned single-item shares, while price and receiptAmount hold the amounts paid and
 * collected.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class DiscountInfo {

    public int     goodsId              ;//商品id
    public int     cardType             ;//卡类型（1：满减；2：打折；3：满赠）对于非会员优惠券卡类型 则为 0
    public double  price                ;//商品实际支付金额
    public double  discountTotal        ;//商品总优惠金额
    public double  couponDiscountAmount ;//使用的优惠券优惠总金额
    public double  activityDiscountAmount;//使用的活动优惠总金额
    public double  receiptAmount        ;//实际收款金额
    public String  singleDiscountPriceStr;//单品优惠文本信息
    public double  couponSingleDiscountAmount ;//使用的优惠券分摊优惠金额
    public double  activitySingleDiscountAmount;//使用的活动分摊优惠金额

}
