/*
 * Per-payment-method statistics row for custom payment types, holding recharge, order, trade,
 * discount, refund and fee figures keyed by payId and labelled by payMethodName. Amounts are
 * doubles and counts ints, all private behind plain getters and setters that store and return
 * values unchanged. No net value is derived here, so refunds are never subtracted from trade or
 * discount totals by this class. The isAdd flag is view state marking whether the row is expanded,
 * separate from the server data.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class CustomPayBean {

    /**
     * 充值金额
     */
    private double rechargeAmt;
    /**
     * 充值笔数
     */
    private int rechargeCnt;
    /**
     * 支付方式
     */
    private int payId;
    /**
     * 支付名称
     */
    private String payMethodName;
    /**
     * 订单金额
     */
    private double orderAmt;
    /**
     * 订单笔数
     */
    private int orderCnt;
    /**
     * 交易额
     */
    private double tradeAmt;
    /**
     * 交易笔数
     */
    private int tradeCnt;
    /**
     * 优惠金额
     */
    private double discountableAmt;
    /**
     * 优惠数
     */
    private int discountableCnt;
    /**
     * 优惠金额退款金额
     */
    private double customPayDiscountableRefundAmt;
    /**
     * 优惠（退款笔数）
     */
    private int customPayDiscountableRefundCnt;
    /**
     * 退款金额（交易退款金额）
     */
    private double refundAmt;
    /**
     * 退款笔数（交易退款笔数）
     */
    private int refundCnt;
    /**
     * 手续费
     */
    private double tradeFee;
    /**
     * 是否展开
     */
    private boolean isAdd;

    /**
     * In JavaBean naming, isAdd and setAdd expose a property called add, while the field itself is
     * named isAdd.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Recharge amount and count describe top-ups made through this payment method, kept apart from
     * order and trade figures.
     */
    public double getRechargeAmt() {
        return rechargeAmt;
    }

    public void setRechargeAmt(double rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public int getRechargeCnt() {
        return rechargeCnt;
    }

    public void setRechargeCnt(int rechargeCnt) {
        this.rechargeCnt = rechargeCnt;
    }

    /**
     * payId identifies the method; payMethodName is only its display label.
     */
    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    /**
     * Order figures are stored separately from trade figures; neither is computed from the other.
     */
    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(int orderCnt) {
        this.orderCnt = orderCnt;
    }

    /**
     * Trade amount is returned as stored, with refundAmt not deducted.
     */
    public double getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(double tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public int getTradeCnt() {
        return tradeCnt;
    }

    public void setTradeCnt(int tradeCnt) {
        this.tradeCnt = tradeCnt;
    }

    /**
     * Discount amount and count pair with the discount refund amount and count below.
     */
    public double getDiscountableAmt() {
        return discountableAmt;
    }

    public void setDiscountableAmt(double discountableAmt) {
        this.discountableAmt = discountableAmt;
    }

    public int getDiscountableCnt() {
        return discountableCnt;
    }

    public void setDiscountableCnt(int discountableCnt) {
        this.discountableCnt = discountableCnt;
    }

    /**
     * Discount refund figures are held on their own and are not subtracted from discountableAmt by
     * any getter.
     */
    public double getCustomPayDiscountableRefundAmt() {
        return customPayDiscountableRefundAmt;
    }

    public void setCustomPayDiscountableRefundAmt(double customPayDiscountableRefundAmt) {
        this.customPayDiscountableRefundAmt = customPayDiscountableRefundAmt;
    }

    public int getCustomPayDiscountableRefundCnt() {
        return customPayDiscountableRefundCnt;
    }

    public void setCustomPayDiscountableRefundCnt(int customPayDiscountableRefundCnt) {
        this.customPayDiscountableRefundCnt = customPayDiscountableRefundCnt;
    }

    /**
     * Trade refund amount and count, separate from the discount refund pair.
     */
    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public int getRefundCnt() {
        return refundCnt;
    }

    public void setRefundCnt(int refundCnt) {
        this.refundCnt = refundCnt;
    }

    /**
     * Fee as reported; no rate or calculation is applied here.
     */
    public double getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(double tradeFee) {
        this.tradeFee = tradeFee;
    }
}
