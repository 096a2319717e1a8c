/*
 * Holds one pushed service order's amounts and payer details as a plain object that, unlike the
 * BaseInfo-based entities, extends nothing.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

public class OilEnginePushEntity {

    /**
     * The fields are public as well as having getters and setters, so they can be read or changed
     * directly without going through the accessors.
     */
    public String serviceOrderNo;

    public double totalAmount;

    public double receiptAmount;

    public double discountableAmount;

    /**
     * payType is typed as Object, so it can hold any value, such as a number or a string; readers
     * must check its runtime type before casting.
     */
    public Object payType;

    public String memberName;

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public double getDiscountableAmount() {
        return discountableAmount;
    }

    public void setDiscountableAmount(double discountableAmount) {
        this.discountableAmount = discountableAmount;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
