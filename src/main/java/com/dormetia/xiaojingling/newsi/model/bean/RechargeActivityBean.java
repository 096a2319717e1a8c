/*
 * Holds a list of recharge-activity rules, each an ActivityRules object pairing a recharge amount
 * with a given balance plus text fields. Both the outer class and the rule class implement
 * Serializable, so the whole list can go through Java serialization.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 充值有送活动bean.
 */
public class RechargeActivityBean extends BaseInfo implements Serializable{


    /**
     * rechargeReturnActivityRule : {"rechargeMoney":0,"giveBalance":0,"ruleDesc":"无充值有送活动，如有，请及时更新","suitShops":"无充值有送活动，如有，请及时更新"}
     */

    public List<ActivityRules> rechargeReturnActivityRule ;

    /**
     * ActivityRules is an inner, non-static class, so each instance holds a reference to an
     * enclosing RechargeActivityBean and must be created through one; serializing a rule also
     * serializes that outer object.
     */
    public class ActivityRules implements Serializable{
        public int rechargeType;
        public String smallStorageRule;
        /**
         * The getters and setters below read and write these public fields with no checks, so
         * direct field access and the accessors always see the same value.
         */
        public double rechargeMoney;
        public double giveBalance;
        public String ruleDesc;
        public String suitShops;

        public int getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(int rechargeType) {
            this.rechargeType = rechargeType;
        }

        public String getSmallStorageRule() {
            return smallStorageRule;
        }

        public void setSmallStorageRule(String smallStorageRule) {
            this.smallStorageRule = smallStorageRule;
        }

        public double getRechargeMoney() {
            return rechargeMoney;
        }

        public void setRechargeMoney(double rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public double getGiveBalance() {
            return giveBalance;
        }

        public void setGiveBalance(double giveBalance) {
            this.giveBalance = giveBalance;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public String getSuitShops() {
            return suitShops;
        }

        public void setSuitShops(String suitShops) {
            this.suitShops = suitShops;
        }
    }

}
