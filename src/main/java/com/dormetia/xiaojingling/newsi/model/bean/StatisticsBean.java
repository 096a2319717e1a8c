/*
 * Holds one statistics record: merchant, operator, cashier and terminal identity, a time range,
 * sign-in and sign-out times, and amount and count totals per payment channel (POS, qp, WeChat,
 * Alipay, yzf, cash, member) plus overall totals. Most fields are public and read directly. The
 * activity (discountable) gross figures, the unOil figures, the total settle amount and the
 * merchant member balance are private and reached through accessors. Several getters derive their
 * result: activity getters subtract the matching refund, and refund getters return an absolute
 * value so callers get a positive figure whatever sign the refund was stored with. Records order
 * by parsed sign-out time through compareTo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.evtevex.time.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class StatisticsBean implements Serializable, Comparable<StatisticsBean> {

    public String merchantCode;
    public String merchantName;
    /**
     * The time strings start as empty rather than null, so an unset sign-out time reaches the
     * parse call in compareTo as an empty string and ends up in its parse-failure path.
     */
    public String startTime = "";
    public String endTime = "";
    public String operatorId;
    public String operatorName = "";
    public String cashierId;
    public String cashierName;
    public String terminalId;
    private double merchantMemberBalance;
    public String terminalName;
    public String signInTime = "";
    public String signOutTime = "";
    // POS
    public double posTradeAmt; // POS交易金额
    public int posTradeCnt; // POS交易笔数
    public double posOrderAmt; // POS订单金额
    public int posOrderCnt; // POS订单笔数
    /**
     * Channel refund amounts may be stored with either sign; the refund getters below return
     * Math.abs of them. Read through the getter when a positive figure is needed, because the
     * field itself keeps the stored sign.
     */
    public double posRefundAmt; // POS退款金额
    public int posRefundCnt; // POS退款笔数
    public double posTradeFee; // POS交易手续费
    public double posSettleAmt; // POS结算金额
    // qp
    public double qpTradeAmt; // qp交易金额
    public int qpTradeCnt; // qp交易笔数
    public double qpOrderAmt; // qp订单金额
    public int qpOrderCnt; // qp订单笔数
    public double qpRefundAmt; // qp退款金额
    public int qpRefundCnt; // qp退款笔数
    public double qpTradeFee; // qp交易手续费
    public double qpSettleAmt; // qp结算金额
    // 微信
    public double wechatTradeAmt; // 微信交易金额
    public int wechatTradeCnt; // 微信交易笔数
    public double wechatOrderAmt; // 微信订单金额
    public int wechatOrderCnt; // 微信订单笔数
    public double wechatRefundAmt; // 微信退款金额
    public int wechatRefundCnt; // 微信退款笔数
    public double wechatTradeFee; // 微信交易手续费
    public double wechatSettleAmt; // 微信结算金额
    // 支付宝
    public double alipayTradeAmt; // 支付宝交易金额
    public int alipayTradeCnt; // 支付宝交易笔数
    public double alipayOrderAmt; // 支付宝订单金额
    public int alipayOrderCnt; // 支付宝订单笔数
    public double alipayRefundAmt; // 支付宝退款金额
    public int alipayRefundCnt; // 支付宝退款笔数
    public double alipayTradeFee; // 支付宝交易手续费
    public double alipaySettleAmt; // 支付宝结算金额
    // yzf
    public double yzfTradeAmt; // yzf交易金额
    public int yzfTradeCnt; // yzf交易笔数
    // 现金
    public double cashTradeAmt; // 现金交易金额
    public int cashTradeCnt; // 现金交易笔数
    public double cashOrderAmt; // 现金订单金额
    public int cashOrderCnt; // 现金订单笔数
    public double cashRefundAmt; // 现金退款金额
    public int cashRefundCnt; // 现金退款笔数
    public double cashTradeFee; // 现金交易手续费
    public double cashSettleAmt; // 现金结算金额
    // 会员
    public double memberTradeAmt; // 会员交易金额
    public int memberTradeCnt; // 会员交易笔数
    public double memberOrderAmt; // 会员订单金额
    public int memberOrderCnt; // 会员订单笔数
    public double memberRefundAmt; // 会员退款金额
    public int memberRefundCnt; // 会员退款笔数

    // 会员支付实付
    public double memberActualAmt;
    public int memberActualCnt;
    // 会员支付赠送
    public double memberGiveAmt;
    public int memberGiveCnt;
    // 会员退款实付
    public double memberRefundActualAmt;
    public int memberRefundActualCnt;
    // 会员退款赠送
    public double memberRefundGiveAmt;
    public int memberRefundGiveCnt;
    // 找零
    public double cashGiveChangeAmt;
    public int cashGiveChangeCnt;
    // 总实收金额
    public double totalTradeAmt;
    public int totalTradeCnt;
    // 总退款金额
    public double totalRefundAmt;
    public int totalRefundCnt;
    // 总赠送金额
    public double totalGiveAmt;
    // 总退款赠送金额
    public double totalRefundGiveAmt;
    // 总结算金额
    private double totalSettleAmt;
    // 总订单金额
    public double totalOrderAmt;
    // 总订单笔数
    public int totalOrderCnt;
    // 总交易手续费
    public double totalTradeFee;


    /**
     * unOilOrderAmt and unOilOrderCnt are private, but their accessors only store and return the
     * values, with no netting.
     */
    private double unOilOrderAmt; // 无油合计
    private int unOilOrderCnt; // 无油合计笔数
    /**
     * This field is public and also read by getTotalDiscountableAmt, which returns it net of the
     * refund. Reading the field directly gives the gross figure, as getTotalDiscountableAmtDetails
     * does apart from the sign.
     */
    public double totalDiscountableAmt; // 总活动金额
    public double totalDiscountableRefundAmt; // 总活动退款金额
    /**
     * Counts are netted without Math.abs, unlike amounts: 8 activity trades with 2 refunded give 6
     * from getTotalDiscountableCnt.
     */
    private int totalDiscountableCnt; // 总活动笔数
    public int totalDiscountableRefundCnt; // 总活动退款笔数

    /**
     * Every channel's activity fields below follow the pattern of the totals: a private gross
     * amount and count, a public refund amount and count, and getters that return gross minus
     * refund.
     */
    private double wechatDiscountableAmt; // 微信活动金额
    private int wechatDiscountableCnt; // 微信活动笔数
    public double wechatDiscountableRefundAmt; // 微信活动退款金额
    public int wechatDiscountableRefundCnt; // 微信活动退款笔数

    private double alipayDiscountableAmt; // 支付宝活动金额
    private int alipayDiscountableCnt; // 支付宝活动笔数
    public double alipayDiscountableRefundAmt; // 支付宝活动退款金额
    public int alipayDiscountableRefundCnt; // 支付宝活动退款笔数
    private double memberDiscountableAmt; //  会员活动金额
    private int memberDiscountableCnt; // 会员活动笔数
    public double memberDiscountableRefundAmt; // 会员活动退款金额
    public int memberDiscountableRefundCnt; // 会员活动退款笔数
    private double posDiscountableAmt; //  POS活动金额
    private int posDiscountableCnt; // POS活动笔数
    public double posDiscountableRefundAmt; // POS活动退款金额
    public int posDiscountableRefundCnt; // POS活动退款笔数
    /////////////////// 现金
    /**
     * 现金活动金额
     */
    private double cashDiscountableAmt;
    /**
     * 现金活动笔数
     */
    private int cashDiscountableCnt;
    /**
     * 现金活动退款金额
     */
    public double cashDiscountableRefundAmt;
    /**
     * 现金活动退款笔数
     */
    public int cashDiscountableRefundCnt;
    /////////////////// qp
    /**
     * qp活动金额
     */
    private double qpDiscountableAmt;
    /**
     * qp活动笔数
     */
    private int qpDiscountableCnt;
    /**
     * qp活动退款金额
     */
    public double qpDiscountableRefundAmt;
    /**
     * qp活动退款笔数
     */
    public int qpDiscountableRefundCnt;

    /////////////////// yzf
    /**
     * yzf活动金额
     */
    public double yzfDiscountableAmt;
    /**
     * yzf活动笔数
     */
    public int yzfDiscountableCnt;
    /**
     * yzf活动退款金额
     */
    public double yzfDiscountableRefundAmt;
    /**
     * yzf活动退款笔数
     */
    public int yzfDiscountableRefundCnt;


    public boolean isCheck;


    // 打印类型，
    public static final int SETTLEMENT_PRINT = 0;
    /**
     * printType is a plain int, so nothing in this class restricts it to these three values.
     */
    public static final int SHIFT_PRINT = 1;
    // 账单打印
    public static final int SHIFT_RECORD_PRINT = 2;
    // 标识是交接班打印还是结算打印
    public int printType = SETTLEMENT_PRINT;


    /**
     * The settle amount is returned as stored, with no refund netting, unlike the activity
     * getters.
     */
    public double getTotalSettleAmt() {
        return totalSettleAmt;
    }

    public void setTotalSettleAmt(double totalSettleAmt) {
        this.totalSettleAmt = totalSettleAmt;
    }

    public int getUnOilOrderCnt() {
        return unOilOrderCnt;
    }

    public void setUnOilOrderCnt(int unOilOrderCnt) {
        this.unOilOrderCnt = unOilOrderCnt;
    }

    public double getUnOilOrderAmt() {
        return unOilOrderAmt;
    }

    public void setUnOilOrderAmt(double unOilOrderAmt) {
        this.unOilOrderAmt = unOilOrderAmt;
    }

    public double getTotalGiveAmt() {
        return totalGiveAmt;
    }

    public void setTotalGiveAmt(double totalGiveAmt) {
        this.totalGiveAmt = totalGiveAmt;
    }

    public double getTotalRefundGiveAmt() {
        return totalRefundGiveAmt;
    }

    public void setTotalRefundGiveAmt(double totalRefundGiveAmt) {
        this.totalRefundGiveAmt = totalRefundGiveAmt;
    }

    /**
     * Returns the gross activity amount minus the absolute activity refund, so the refund's stored
     * sign does not matter: 100 gross with a refund of -15 or 15 gives 85 either way. The setter
     * stores the gross figure, so passing this getter's result back to the setter would subtract
     * the refund a second time.
     */
    public double getTotalDiscountableAmt() {
        return totalDiscountableAmt - Math.abs(totalDiscountableRefundAmt);
    }

    /**
     * Returns the gross activity amount as a positive figure with refunds not deducted: 100 gross
     * and 15 refunded give 100 here, against 85 from getTotalDiscountableAmt.
     */
    public double getTotalDiscountableAmtDetails() {
        return Math.abs(totalDiscountableAmt);
    }

    public void setTotalDiscountableAmt(double totalDiscountableAmt) {
        this.totalDiscountableAmt = totalDiscountableAmt;
    }

    /**
     * The refund count is subtracted as stored. The result is the net count that reports see,
     * while the setter writes the gross count.
     */
    public int getTotalDiscountableCnt() {
        return totalDiscountableCnt - totalDiscountableRefundCnt;
    }

    public void setTotalDiscountableCnt(int totalDiscountableCnt) {
        this.totalDiscountableCnt = totalDiscountableCnt;
    }

    /**
     * This getter and the matching Alipay, member, POS, cash, qp and yzf activity getters net out
     * the refund the same way as the totals: 40 gross and a refund of -4 give 36.
     */
    public double getWechatDiscountableAmt() {
        return wechatDiscountableAmt - Math.abs(wechatDiscountableRefundAmt);
    }

    /**
     * Stores the gross figure only. The refund is deducted when the value is read, so the refund
     * fields must be set on their own for the getter to return the right net value.
     */
    public void setWechatDiscountableAmt(double wechatDiscountableAmt) {
        this.wechatDiscountableAmt = wechatDiscountableAmt;
    }

    public int getWechatDiscountableCnt() {
        return wechatDiscountableCnt - wechatDiscountableRefundCnt;
    }

    public void setWechatDiscountableCnt(int wechatDiscountableCnt) {
        this.wechatDiscountableCnt = wechatDiscountableCnt;
    }

    public double getAlipayDiscountableAmt() {
        return alipayDiscountableAmt - Math.abs(alipayDiscountableRefundAmt);
    }

    public void setAlipayDiscountableAmt(double alipayDiscountableAmt) {
        this.alipayDiscountableAmt = alipayDiscountableAmt;
    }

    public int getAlipayDiscountableCnt() {
        return alipayDiscountableCnt - alipayDiscountableRefundCnt;
    }

    public void setAlipayDiscountableCnt(int alipayDiscountableCnt) {
        this.alipayDiscountableCnt = alipayDiscountableCnt;
    }


    public double getMemberDiscountableAmt() {
        return memberDiscountableAmt - Math.abs(memberDiscountableRefundAmt);
    }

    public void setMemberDiscountableAmt(double memberDiscountableAmt) {
        this.memberDiscountableAmt = memberDiscountableAmt;
    }

    public int getMemberDiscountableCnt() {
        return memberDiscountableCnt - memberDiscountableRefundCnt;
    }

    public void setMemberDiscountableCnt(int memberDiscountableCnt) {
        this.memberDiscountableCnt = memberDiscountableCnt;
    }

    public double getPosDiscountableAmt() {
        return posDiscountableAmt - Math.abs(posDiscountableRefundAmt);
    }

    public void setPosDiscountableAmt(double posDiscountableAmt) {
        this.posDiscountableAmt = posDiscountableAmt;
    }

    public int getPosDiscountableCnt() {
        return posDiscountableCnt - posDiscountableRefundCnt;
    }

    public void setPosDiscountableCnt(int posDiscountableCnt) {
        this.posDiscountableCnt = posDiscountableCnt;
    }

    /**
     * The member balance is private, but its accessors do no derivation.
     */
    public double getMerchantMemberBalance() {
        return merchantMemberBalance;
    }

    public void setMerchantMemberBalance(double merchantMemberBalance) {
        this.merchantMemberBalance = merchantMemberBalance;
    }


    public double getCashDiscountableAmt() {
        return cashDiscountableAmt - Math.abs(cashDiscountableRefundAmt);
    }

    public void setCashDiscountableAmt(double cashDiscountableAmt) {
        this.cashDiscountableAmt = cashDiscountableAmt;
    }

    public int getCashDiscountableCnt() {
        return cashDiscountableCnt - cashDiscountableRefundCnt;
    }

    public void setCashDiscountableCnt(int cashDiscountableCnt) {
        this.cashDiscountableCnt = cashDiscountableCnt;
    }

    public double getQpDiscountableAmt() {
        return qpDiscountableAmt - Math.abs(qpDiscountableRefundAmt);
    }

    public void setQpDiscountableAmt(double qpDiscountableAmt) {
        this.qpDiscountableAmt = qpDiscountableAmt;
    }

    public int getQpDiscountableCnt() {
        return qpDiscountableCnt - qpDiscountableRefundCnt;
    }

    public void setQpDiscountableCnt(int qpDiscountableCnt) {
        this.qpDiscountableCnt = qpDiscountableCnt;
    }

    public int getYzfDiscountableCnt() {
        return yzfDiscountableCnt - yzfDiscountableRefundCnt;
    }

    public void setYzfDiscountableCnt(int yzfDiscountableCnt) {
        this.yzfDiscountableCnt = yzfDiscountableCnt;
    }

    /**
     * yzfDiscountableAmt is public, unlike the other channels' gross activity fields, so code that
     * reads the field directly gets the gross figure while this getter returns the net one.
     */
    public double getYzfDiscountableAmt() {
        return yzfDiscountableAmt - Math.abs(yzfDiscountableRefundAmt);
    }

    public void setYzfDiscountableAmt(double yzfDiscountableAmt) {
        this.yzfDiscountableAmt = yzfDiscountableAmt;
    }

    /**
     * Returned with its stored sign and no Math.abs, unlike getMemberRefundAmt.
     */
    public double getMemberRefundActualAmt() {
        return memberRefundActualAmt;
    }

    public void setMemberRefundActualAmt(double memberRefundActualAmt) {
        this.memberRefundActualAmt = memberRefundActualAmt;
    }

    public double getMemberRefundGiveAmt() {
        return memberRefundGiveAmt;
    }

    public void setMemberRefundGiveAmt(double memberRefundGiveAmt) {
        this.memberRefundGiveAmt = memberRefundGiveAmt;
    }

    /**
     * The POS order and trade figures are returned unchanged; only the refund amount is made
     * positive.
     */
    public double getPosOrderAmt() {
        return posOrderAmt;
    }

    public int getPosOrderCnt() {
        return posOrderCnt;
    }

    public double getPosTradeAmt() {
        return posTradeAmt;
    }

    public int getPosTradeCnt() {
        return posTradeCnt;
    }

    /**
     * A refund stored as -12.5 reads as 12.5. The count getter below returns the count unchanged.
     */
    public double getPosRefundAmt() {
        return Math.abs(posRefundAmt);
    }

    public int getPosRefundCnt() {
        return posRefundCnt;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }


    public String getCashierName() {
        return cashierName;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }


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


    public int getMemberTradeCnt() {
        return memberTradeCnt;
    }

    public double getMemberTradeAmt() {
        return memberTradeAmt;
    }

    public double getTotalOrderAmt() {
        return totalOrderAmt;
    }

    public int getTotalOrderCnt() {
        return totalOrderCnt;
    }

    public double getTotalTradeAmt() {
        return totalTradeAmt;
    }

    public int getTotalTradeCnt() {
        return totalTradeCnt;
    }

    /**
     * Adds the absolute ordinary refund and the absolute activity refund: totalRefundAmt -30 with
     * totalDiscountableRefundAmt 5 returns 35.
     */
    public double getTotalRefundAmt() {
        return Math.abs(totalRefundAmt) + Math.abs(totalDiscountableRefundAmt);
    }

    /**
     * Covers ordinary refunds only, as a positive figure, and leaves activity refunds out; the
     * example above gives 30 here.
     */
    public double getTotalRefundAmtDetails(){
        return Math.abs(totalRefundAmt);
    }

    public int getTotalRefundCnt() {
        return totalRefundCnt;
    }

    public double getWechatOrderAmt() {
        return wechatOrderAmt;
    }

    public int getWechatOrderCnt() {
        return wechatOrderCnt;
    }

    public double getWechatTradeAmt() {
        return wechatTradeAmt;
    }

    public int getWechatTradeCnt() {
        return wechatTradeCnt;
    }

    public double getWechatRefundAmt() {
        return Math.abs(wechatRefundAmt);
    }

    public int getWechatRefundCnt() {
        return wechatRefundCnt;
    }


    public double getAlipayOrderAmt() {
        return alipayOrderAmt;
    }

    public int getAlipayOrderCnt() {
        return alipayOrderCnt;
    }

    public double getAlipayTradeAmt() {
        return alipayTradeAmt;
    }

    public int getAlipayTradeCnt() {
        return alipayTradeCnt;
    }

    public double getAlipayRefundAmt() {
        return Math.abs(alipayRefundAmt);
    }

    public int getAlipayRefundCnt() {
        return alipayRefundCnt;
    }


    public double getMemberOrderAmt() {
        return memberOrderAmt;
    }

    public int getMemberOrderCnt() {
        return memberOrderCnt;
    }

    /**
     * The member actual and give amounts are returned with their stored sign.
     */
    public double getMemberActualAmt() {
        return memberActualAmt;
    }


    public double getMemberGiveAmt() {
        return memberGiveAmt;
    }


    /**
     * Only this combined member refund is made positive. The separate refund-actual and
     * refund-give fields keep their sign.
     */
    public double getMemberRefundAmt() {
        return Math.abs(memberRefundAmt);
    }

    public int getMemberRefundCnt() {
        return memberRefundCnt;
    }


    // Sorts by sign-out time, latest first
    @Override
    public int compareTo(StatisticsBean o) {
        // If either parse throws, the catch orders unparsable times after parsable ones.
        Date date = null;
        Date fromDate = null;
        int compareSort = 0;
        try {
            // Both strings go through the same DateUtils.m1 parser. If this record parses and the
            // other throws, the catch works out the order again by reparsing both.
            date = DateUtils.m1.parse(getSignOutTime());
            fromDate = DateUtils.m1.parse(o.getSignOutTime());
            // Date.compareTo returns -1, 0 or 1, and swapping the two nonzero values reverses the
            // order. With sign-outs at 10:00 (this) and 12:00 (other), the -1 becomes 1, so the
            // 10:00 record sorts after the 12:00 one.
            compareSort = date.compareTo(fromDate);
            if (compareSort == -1) {
                compareSort = 1;
            } else if (compareSort == 1) {
                compareSort = -1;
            }
        } catch (ParseException e) {
            // unparsable times sort after parsable ones; two unparsable times are treated as equal
            compareSort = Boolean.compare(isUnparsable(getSignOutTime()), isUnparsable(o.getSignOutTime()));
        }
        // Equal sign-out times, and two unparsable ones, give 0. A stable sort such as
        // Collections.sort then keeps those records in their input order.
        return compareSort;
    }

    /**
     * Tries the parse and discards the result. Only ParseException is caught, so any other
     * exception from the parser propagates to compareTo's caller.
     */
    private static boolean isUnparsable(String time) {
        try {
            DateUtils.m1.parse(time);
            return false;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Keeping this value fixed lets serialized instances be read back across builds while the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -1682742448434585061L;


}
