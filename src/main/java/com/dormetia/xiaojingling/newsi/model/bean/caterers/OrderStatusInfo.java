/*
 * Three order counters, for waiting orders, refunding orders and failed deliveries, each an int
 * that defaults to 0.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public class OrderStatusInfo {


    /**
     * orderStatusWaitingCount : 0
     * refundingCount : 0
     * deliveryFailCount : 0
     */

    public int orderStatusWaitingCount;
    public int refundingCount;
    public int deliveryFailCount;



}
