/*
 * Holds one finished payment in the shape the receipt and pay-success screens read: trade numbers,
 * pay type and time, status, merchant, cashier, terminal, the three amounts, bank references and
 * the mall goods list. create builds it from a stored OrderDetailInfo, and the setters let callers
 * fill in or override single values afterwards. Because the class is Serializable it can go
 * through Java serialization, which also requires every element of mallGoodsList to be
 * serializable.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import com.dormetia.xiaojingling.newsi.model.bean.MallGoodsListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A finished payment as the receipt and the pay-success screens use it.
 */
public class NewSi_Pay implements Serializable {
    public String outTradeNo;
    public String outTransactionId;
    /**
     * payType is text here, while PushContent keeps its pay type as an int.
     */
    public String payType;
    public String payTime;
    public String orderStatus;
    public String buyerId;
    public String merchantCode;
    public String merchantName;
    public String cashierName;
    /** The operator the receipt printers' staff scope checks. */
    public String operatorId;
    public String terminalId;
    public String terminalName;
    /**
     * totalAmount, receiptAmount and discountAmount are doubles, so sums and differences built
     * from them can carry binary rounding error.
     */
    public double totalAmount;
    public double receiptAmount;
    public double discountAmount;
    public String bankNo;
    public String bankRefNo;
    public String bankVoucherNo;
    /**
     * Has no initializer, so it is null unless set; check it before iterating.
     */
    public List<MallGoodsListInfo> mallGoodsList;
    /**
     * Has no accessor in this class and starts as false; create leaves it false.
     */
    public boolean mIsVerification;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOutTransactionId() {
        return outTransactionId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getBuyerId() {
        return buyerId;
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

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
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

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public void setBankRefNo(String bankRefNo) {
        this.bankRefNo = bankRefNo;
    }

    public String getBankVoucherNo() {
        return bankVoucherNo;
    }

    public void setBankVoucherNo(String bankVoucherNo) {
        this.bankVoucherNo = bankVoucherNo;
    }

    public List<MallGoodsListInfo> getMallGoodsList() {
        return mallGoodsList;
    }

    public void setMallGoodsList(List<MallGoodsListInfo> mallGoodsList) {
        this.mallGoodsList = mallGoodsList;
    }

    /**
     * Copies each order field one by one at call time. bankNo and mIsVerification are not taken
     * from the order, so they stay null and false until set. mallGoodsList is assigned by
     * reference, so the pay object and the order share one list, and a change made through either
     * shows in both. A null order throws NullPointerException on the first field read.
     */
    public static NewSi_Pay create(OrderDetailInfo order) {
        NewSi_Pay pay = new NewSi_Pay();
        pay.outTradeNo = order.outTradeNo;
        pay.outTransactionId = order.outTransactionId;
        pay.payType = order.payType;
        pay.payTime = order.payTime;
        pay.orderStatus = order.orderStatus;
        pay.buyerId = order.buyerId;
        pay.merchantCode = order.merchantCode;
        pay.merchantName = order.merchantName;
        pay.cashierName = order.cashierName;
        pay.operatorId = order.operatorId;
        pay.terminalId = order.terminalId;
        pay.terminalName = order.terminalName;
        pay.totalAmount = order.totalAmount;
        pay.receiptAmount = order.receiptAmount;
        pay.discountAmount = order.discountAmount;
        pay.bankRefNo = order.bankRefNo;
        pay.bankVoucherNo = order.bankVoucherNo;
        pay.mallGoodsList = order.mallGoodsList;
        return pay;
    }
}
