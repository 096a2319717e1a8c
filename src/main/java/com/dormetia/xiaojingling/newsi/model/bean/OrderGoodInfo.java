/*
 * One goods line of an order as plain public fields, with its coupons held as a single string.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * describe:
 * <p>
 */
public class OrderGoodInfo{
    public String goodsId;
    public int quantity;
    public double price;
    public String goodsName;
    public String goodsType;
    public double discountAmount;
    public String goodsWeight;
    public String coupons;
}
