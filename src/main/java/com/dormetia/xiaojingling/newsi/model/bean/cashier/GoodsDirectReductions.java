/*
 * Public pair of activity name and amount, both unchecked Strings.
 */
package com.dormetia.xiaojingling.newsi.model.bean.cashier;

/**
 *商品直接满减优惠实体类
 */
public class GoodsDirectReductions {
    public String activityName;
    public String totalDiscountAmt;
}
