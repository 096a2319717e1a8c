/*
 * One goods line in an order, with name, count, line amount, unit price and SKU all held as
 * Strings. Any total has to be parsed first.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

public class MallGoodsListInfo implements Serializable {
	public String goodsName;     //商品名称
	public String goodsCount;    //商品数量
	public String amount;        //金额
	public String goodsPrice;    //单价
	public String skuBarcode;    //商品sku
}
