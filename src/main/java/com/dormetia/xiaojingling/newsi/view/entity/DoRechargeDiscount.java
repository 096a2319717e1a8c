/*
 * Holds one recharge's payment and discount breakdown as a plain data object: member, other and
 * mixed payment amounts, the discounted and undiscounted parts, the member card, the activity and
 * the recharge order. Each top-level field is read and written only through its own getter and
 * setter, with no checks or derived values. The nested activityInfo class holds the same kind of
 * plain fields for a single discount activity.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

/**
 * Extends BaseInfo, so instances also carry whatever BaseInfo adds. The split amounts
 * otherDisAmount, otherPayAmount and memberPayAmount are kept as Strings, while discountAmount and
 * unDiscountAmount are doubles, so callers convert between the two forms themselves.
 */
public class DoRechargeDiscount extends BaseInfo {

    /**
     * 其他优惠金额
     */
    private String otherDisAmount;

    /**
     * 其他支付金额
     */
    private String otherPayAmount;

    /**
     * 会员支付金额
     */
    private String memberPayAmount;

    /**
     * 混合支付标记
     */
    private int mix;

    /**
     * 优惠金额
     */
    private double discountAmount;

    /**
     * 不优惠金额
     */
    private double unDiscountAmount;

    /**
     * 会员卡号
     */
    private String memberTypeCardNo;

    /**
     * 活动id
     */
    private int activityId;

    /**
     * 充值订单
     */
    private String rechargeOrderNo;

    /**
     * Activity details are kept as a single String. Nothing in this class parses it or connects it
     * to the activityInfo type below, so any conversion happens in the caller.
     */
    private String discountActivityInfo;

    public String getOtherDisAmount() {
        return otherDisAmount;
    }

    public void setOtherDisAmount(String otherDisAmount) {
        this.otherDisAmount = otherDisAmount;
    }

    public String getOtherPayAmount() {
        return otherPayAmount;
    }

    public void setOtherPayAmount(String otherPayAmount) {
        this.otherPayAmount = otherPayAmount;
    }

    public String getMemberPayAmount() {
        return memberPayAmount;
    }

    public void setMemberPayAmount(String memberPayAmount) {
        this.memberPayAmount = memberPayAmount;
    }

    public int getMix() {
        return mix;
    }

    public void setMix(int mix) {
        this.mix = mix;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getUnDiscountAmount() {
        return unDiscountAmount;
    }

    public void setUnDiscountAmount(double unDiscountAmount) {
        this.unDiscountAmount = unDiscountAmount;
    }

    public String getMemberTypeCardNo() {
        return memberTypeCardNo;
    }

    public void setMemberTypeCardNo(String memberTypeCardNo) {
        this.memberTypeCardNo = memberTypeCardNo;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }

    public String getDiscountActivityInfo() {
        return discountActivityInfo;
    }

    public void setDiscountActivityInfo(String discountActivityInfo) {
        this.discountActivityInfo = discountActivityInfo;
    }

    /**
     * Declared as a non-static inner class, so code that creates one directly needs an enclosing
     * DoRechargeDiscount instance. Its activityId and discountAmount are separate from the outer
     * fields of the same name and are not kept in step with them.
     */
    public class activityInfo {

        private int activityId;
        private String activityName;
        private int activityChannel;
        private int activityType;
        /**
         * discountAmount and actualDiscountAmount are stored independently; neither setter derives
         * or limits the other.
         */
        private double discountAmount;
        private double actualDiscountAmount;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getActivityChannel() {
            return activityChannel;
        }

        public void setActivityChannel(int activityChannel) {
            this.activityChannel = activityChannel;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getActualDiscountAmount() {
            return actualDiscountAmount;
        }

        public void setActualDiscountAmount(double actualDiscountAmount) {
            this.actualDiscountAmount = actualDiscountAmount;
        }
    }
}
