/*
 * Carries recharge statistics as plain numbers in five groups (total, wechat, alipay, member and
 * backCard). Each group pairs a double amount with an int count for each figure it keeps. The
 * class only stores values: callers fill it through setters and read it through getters. No method
 * here links one field to another, so the totals are never derived from the channel groups. A
 * fresh instance reads 0 and 0.0 everywhere because every field is a primitive.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * Every field is a primitive, so there is no null state, and a reader cannot tell a field that was
 * never set from one set to zero. Setters store their argument as given. They do not reject
 * negative counts, or negative, NaN or infinite amounts.
 */
public class RechargeStatistics {
    /**
     * 总交易订单金额
     */
    private double totalOrderAmt;
    /**
     * 总交易订单笔数
     */
    private int totalOrderCnt;
    /**
     * 总交易金额
     */
    private double totalTradeAmt;
    /**
     * 总交易应收笔数
     */
    private int totalTradeCnt;
    /**
     * 总交易赠送金额
     */
    private double totalGiveAmt;
    /**
     * 总交易赠送笔数
     */
    private int totalGiveCnt;
    /**
     * 总交易退款金额
     */
    private double totalRefundAmt;
    /**
     * 总交易退款笔数
     */
    private int totalRefundCnt;
    /**
     * 总交易退款实退金额
     */
    private double totalRefundActualAmt;
    /**
     * 总交易退款实退笔数
     */
    private int totalRefundActualCnt;
    /**
     * 总交易退款退赠送金额
     */
    private double totalRefundGiveAmt;
    /**
     * 总交易退款退赠送笔数
     */
    private int totalRefundGiveCnt;
    /**
     * 总交易手续费
     */
    private double totalTradeFee;

    /**
     * 微信充值获赠实收订单总金额
     */
    private double wechatOrderAmt;
    /**
     * 微信充值获赠实收订单总笔数
     */
    private int wechatOrderCnt;
    /**
     * 微信充值获赠实收充值总金额
     */
    private double wechatTradeAmt;
    /**
     * 微信充值获赠实收充值总笔数
     */
    private int wechatTradeCnt;
    /**
     * 微信充值获赠总金额
     */
    private double wechatGiveAmt;
    /**
     * 微信充值获赠总笔数
     */
    private int wechatGiveCnt;
    /**
     * 微信充值退款总金额
     */
    private double wechatRefundAmt;
    /**
     * 微信充值退款总笔数
     */
    private int wechatRefundCnt;
    /**
     * 微信充值退款实退总金额
     */
    private double wechatRefundActualAmt;
    /**
     * 微信充值退款实退总笔数
     */
    private int wechatRefundActualCnt;
    /**
     * 微信充值退款退赠总金额
     */
    private double wechatRefundGiveAmt;
    /**
     * 微信充值退款退赠总笔数
     */
    private int wechatRefundGiveCnt;
    /**
     * 微信充值手续费用
     */
    private double wechatTradeFee;

    /**
     * 支付宝充值获赠实收订单总金额
     */
    private double alipayOrderAmt;
    /**
     * 支付宝充值获赠实收订单总笔数
     */
    private int alipayOrderCnt;
    /**
     * 支付宝充值获赠实收充值总金额
     */
    private double alipayTradeAmt;
    /**
     * 支付宝充值获赠实收充值总笔数
     */
    private int alipayTradeCnt;
    /**
     * 支付宝充值获赠总金额
     */
    private double alipayGiveAmt;
    /**
     * 支付宝充值获赠总笔数
     */
    private int alipayGiveCnt;
    /**
     * 支付宝充值退款总金额
     */
    private double alipayRefundAmt;
    /**
     * 支付宝充值退款总笔数
     */
    private int alipayRefundCnt;
    /**
     * 支付宝充值退款实退总金额
     */
    private double alipayRefundActualAmt;
    /**
     * 支付宝充值退款实退总笔数
     */
    private int alipayRefundActualCnt;
    /**
     * 支付宝充值退款退赠总金额
     */
    private double alipayRefundGiveAmt;
    /**
     * 支付宝充值退款退赠总笔数
     */
    private int alipayRefundGiveCnt;
    /**
     * 支付宝充值手续费用
     */
    private double alipayTradeFee;

