/*
 * Payment result bean extending BaseInfo with paid, discount and change amounts, two point counts
 * and a URL for viewing points. Fields are private and accessed only through getters and setters
 * that pass values through unchanged, so nothing here checks that the amounts add up. Points are
 * ints and amounts doubles.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * 自定义支付详情
 */

public class CustomPayDetailsInfo  extends BaseInfo {

    /**
     * 实付金额
     */
    private double receiptAmount;
    /**
     * 优惠金额
     */
    private double discountAmount;
    /**
     * 找零金额
     */
    private double oddFavorAmount;
    /**
     * 积分数
     */
    private int memberPoint;
    /**
     * 赠送积分数
     */
    private int orderGivePoint;

    /**
     * 查看积分URL
     */
    private String pointUrl;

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

    public double getOddFavorAmount() {
        return oddFavorAmount;
    }

    public void setOddFavorAmount(double oddFavorAmount) {
        this.oddFavorAmount = oddFavorAmount;
    }

    /**
     * memberPoint and orderGivePoint are separate ints; neither getter adds one to the other.
     */
    public int getMemberPoint() {
        return memberPoint;
    }

    public void setMemberPoint(int memberPoint) {
        this.memberPoint = memberPoint;
    }

    public int getOrderGivePoint() {
        return orderGivePoint;
    }

    public void setOrderGivePoint(int orderGivePoint) {
        this.orderGivePoint = orderGivePoint;
    }

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }
}
