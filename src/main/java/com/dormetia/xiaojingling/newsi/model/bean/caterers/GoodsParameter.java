/*
 * Per-item refund line carrying the order line, goods and SKU ids with the refund quantity and
 * amount, all held as strings as in the sample values.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public class GoodsParameter {

    /**
     * goodsOrderId : string
     * goodsName : Apple
     * refundQuantity : 1
     * refundGoodAmount : 9.99
     */

    public String goodsOrderId;
    public String goodsName;
    public String refundQuantity;
    public String refundGoodAmount;

    public String goodsId;
    public String skuId;

}
