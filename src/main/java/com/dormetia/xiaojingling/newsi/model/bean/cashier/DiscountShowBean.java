/*
 * Public, mutable pair of display text and value. The no-argument constructor leaves both null,
 * and the other sets both as given.
 */
package com.dormetia.xiaojingling.newsi.model.bean.cashier;

/**
 * 扫码枪，键盘 activity和fragment 公用对象类
 */
public class DiscountShowBean {
    public String discountName;//展示的优惠描述
    public String discountVal;//优惠的值

    public DiscountShowBean(){

    }

    public DiscountShowBean(String discountName, String discountVal) {
        this.discountName = discountName;
        this.discountVal = discountVal;
    }


}
