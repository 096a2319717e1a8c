/*
 * One leg of a combined payment: its pay type, trade type, auth code or member card number,
 * display name, and the amount and discount as doubles.
 */
package com.dormetia.xiaojingling.newsi.model.bean.request;

public class MixedPayBean {
    public String mixPayType;
    public String mixTradeType;
    public String mixAuthCode;
    public String mixMemberPayCardNo;

    public String mixPayName;// 组合支付方式
    public double mixAmount;// 组合支付金额
    public double mixDisAmount;// 组合支付优惠金额

}
