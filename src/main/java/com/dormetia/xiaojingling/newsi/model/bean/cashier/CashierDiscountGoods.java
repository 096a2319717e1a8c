/*
 * Plain holder for one goods entry's code, prices and count, all kept as Strings. Callers must
 * parse them before any arithmetic: "2" and "3.5" are text here, and no product or total is
 * computed in this class.
 */
package com.dormetia.xiaojingling.newsi.model.bean.cashier;

/**
 * 商品折扣实体类
 */
public class CashierDiscountGoods {
    private String goodsCode;
    private String originalPrice;
    private String specialMoney;
    /**
     * A String count, so a fractional value such as "0.5" is stored as readily as "3"; null until
     * set.
     */
    private String goodsCount;

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setSpecialMoney(String specialMoney) {
        this.specialMoney = specialMoney;
    }

    public String getSpecialMoney() {
        return specialMoney;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }
}
