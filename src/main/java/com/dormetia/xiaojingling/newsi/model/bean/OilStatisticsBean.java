/*
 * Holds one row of sales statistics and nets refunds out on read. getOrderAmt, getDiscountableAmt
 * and getDataWeight subtract the absolute refund values from the stored gross, while the Details
 * getters return the gross unchanged. Because the netting happens in the getters, the setters must
 * be given gross figures, and the refund fields should be set before reading.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.evtevex.utils.NumUtils;

import java.io.Serializable;

public class OilStatisticsBean implements Serializable {

    //    dataName  		//数据值名称
//    tradeAmt			//交易额(元)
//    orderCnt			//订单总笔数
//    orderAmt			//订单总金额(元)
//    discountableCnt 	//折扣商品订单总笔数
//    discountableAmt 	//折扣商品总金额(元)
//    refundCnt			//退货总笔数
//    refundAmt			//退货总金额
//    refundDiscountableCnt 	//折扣退货总笔数
//    refundDiscountableAmt	//折扣退货总金额
    public String dataId;
    public String dataName;
    public Integer tradeCnt;
    public Integer orderCnt;

    private double orderAmt;

    public double getOrderAmtDetails() {
        return orderAmt ;
    }

    public double getOrderAmt() {

        // Subtracts both refund totals by absolute value, so their sign does not matter. For
        // example, orderAmt 100 with refundAmt -20 and refundDiscountableAmt 5 gives 75, and the
        // helper's string is then parsed back to a double.
        return Double.parseDouble(NumUtils.formatByTwo(orderAmt-Math.abs(refundAmt)-Math.abs(refundDiscountableAmt)));
    }
    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }
    private double discountableAmt ;
    public double getDiscountableAmtDetails() {
        return discountableAmt;
    }
    public double getDiscountableAmt() {
        return discountableAmt - Math.abs(refundDiscountableAmt);
    }

    public void setDiscountableAmt(double discountableAmt) {
        this.discountableAmt = discountableAmt;
    }

    private Integer discountableCnt;


    public Integer getDiscountableCnt() {
        return discountableCnt;
    }
    public void setDiscountableCnt(Integer discountableCnt) {
        this.discountableCnt = discountableCnt;
    }
    public double tradeAmt;
    public Integer refundCnt;
    public double refundAmt;
    public Integer refundDiscountableCnt;
    public double refundDiscountableAmt ;
    public String statisticsCode  ;
    public String statisticsDate ;
    public double refundDataWeight;
    private double dataWeight;
    public double getDataWeight() {
        String dataWeightStr = SomeUtils.twoSecimalStr(dataWeight - Math.abs(refundDataWeight)) ;
        return Double.parseDouble(dataWeightStr);
    }
    public void setDataWeight(double dataWeight) {
        this.dataWeight = dataWeight;
    }
}
