/*
 * Data holder for the locked recharge balances a member can pay with. Each item is Serializable,
 * so the item can be put whole into an Intent extra. Most fields have setters, so an item can be
 * edited in place after loading.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Locked recharge balances a member can pay with.
 */
public class LockActivityPayEntity extends BaseInfo {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        public int id;
        public int activityId;
        public String activityName;
        public String orderNo;
        public String cardNo;
        /**
         * rechargeAmt, consumeAmt and consumptionAmount are all doubles. consumeAmt has no setter,
         * while consumptionAmount has one and can be changed after loading.
         */
        public double rechargeAmt;
        public double consumeAmt;
        public double consumptionAmount;
        public String discountRule;
        /**
         * Held as a JSON string rather than a list, so reading the goods means parsing it into
         * GoodsInfo objects first.
         */
        public String rules;
        /**
         * check and localType have setters but no meaning fixed here; check starts false and
         * localType 0 until set.
         */
        public boolean check;
        public int localType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public double getRechargeAmt() {
            return rechargeAmt;
        }

        public void setRechargeAmt(double rechargeAmt) {
            this.rechargeAmt = rechargeAmt;
        }

        public double getConsumeAmt() {
            return consumeAmt;
        }

        public double getConsumptionAmount() {
            return consumptionAmount;
        }

        public void setConsumptionAmount(double consumptionAmount) {
            this.consumptionAmount = consumptionAmount;
        }

        public String getDiscountRule() {
            return discountRule;
        }

        public String getRules() {
            return rules;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getLocalType() {
            return localType;
        }

        public void setLocalType(int localType) {
            this.localType = localType;
        }

        /**
         * A goods (oil) an activity applies to; rules is a JSON list of these.
         */
        public static class GoodsInfo {
            /**
             * GoodsInfo is not Serializable. That does not stop ItemsBean from being serialized,
             * since rules keeps the goods as a string, not as GoodsInfo objects.
             */
            public String goodsNo;

            public String getGoodsNo() {
                return goodsNo;
            }
        }
    }
}
