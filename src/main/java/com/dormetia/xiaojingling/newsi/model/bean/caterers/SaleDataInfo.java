/*
 * Summary figures of sales amount and gross profit, both overall and for one category, attached to
 * SaleStatisticsInfo as data.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public class SaleDataInfo {

    public double categoryGrossProfit;
    public double categorySalesAmt;
    public int cigaretteCategory;
    public double totalGrossProfit;
    public double totalSalesAmt;


}
