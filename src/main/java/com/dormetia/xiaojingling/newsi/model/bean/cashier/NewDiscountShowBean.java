/*
 * Display pair plus an int style code. The no-argument constructor leaves both Strings null and
 * discountType at 0.
 */
package com.dormetia.xiaojingling.newsi.model.bean.cashier;

/**
 * 扫码枪，键盘 activity和fragment 公用对象类
 */
public class NewDiscountShowBean {
    public String discountName;//展示的优惠描述
    public String discountVal;//优惠的值
    public int discountType;//优惠的样式

    public NewDiscountShowBean() {

    }

    public NewDiscountShowBean(String discountName, String discountVal) {
        this.discountName = discountName;
        this.discountVal = discountVal;
        // Set explicitly to 0, the same default an int field already gets, so this constructor and
        // the no-argument one give the same style.
        discountType = 0;
    }

    public NewDiscountShowBean(String discountName, String discountVal, int discountType) {
        this.discountName = discountName;
        this.discountVal = discountVal;
        this.discountType = discountType;
    }
}
