/*
 * Name and price of the entry as decoded, plus a mutable isCheck flag, the only field with a
 * setter.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * A goods item of a coupon.
 */
public class GoodItems {
    public String itemName;
    public double itemPrice;
    public boolean isCheck;

    public String getItemName() {
        return itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
