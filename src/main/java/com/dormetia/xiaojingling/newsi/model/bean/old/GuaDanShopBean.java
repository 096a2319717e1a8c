package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * A goods line of a pending (hung) order.
 */
public class GuaDanShopBean {
    public String goodsName;

    public String getGoodsName() {
        return goodsName;
    }
}
