/*
 * Collects the details of one POS payment as strings, filled through setters, so they can be sent
 * to the backend as a log entry; price is the only field with a getter.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Log entry of a POS payment, sent to the backend.
 */
public class SavePosPayLogInfo {
    public String payMessage;
    public String goodsDetails;
    /**
     * Amounts are kept as text, so nothing here rounds or formats them; callers supply the text
     * exactly as it should be sent.
     */
    public String orderPrice;
    public String orderDiscountAmount;
    public String price;
    public String paytype;
    public String oilEngineCollect;

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderDiscountAmount(String orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setOilEngineCollect(String oilEngineCollect) {
        this.oilEngineCollect = oilEngineCollect;
    }
}
