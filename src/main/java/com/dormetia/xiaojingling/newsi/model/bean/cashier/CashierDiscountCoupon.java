/*
 * Plain holder for one coupon's values. Every field, including costs and times, is a String, and
 * no setter validates or converts anything. It has only the default constructor and is not
 * Serializable, so every field stays null until its setter runs.
 */
package com.dormetia.xiaojingling.newsi.model.bean.cashier;

/**
 * 优惠券实体类
 */
public class CashierDiscountCoupon {
    private String cardId;
    private String cardType;
    /**
     * reduceCost and leastCost are independent Strings. Nothing parses them or checks one against
     * the other, so any pair, such as "10" and "5" in either order, is stored as given.
     */
    private String reduceCost;
    private String leastCost;
    /**
     * beginTime and endTime are never compared here, so an endTime earlier than beginTime is
     * accepted.
     */
    private String beginTime;
    private String endTime;
    private String couponNo;
    /**
     * favorPrice is stored separately and is not derived from reduceCost or leastCost.
     */
    private String favorPrice;
    private String couponName;
    private String itemNo;//小票打印的优惠券码

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setReduceCost(String reduceCost) {
        this.reduceCost = reduceCost;
    }

    public String getReduceCost() {
        return reduceCost;
    }

    public void setLeastCost(String leastCost) {
        this.leastCost = leastCost;
    }

    public String getLeastCost() {
        return leastCost;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setFavorPrice(String favorPrice) {
        this.favorPrice = favorPrice;
    }

    public String getFavorPrice() {
        return favorPrice;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getItemNo() {
        return itemNo;
    }
}
