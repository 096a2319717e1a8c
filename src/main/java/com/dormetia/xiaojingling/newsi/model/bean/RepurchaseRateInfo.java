/*
 * Holds a single repurchase rate kept as text rather than a number, with plain getter and setter.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class RepurchaseRateInfo extends BaseInfo {
    public String repurchaseRate;

    public String getRepurchaseRate() {
        return repurchaseRate;
    }

    public void setRepurchaseRate(String repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }
}