    /**
     * 会员卡充值实收订单总金额
     */
    private double memberOrderAmt;
    /**
     * 会员卡充值实收订单总笔数
     */
    private int memberOrderCnt;
    /**
     * 会员卡充值实收充值总金额
     */
    private double memberActualAmt;
    /**
     * 会员卡充值实收充值总笔数
     */
    private int memberActualCnt;
    /**
     * 会员卡充值获赠总金额
     */
    private double memberGiveAmt;
    /**
     * 会员卡充值获赠总笔数
     */
    private int memberGiveCnt;
    /**
     * 会员卡充值退款总金额
     */
    private double memberRefundAmt;
    /**
     * 会员卡充值退款总笔数
     */
    private int memberRefundCnt;
    /**
     * 会员卡充值退款实退总金额
     */
    private double memberRefundActualAmt;
    /**
     * 会员卡充值退款实退总笔数
     */
    private int memberRefundActualCnt;
    /**
     * 会员卡充值退款退赠总金额
     */
    private double memberRefundGiveAmt;
    /**
     * 会员卡充值退款退赠总笔数
     */
    private int memberRefundGiveCnt;

    /**
     * 银行卡充值实收订单总金额
     */
    private double backCardAmt;
    /**
     * 银行卡充值实收订单总笔数
     */
    private int backCardCnt;
    /**
     * 银行卡充值实收充值总金额
     */
    private double backCardActualAmt;
    /**
     * 银行卡充值实收充值总笔数
     */
    private int backCardActualCnt;
    /**
     * 银行卡充值获赠总金额
     */
    private double backCardGiveAmt;
    /**
     * 银行卡充值获赠总笔数
     */
    private int backCardGiveCnt;

    /**
     * Amounts are held as double, so sums built by a caller carry binary rounding. For example,
     * adding 0.1 and 0.2 yields 0.30000000000000004, which needs rounding before it is displayed
     * or compared for equality.
     */
    public double getTotalOrderAmt() {
        return totalOrderAmt;
    }

    /**
     * Setters overwrite rather than add. To accumulate over several records, read the current
     * value first: with 30.0 stored, setTotalOrderAmt(getTotalOrderAmt() + 12.5) leaves 42.5.
     */
    public void setTotalOrderAmt(double totalOrderAmt) {
        this.totalOrderAmt = totalOrderAmt;
    }

    /**
     * Counts are int. A caller that grows one with setTotalOrderCnt(getTotalOrderCnt() + 1) past
     * Integer.MAX_VALUE gets Integer.MIN_VALUE, because Java int addition wraps silently.
     */
    public int getTotalOrderCnt() {
        return totalOrderCnt;
    }

    public void setTotalOrderCnt(int totalOrderCnt) {
        this.totalOrderCnt = totalOrderCnt;
    }

    /**
     * The total figures are independent of the channel groups below. After setWechatTradeAmt(100)
     * and setAlipayTradeAmt(50), this getter still returns 0.0 until setTotalTradeAmt(150) is
     * called, so whoever fills the bean must keep the totals consistent with the channels.
     */
    public double getTotalTradeAmt() {
        return totalTradeAmt;
    }

    public void setTotalTradeAmt(double totalTradeAmt) {
        this.totalTradeAmt = totalTradeAmt;
    }

    public int getTotalTradeCnt() {
        return totalTradeCnt;
    }

    public void setTotalTradeCnt(int totalTradeCnt) {
        this.totalTradeCnt = totalTradeCnt;
    }

    public double getTotalGiveAmt() {
        return totalGiveAmt;
    }

    public void setTotalGiveAmt(double totalGiveAmt) {
        this.totalGiveAmt = totalGiveAmt;
    }

    public int getTotalGiveCnt() {
        return totalGiveCnt;
    }

    public void setTotalGiveCnt(int totalGiveCnt) {
        this.totalGiveCnt = totalGiveCnt;
    }

    /**
     * The refund figures come as three amount and count pairs (refund, actual refund and gift
     * refund), each set on its own. Nothing here checks that they add up to one another or to the
     * trade and gift figures.
     */
    public double getTotalRefundAmt() {
        return totalRefundAmt;
    }

    public void setTotalRefundAmt(double totalRefundAmt) {
        this.totalRefundAmt = totalRefundAmt;
    }

