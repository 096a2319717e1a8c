/*
 * Reply holding one recharge activity's details: its type, date limits given as text, and a list
 * of recharge thresholds, each with its rewards. getTypeDetails and getUnit turn a reward type
 * code into the word put before an amount and the unit put after it, so a label reads word +
 * amount + unit. Both read only their argument, never the instance's fields.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * Details of a locked recharge activity.
 */
public class RechargeLockDetailsEntity extends BaseInfo {
    public DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        public int type;
        public int dateLimitType;
        public String fixedTerm;
        public String startHours;
        public String endHours;
        public String startTime;
        public String endTime;
        public List<RechargeDiscountRulesBean> rechargeDiscountRules;

        public int getType() {
            return type;
        }

        public int getDateLimitType() {
            return dateLimitType;
        }

        public String getFixedTerm() {
            return fixedTerm;
        }

        public String getStartHours() {
            return startHours;
        }

        public String getEndHours() {
            return endHours;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<RechargeDiscountRulesBean> getRechargeDiscountRules() {
            return rechargeDiscountRules;
        }

        /** Word put before a reward's amount: 1 price cut, 2 discount, else gift. */
        public String getTypeDetails(int type) {
            // 1 gives 立减 (instant cut), 2 gives 打 (discount) and any other code gives 赠 (gift);
            // with getUnit, type 2 and amount 8 read 打8折, and type 1 and amount 10 read 立减10元.
            return type == 1 ? "立减" : type == 2 ? "打" : "赠";
        }

        /** Unit put after a reward's amount. */
        public String getUnit(int type) {
            // Only 2 yields 折; every other code, including 1 and gifts, yields 元.
            return type == 2 ? "折" : "元";
        }

        /**
         * A recharge threshold and its rewards.
         */
        public static class RechargeDiscountRulesBean {
            /**
             * Threshold amount is kept as text, not a number.
             */
            public String meetMoney;
            public List<RewardListBean> rewardList;

            public String getMeetMoney() {
                return meetMoney;
            }

            public List<RewardListBean> getRewardList() {
                return rewardList;
            }

            public static class RewardListBean {
                public String goodName;
                public String discount;

                public String getGoodName() {
                    return goodName;
                }

                public String getDiscount() {
                    return discount;
                }
            }
        }
    }
}
