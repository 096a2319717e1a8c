/*
 * Holds the order behind one collection QR code: trade number, total and undiscounted amounts,
 * operator and remark. All are strings, each with a getter and a setter.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

/**
 * Order of a collection QR code.
 */
public class CollectBean {
    public String outTradeNo;
    /**
     * Both amounts are text, so nothing here parses or rounds them. The undiscounted amount is
     * kept apart from the total, and this class does not check how the two relate.
     */
    public String totalAmount;
    public String unDiscountAmount;
    public String operatorId;
    public String orderRemark;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUnDiscountAmount() {
        return unDiscountAmount;
    }

    public void setUnDiscountAmount(String unDiscountAmount) {
        this.unDiscountAmount = unDiscountAmount;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
}
