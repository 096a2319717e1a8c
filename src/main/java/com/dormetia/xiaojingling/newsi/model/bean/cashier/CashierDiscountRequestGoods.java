package com.dormetia.xiaojingling.newsi.model.bean.cashier;

/**
 * 商品信息实体类，请求参数中用
 */
public class CashierDiscountRequestGoods {

    /**
     * 国条码
     */
    public String itemNo;
    /**
     * 数量,称重商品此处为重量
     */
    public String itemCount;
    /**
     * 原始价格(单价)
     */
    public String itemPrice;
    /**
     *  称重商品重量
     */
    public String itemWeight;
}
