/*
 * Per-fuel-gun statistics row whose getters report net figures by subtracting refund values from
 * the raw totals. Refunds are taken as absolute values, so they reduce the totals whether the
 * server sends them positive or negative. Only the weight and order amount getters pass their
 * result through NumUtils.formatByTwo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.evtevex.utils.NumUtils;

import java.io.Serializable;

public class GunStatisticsBean implements Serializable {


    public String statisticsCode;
    public String statisticsDate;
    public String dataId;//油枪id

    public String dataName;//油枪名称
    public double tradeAmt;//交易总额


    public Integer tradeCnt;//交易笔数
    public Integer discountableCnt;//优惠笔数
    public double discountableAmt;//优惠
    public Integer orderCnt;//收款笔数
    public double orderAmt;//收款金额

    private double dataWeight;//加油重量(升)
    public double refundAmt;//退款金额
    public Integer refundCnt;//退款笔数
    public double refundDiscountableAmt;//优惠退款金额
    public Integer refundDiscountableCnt;//优惠退款笔数
    public double refundDataWeight;//退款加油重量(升)

    /**
     * Example: dataWeight 50.0 with refundDataWeight -10.0 gives 40.0, which is then formatted by
     * NumUtils.formatByTwo and parsed back to a double.
     */
    public double getDataWeight() {
        return Double.parseDouble(NumUtils.formatByTwo(this.dataWeight - Math.abs(this.refundDataWeight)));
    }

    public void setDataWeight(double dataWeight) {
        this.dataWeight = dataWeight;
    }


    /**
     * Both refunds are subtracted: orderAmt 100 with refundAmt -5 and refundDiscountableAmt 2
     * gives 100 - 5 - 2 = 93 before formatting.
     */
    public double getOrderAmt() {
        return Double.parseDouble(NumUtils.formatByTwo(this.orderAmt - Math.abs(this.refundAmt) - Math.abs(this.refundDiscountableAmt)));
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    /**
     * Unlike getOrderAmt, this result is not passed through formatByTwo.
     */
    public double getDiscountableAmt() {
        return  this.discountableAmt -  Math.abs(this.refundDiscountableAmt);
    }
    /**
     * Raw discount amount with no refund deduction.
     */
    public double getDiscountableAmtDetails() {
        return  this.discountableAmt;
    }

    public void setDiscountableAmt(double discountableAmt) {
        this.discountableAmt = discountableAmt;
    }



    /**
     * Integer unboxing means a null discountableCnt or refundDiscountableCnt throws
     * NullPointerException; the refund count is subtracted as is, without Math.abs.
     */
    public Integer getDiscountableCnt() {
        return this.discountableCnt -  this.refundDiscountableCnt;
    }

    public void setDiscountableCnt(Integer discountableCnt) {
        this.discountableCnt = discountableCnt;
    }

}