    public int getTotalRefundCnt() {
        return totalRefundCnt;
    }

    public void setTotalRefundCnt(int totalRefundCnt) {
        this.totalRefundCnt = totalRefundCnt;
    }

    public double getTotalRefundActualAmt() {
        return totalRefundActualAmt;
    }

    public void setTotalRefundActualAmt(double totalRefundActualAmt) {
        this.totalRefundActualAmt = totalRefundActualAmt;
    }

    public int getTotalRefundActualCnt() {
        return totalRefundActualCnt;
    }

    public void setTotalRefundActualCnt(int totalRefundActualCnt) {
        this.totalRefundActualCnt = totalRefundActualCnt;
    }

    public double getTotalRefundGiveAmt() {
        return totalRefundGiveAmt;
    }

    public void setTotalRefundGiveAmt(double totalRefundGiveAmt) {
        this.totalRefundGiveAmt = totalRefundGiveAmt;
    }

    public int getTotalRefundGiveCnt() {
        return totalRefundGiveCnt;
    }

    public void setTotalRefundGiveCnt(int totalRefundGiveCnt) {
        this.totalRefundGiveCnt = totalRefundGiveCnt;
    }

    /**
     * The fee is an amount with no matching count field, unlike the other total figures, which all
     * come in amount and count pairs.
     */
    public double getTotalTradeFee() {
        return totalTradeFee;
    }

    public void setTotalTradeFee(double totalTradeFee) {
        this.totalTradeFee = totalTradeFee;
    }

    /**
     * The wechat group repeats the total group's thirteen fields in the same order, from order
     * amount to fee, with the same Order, Trade, Give, Refund and Fee naming. The values are still
     * separate fields that are never summed into the totals.
     */
    public double getWechatOrderAmt() {
        return wechatOrderAmt;
    }

    public void setWechatOrderAmt(double wechatOrderAmt) {
        this.wechatOrderAmt = wechatOrderAmt;
    }

    public int getWechatOrderCnt() {
        return wechatOrderCnt;
    }

    public void setWechatOrderCnt(int wechatOrderCnt) {
        this.wechatOrderCnt = wechatOrderCnt;
    }

    public double getWechatTradeAmt() {
        return wechatTradeAmt;
    }

    public void setWechatTradeAmt(double wechatTradeAmt) {
        this.wechatTradeAmt = wechatTradeAmt;
    }

    public int getWechatTradeCnt() {
        return wechatTradeCnt;
    }

    public void setWechatTradeCnt(int wechatTradeCnt) {
        this.wechatTradeCnt = wechatTradeCnt;
    }

    public double getWechatGiveAmt() {
        return wechatGiveAmt;
    }

    public void setWechatGiveAmt(double wechatGiveAmt) {
        this.wechatGiveAmt = wechatGiveAmt;
    }

    public int getWechatGiveCnt() {
        return wechatGiveCnt;
    }

    public void setWechatGiveCnt(int wechatGiveCnt) {
        this.wechatGiveCnt = wechatGiveCnt;
    }

    /**
     * Setting a wechat refund figure does not touch totalRefundAmt or totalRefundCnt, so both
     * levels must be updated by the caller.
     */
    public double getWechatRefundAmt() {
        return wechatRefundAmt;
    }

    public void setWechatRefundAmt(double wechatRefundAmt) {
        this.wechatRefundAmt = wechatRefundAmt;
    }

    public int getWechatRefundCnt() {
        return wechatRefundCnt;
    }

    public void setWechatRefundCnt(int wechatRefundCnt) {
        this.wechatRefundCnt = wechatRefundCnt;
    }

    public double getWechatRefundActualAmt() {
        return wechatRefundActualAmt;
    }

    public void setWechatRefundActualAmt(double wechatRefundActualAmt) {
        this.wechatRefundActualAmt = wechatRefundActualAmt;
    }

    public int getWechatRefundActualCnt() {
        return wechatRefundActualCnt;
    }

    public void setWechatRefundActualCnt(int wechatRefundActualCnt) {
        this.wechatRefundActualCnt = wechatRefundActualCnt;
    }

    public double getWechatRefundGiveAmt() {
        return wechatRefundGiveAmt;
    }

