/*
 * Holds a snapshot of a member for the write-off receipt. create builds it from a MemberBeanInfo,
 * and the class is Serializable so it can go through Java serialization.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;

import java.io.Serializable;

/**
 * The member whose coupons are written off, as printed on the receipt.
 */
public class CouponMember implements Serializable {
    public String memberName;
    public String mobile;
    public String plateNumber;
    public String levelName;
    public double totalBalance;
    public int point;
    public String merchantName;
    public String operatorName;

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * Copies name, mobile, plate, level, total balance, points and merchant name from info at call
     * time, so later changes to info do not show here. operatorName is not copied and stays null.
     * A null info throws NullPointerException on the first field read.
     */
    public static CouponMember create(MemberBeanInfo info) {
        CouponMember member = new CouponMember();
        member.memberName = info.memberName;
        member.mobile = info.mobile;
        member.plateNumber = info.plateNumber;
        member.levelName = info.levelName;
        member.totalBalance = info.totalBalance;
        member.point = info.point;
        member.merchantName = info.merchantName;
        return member;
    }
}
