/*
 * Summarises one merchant with today's and yesterday's order amount, trade amount and order count,
 * on top of BaseInfo. The static factory copies those figures from a TradeInfo into a new
 * instance, and the accessors then expose them unchanged.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;

/**
 *
 * Description : 商户信息
 */

public class SummaryMerchant extends BaseInfo{
    private static final long serialVersionUID = -1289216035490057320L;
    private String merchantCode;
    private String merchantName;
    /**
     * The amounts are doubles and the counts are ints, so an instance that was never filled reads
     * 0.0 and 0 rather than null.
     */
    private double todayOrderAmt;
    private double todayTradeAmt;
    private int todayOrderCnt;
    private double yesterdayOrderAmt;
    private double yesterdayTradeAmt;
    private int yesterdayOrderCnt;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getTodayOrderAmt() {
        return todayOrderAmt;
    }

    public void setTodayOrderAmt(double todayOrderAmt) {
        this.todayOrderAmt = todayOrderAmt;
    }

    public double getTodayTradeAmt() {
        return todayTradeAmt;
    }

    public void setTodayTradeAmt(double todayTradeAmt) {
        this.todayTradeAmt = todayTradeAmt;
    }

    public int getTodayOrderCnt() {
        return todayOrderCnt;
    }

    public void setTodayOrderCnt(int todayOrderCnt) {
        this.todayOrderCnt = todayOrderCnt;
    }

    public double getYesterdayOrderAmt() {
        return yesterdayOrderAmt;
    }

    public void setYesterdayOrderAmt(double yesterdayOrderAmt) {
        this.yesterdayOrderAmt = yesterdayOrderAmt;
    }

    public double getYesterdayTradeAmt() {
        return yesterdayTradeAmt;
    }

    public void setYesterdayTradeAmt(double yesterdayTradeAmt) {
        this.yesterdayTradeAmt = yesterdayTradeAmt;
    }

    public int getYesterdayOrderCnt() {
        return yesterdayOrderCnt;
    }

    public void setYesterdayOrderCnt(int yesterdayOrderCnt) {
        this.yesterdayOrderCnt = yesterdayOrderCnt;
    }

    /**
     * Builds a fresh summary by copying the two name fields and six figures straight from the
     * TradeInfo's fields; a null info throws NullPointerException at the first field read. Only
     * these eight fields are set, and inherited state is left as BaseInfo's constructor makes it.
     * Primitives are copied by value, so later changes to info's numbers do not reach the summary.
     */
    public static SummaryMerchant crate(TradeInfo info){
        SummaryMerchant summaryMerchant = new SummaryMerchant();
        summaryMerchant.merchantCode = info.merchantCode;
        summaryMerchant.merchantName = info.merchantName;
        summaryMerchant.todayOrderAmt = info.todayOrderAmt;
        summaryMerchant.todayOrderCnt = info.todayOrderCnt;
        summaryMerchant.todayTradeAmt = info.todayTradeAmt;
        summaryMerchant.yesterdayOrderAmt = info.yesterdayOrderAmt;
        summaryMerchant.yesterdayOrderCnt = info.yesterdayOrderCnt;
        summaryMerchant.yesterdayTradeAmt = info.yesterdayTradeAmt;
        return summaryMerchant;
    }
}