    public void setWechatRefundGiveAmt(double wechatRefundGiveAmt) {
        this.wechatRefundGiveAmt = wechatRefundGiveAmt;
    }

    public int getWechatRefundGiveCnt() {
        return wechatRefundGiveCnt;
    }

    public void setWechatRefundGiveCnt(int wechatRefundGiveCnt) {
        this.wechatRefundGiveCnt = wechatRefundGiveCnt;
    }

    public double getWechatTradeFee() {
        return wechatTradeFee;
    }

    public void setWechatTradeFee(double wechatTradeFee) {
        this.wechatTradeFee = wechatTradeFee;
    }

    /**
     * The alipay group uses the same thirteen-field layout as the wechat group, so both channels
     * can be read with the same accessor pattern. Each channel keeps its own values, and setting
     * one leaves the other unchanged.
     */
    public double getAlipayOrderAmt() {
        return alipayOrderAmt;
    }

    public void setAlipayOrderAmt(double alipayOrderAmt) {
        this.alipayOrderAmt = alipayOrderAmt;
    }

    public int getAlipayOrderCnt() {
        return alipayOrderCnt;
    }

    public void setAlipayOrderCnt(int alipayOrderCnt) {
        this.alipayOrderCnt = alipayOrderCnt;
    }

    public double getAlipayTradeAmt() {
        return alipayTradeAmt;
    }

    public void setAlipayTradeAmt(double alipayTradeAmt) {
        this.alipayTradeAmt = alipayTradeAmt;
    }

    public int getAlipayTradeCnt() {
        return alipayTradeCnt;
    }

    public void setAlipayTradeCnt(int alipayTradeCnt) {
        this.alipayTradeCnt = alipayTradeCnt;
    }

    public double getAlipayGiveAmt() {
        return alipayGiveAmt;
    }

    public void setAlipayGiveAmt(double alipayGiveAmt) {
        this.alipayGiveAmt = alipayGiveAmt;
    }

    public int getAlipayGiveCnt() {
        return alipayGiveCnt;
    }

    public void setAlipayGiveCnt(int alipayGiveCnt) {
        this.alipayGiveCnt = alipayGiveCnt;
    }

    public double getAlipayRefundAmt() {
        return alipayRefundAmt;
    }

    public void setAlipayRefundAmt(double alipayRefundAmt) {
        this.alipayRefundAmt = alipayRefundAmt;
    }

    public int getAlipayRefundCnt() {
        return alipayRefundCnt;
    }

    public void setAlipayRefundCnt(int alipayRefundCnt) {
        this.alipayRefundCnt = alipayRefundCnt;
    }

    public double getAlipayRefundActualAmt() {
        return alipayRefundActualAmt;
    }

    public void setAlipayRefundActualAmt(double alipayRefundActualAmt) {
        this.alipayRefundActualAmt = alipayRefundActualAmt;
    }

    public int getAlipayRefundActualCnt() {
        return alipayRefundActualCnt;
    }

    public void setAlipayRefundActualCnt(int alipayRefundActualCnt) {
        this.alipayRefundActualCnt = alipayRefundActualCnt;
    }

    public double getAlipayRefundGiveAmt() {
        return alipayRefundGiveAmt;
    }

    public void setAlipayRefundGiveAmt(double alipayRefundGiveAmt) {
        this.alipayRefundGiveAmt = alipayRefundGiveAmt;
    }

    public int getAlipayRefundGiveCnt() {
        return alipayRefundGiveCnt;
    }

    public void setAlipayRefundGiveCnt(int alipayRefundGiveCnt) {
        this.alipayRefundGiveCnt = alipayRefundGiveCnt;
    }

    /**
     * As in the wechat and total groups, the alipay fee is a bare amount without a count.
     */
    public double getAlipayTradeFee() {
        return alipayTradeFee;
    }

    public void setAlipayTradeFee(double alipayTradeFee) {
        this.alipayTradeFee = alipayTradeFee;
    }

    /**
     * The member group breaks the channel pattern in two ways. Its second pair is named Actual
     * rather than Trade (getMemberActualAmt, not getMemberTradeAmt), and it has no fee field. Code
     * written against the wechat or alipay accessors therefore cannot reuse the same names here.
     */
    public double getMemberOrderAmt() {
        return memberOrderAmt;
    }

