/*
 * Holds a merchant's trade and order totals for the current day t and the previous day t-1.
 * Amounts are doubles, counts are ints, and there is no logic.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * 交易数据
 */
public class TradeInfo {
    public String merchantName;

    public String merchantCode;

    /**
     * 订单数量t日
     */
    public int todayOrderCnt;
    /**
     * 交易金额t-1日
     */
    public double yesterdayTradeAmt;
    /**
     * 订单金额t-1日
     */
    public double yesterdayOrderAmt;
    /**
     * 交易金额t日
     */
    public double todayTradeAmt;

    /**
     * 订单数量t-1日
     */
    public int yesterdayOrderCnt;
    /**
     * 订单金额t日
     */
    public double todayOrderAmt;
}
