/*
 * Carries a payment result as public fields on top of the inherited response fields. Its payType
 * is a String, unlike the Object payType that OrderMsgInfo's helpers accept as either a name or a
 * number.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class PayInfo extends BaseInfo {

    public String orderStatus;
    public String payType;
    public String payTime;
    public String transactionId;
    public String outTransactionId;
    public String outTradeNo;
    public double totalAmount;
    public double receiptAmount;
    public double feeAmount;
    public double settleAmount;
    public double discountAmount;
    public String memberLevel;
    public String mobile;
    public String operatorName;
    public String orderRemark;
    public String openid;
    public String subOpenid;
}
