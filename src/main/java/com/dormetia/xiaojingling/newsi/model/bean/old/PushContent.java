/*
 * Holds one pushed payment notice: order number, merchant, cashier, pay type code, trade time, and
 * the total, received and discountable amounts. orderNo, tradeTime and discountableAmount have
 * only getters. Merchant, cashier, pay type, total and received amount can also be changed through
 * setters after the notice arrives.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * Payment notification pushed to the device.
 */
public class PushContent {
    public String orderNo;
    public String merchantCode;
    public String merchantName;
    public String cashierName;
    /**
     * An int code with no constants defined in this class; it is 0 unless set.
     */
    public int payType;
    public String tradeTime;
    /**
     * Amounts are doubles, so they can carry binary rounding error.
     */
    public double totalAmount;
    public double receiptAmount;
    public double discountableAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTradeTime() {
        return tradeTime;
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
}
