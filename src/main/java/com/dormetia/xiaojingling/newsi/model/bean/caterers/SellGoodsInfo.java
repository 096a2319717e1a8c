/*
 * Sales figures for one goods item in a statistics page: quantities and amounts sold, receipt,
 * discount, cost and gross profit, along with current stock.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public class SellGoodsInfo {

    public int goodsId;
    public String goodsName;
    public String goodsBarcode;
    public double goodsPrice;
    public String goodsUnit;
    /**
     * These three purchase and cost fields are int while the other money fields are double, so
     * they hold only whole values.
     */
    public int mainBusinessCost;
    public int purchaseAmt;
    public int purchaseCnt;
    public int purchasePrice;
    public double receiptAmt; //实收金额
    public double salesAmt;  //销售金额
    public int salesCnt;
    public double totalGrossProfit; //毛利
    public double discountAmt;  //优惠金额
    public double salesCost; //成本金额
    public int stock;
}
