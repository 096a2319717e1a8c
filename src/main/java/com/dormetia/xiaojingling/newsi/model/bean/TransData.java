/*
 * Carries both sides of a call to a POS card payment app. Request fields such as industryId,
 * productId, tradeKind, tradeType, dateTime and revokeType have setters only. Result fields
 * transCode, transMsg, cardNumber and tenantNumber have getters only. Every value except transCode
 * is a string, so amounts and date-times pass through as text with no parsing here.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Request to and result of a POS card payment app.
 */
public class TransData {
    /**
     * The amount is text; this class neither checks its format nor converts its unit.
     */
    public String amount;
    public String industryId;
    public String orderId;
    /**
     * packageName, orderId, batchNumber, voucherNumber and payType have both a setter and a
     * getter, so a value set on the request can be read back with the result.
     */
    public String packageName;
    public String productId;
    public String tradeKind;
    public String tradeType;
    public String batchNumber;
    public String dateTime;
    public String revokeType;
    public String voucherNumber;
    /**
     * Stays at the int default 0 until a result fills the public field.
     */
    public int transCode;
    public String transMsg;
    public String cardNumber;
    public String payType;
    public String tenantNumber;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTradeKind(String tradeKind) {
        this.tradeKind = tradeKind;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setRevokeType(String revokeType) {
        this.revokeType = revokeType;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public int getTransCode() {
        return transCode;
    }

    public String getTransMsg() {
        return transMsg;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTenantNumber() {
        return tenantNumber;
    }
}
