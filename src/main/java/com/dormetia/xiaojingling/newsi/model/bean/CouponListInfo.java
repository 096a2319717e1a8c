/*
 * Coupon list entry extending BaseInfo that mixes server fields with UI state flags such as
 * isChecked and isOpened. Public fields are also reachable through a partial set of getters and
 * setters, and isCheck and setCheck map onto isChecked. clone returns a shallow copy through
 * Object.clone, so the copy shares cardTemplate and its strings with the original.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class CouponListInfo extends BaseInfo implements Cloneable {

    public boolean isChecked;
    public boolean isOpened;
    public boolean isUsed;
    public boolean isConsumeSucceed;

    public long couponId;

    public long memberId;
    public String receiveUrl;
    public String couponNo;
    public int syncWechat;
    public String getDate;
    public String consumeTime;
    public String modifyDate;
    public CardTemplate cardTemplate;
    public String createDate;//创建时间
    public String endDate;
    public String couponName;
    public String memberName ;
    public int couponStatus;
    /**
     * Discount amount as a double, also exposed through its getter and setter.
     */
    public double myDiscountAmount; //优惠券折扣金额


    public double getMyDiscountAmount() {
        return myDiscountAmount;
    }

    public void setMyDiscountAmount(double myDiscountAmount) {
        this.myDiscountAmount = myDiscountAmount;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public CardTemplate getCardTemplate() {
        return cardTemplate;
    }

    public void setCardTemplate(CardTemplate cardTemplate) {
        this.cardTemplate = cardTemplate;
    }

    public String getGetDate() {
        return getDate;
    }

    /**
     * Alias accessors for isChecked; both names refer to the same field.
     */
    public boolean isCheck() {
        return isChecked;
    }

    public void setCheck(boolean check) {
        isChecked = check;
    }

    /**
     * Shallow copy: primitive fields are duplicated but cardTemplate is shared. On any exception
     * it prints the stack trace and returns null.
     */
    @Override
    public CouponListInfo clone() {

        CouponListInfo o = null;
        try {
            o = (CouponListInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Count of checked coupons, a plain int that the class never updates itself.
     */
    public int checkedCouponNum;
}