    public void setMemberOrderAmt(double memberOrderAmt) {
        this.memberOrderAmt = memberOrderAmt;
    }

    public int getMemberOrderCnt() {
        return memberOrderCnt;
    }

    public void setMemberOrderCnt(int memberOrderCnt) {
        this.memberOrderCnt = memberOrderCnt;
    }

    /**
     * The memberActual pair takes the place that the Trade pair holds in the other groups.
     */
    public double getMemberActualAmt() {
        return memberActualAmt;
    }

    public void setMemberActualAmt(double memberActualAmt) {
        this.memberActualAmt = memberActualAmt;
    }

    public int getMemberActualCnt() {
        return memberActualCnt;
    }

    public void setMemberActualCnt(int memberActualCnt) {
        this.memberActualCnt = memberActualCnt;
    }

    public double getMemberGiveAmt() {
        return memberGiveAmt;
    }

    public void setMemberGiveAmt(double memberGiveAmt) {
        this.memberGiveAmt = memberGiveAmt;
    }

    public int getMemberGiveCnt() {
        return memberGiveCnt;
    }

    public void setMemberGiveCnt(int memberGiveCnt) {
        this.memberGiveCnt = memberGiveCnt;
    }

    /**
     * Refund, actual refund and gift refund for members are stored side by side, and nothing here
     * derives one from another.
     */
    public double getMemberRefundAmt() {
        return memberRefundAmt;
    }

    public void setMemberRefundAmt(double memberRefundAmt) {
        this.memberRefundAmt = memberRefundAmt;
    }

    public int getMemberRefundCnt() {
        return memberRefundCnt;
    }

    public void setMemberRefundCnt(int memberRefundCnt) {
        this.memberRefundCnt = memberRefundCnt;
    }

    public double getMemberRefundActualAmt() {
        return memberRefundActualAmt;
    }

    public void setMemberRefundActualAmt(double memberRefundActualAmt) {
        this.memberRefundActualAmt = memberRefundActualAmt;
    }

    public int getMemberRefundActualCnt() {
        return memberRefundActualCnt;
    }

    public void setMemberRefundActualCnt(int memberRefundActualCnt) {
        this.memberRefundActualCnt = memberRefundActualCnt;
    }

    public double getMemberRefundGiveAmt() {
        return memberRefundGiveAmt;
    }

    public void setMemberRefundGiveAmt(double memberRefundGiveAmt) {
        this.memberRefundGiveAmt = memberRefundGiveAmt;
    }

    public int getMemberRefundGiveCnt() {
        return memberRefundGiveCnt;
    }

    public void setMemberRefundGiveCnt(int memberRefundGiveCnt) {
        this.memberRefundGiveCnt = memberRefundGiveCnt;
    }

    /**
     * The backCard group holds only six fields: order, actual and gift pairs, with no refund or
     * fee figures. getBackCardAmt and getBackCardCnt carry the order totals even though their
     * names leave out the Order word.
     */
    public double getBackCardAmt() {
        return backCardAmt;
    }

    public void setBackCardAmt(double backCardAmt) {
        this.backCardAmt = backCardAmt;
    }

    public int getBackCardCnt() {
        return backCardCnt;
    }

    public void setBackCardCnt(int backCardCnt) {
        this.backCardCnt = backCardCnt;
    }

    public double getBackCardActualAmt() {
        return backCardActualAmt;
    }

    public void setBackCardActualAmt(double backCardActualAmt) {
        this.backCardActualAmt = backCardActualAmt;
    }

    public int getBackCardActualCnt() {
        return backCardActualCnt;
    }

    public void setBackCardActualCnt(int backCardActualCnt) {
        this.backCardActualCnt = backCardActualCnt;
    }

    public double getBackCardGiveAmt() {
        return backCardGiveAmt;
    }

    public void setBackCardGiveAmt(double backCardGiveAmt) {
        this.backCardGiveAmt = backCardGiveAmt;
    }

    /**
     * This is the last accessor pair. A new statistic needs its own field plus a getter and
     * setter, because this class has no method that reads fields in bulk or by name.
     */
    public int getBackCardGiveCnt() {
        return backCardGiveCnt;
    }

    public void setBackCardGiveCnt(int backCardGiveCnt) {
        this.backCardGiveCnt = backCardGiveCnt;
    }
}
