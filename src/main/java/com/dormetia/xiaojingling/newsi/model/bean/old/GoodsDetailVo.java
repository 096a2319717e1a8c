package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * A goods line of a refund receipt.
 */
public class GoodsDetailVo {
    public String goodsName;

    public String getGoodsName() {
        return goodsName;
    }
}
