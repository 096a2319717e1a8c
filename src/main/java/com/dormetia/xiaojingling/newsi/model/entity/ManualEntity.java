/*
 * Holds an order amount, a manual amount and an after-discount amount as Strings, plus an int
 * discount type. Instances come from either the no-argument constructor, which leaves every String
 * null and the type 0, or the four-argument constructor, which sets all four fields. After that,
 * the getters and setters read and write the fields without validation.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class ManualEntity {

    private String orderAmt;
    private String manualAmt;
    private String afterDiscountMoney;
    /**
     * Defaults to 0 so that the no-argument constructor yields type 0; the four-argument
     * constructor replaces it with the value passed.
     */
    private int disscountType = 0;

    public ManualEntity() {

    }

    /**
     * Arguments map in order to orderAmt, manualAmt, afterDiscountMoney and disscountType; the
     * Strings are stored as given, with no numeric check.
     */
    public ManualEntity(String orderAmt, String manualAmt, String afterDiscountMoney,int disscountType) {
        this.orderAmt = orderAmt;
        this.manualAmt = manualAmt;
        this.afterDiscountMoney = afterDiscountMoney;
        this.disscountType = disscountType;
    }

    public int getDisscountType() {
        return disscountType;
    }

    public void setDisscountType(int disscountType) {
        this.disscountType = disscountType;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getManualAmt() {
        return manualAmt;
    }

    public void setManualAmt(String manualAmt) {
        this.manualAmt = manualAmt;
    }

    public String getAfterDiscountMoney() {
        return afterDiscountMoney;
    }

    public void setAfterDiscountMoney(String afterDiscountMoney) {
        this.afterDiscountMoney = afterDiscountMoney;
    }
}
