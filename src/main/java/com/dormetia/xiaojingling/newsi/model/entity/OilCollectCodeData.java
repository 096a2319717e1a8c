/*
 * Holds what is printed for one fuelling collection code: merchant and operator names, order
 * number, amount and the url behind the code. All are strings, each with a getter and a setter.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

/**
 * A printed fuelling collection code.
 */
public class OilCollectCodeData {
    public String merchantName;
    public String operatorName;
    public String orderNo;
    /**
     * The amount is text, so it is printed as given, with no rounding or formatting here.
     */
    public String money;
    public String url;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
