/*
 * One item inside a package goods, listed in OrderGoodsInfo.packageGoodsList with its name,
 * quantity and spec.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public class PackageGoodsInfo {


	/**
	 * 商品名称
	 */
	public String goodsName;
	/**
	 * 数量
	 */
	public int goodsQuantity;
	/**
	 * 规格
	 */
	public String goodsSpec;


}
