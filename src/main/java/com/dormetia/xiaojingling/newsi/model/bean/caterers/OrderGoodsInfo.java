/*
 * Single goods line in an order, carrying prices, quantity, refund figures, spec, attributes,
 * materials and package contents, plus isChecked and isCreaseEnabled flags that start false and
 * true.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.evtevex.utils.NumUtils;

import java.util.List;

public class OrderGoodsInfo{
	/**
	 * 商品名称
	 */
	public String goodsName = "";
	public String spec = "";

	public double goodsSellPrice;

	public double goodsPrice;
	/**
	 * 数量
	 */
	public int goodsCount;

	/**
	 * 规格ID
	 */
	public int skuId;
	/**
	 * 退款数量
	 */
	public int refundCount;
	/**
	 * 退款价格
	 */
	public String refundAmount = "";
	/**
	 * 优惠金额
	 */
	public double discountAmount;
	public int refundQuantity;
	public int surplusQuantity;
	public int goodsQuantity;

	public int goodsOrderId;
	public String printId;
	public double amount;
	public String refundStatus;

	public int goodsType;
	public String goodsCode;
	public String goodsBarcode;
	public int categoryId;
	public String categoryName = "";

	public String discountDetail;


	public double totalAmount;

	public List<AttributesInfo> attributes;
	public List<PackageGoodsInfo> packageGoodsList;

	public String goodsImgUrl;


	// 美团字段
	public List<MaterialInfo> materials;
	public boolean isChecked;
	public int goodsId;
	public int goodsSpecType;
	public boolean isCreaseEnabled = true;




	/**
	 * Multiplies the unit sell price by refundCount and hands the product to NumUtils.formatByTwo
	 * for the returned string; 12.5 × 2 gives 25.0 before formatting, and refundCount 0 gives 0.0.
	 * It does not read the refundAmount field.
	 */
	public String goodsRefundAmount(){
		return NumUtils.formatByTwo(goodsSellPrice * refundCount);
	}
}
