/*
 * Holds recharge statistics as one summary object plus a list of custom payment-method entries.
 * RechargeStatisticsBean is a flat set of public amount and count fields grouped by prefix: total,
 * wechat, alipay, member, backCard, yzf, pos, qp and profitSharing. Amounts are double and counts
 * int, and nothing is computed here, so each figure is whatever was stored into its field. Access
 * is mixed: most groups have getters only, seven fields also have setters, and a few have neither,
 * so those are used through the public fields.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

public class RechargeInfo extends BaseInfo {


    /**
     * Stays null until set; the getter and setter below return and replace this exact reference.
     */
    public RechargeStatisticsBean rechargeStatistics;
    /**
     * customRechargeStatisticsList : [{"customPayName":"自定义1","customPayCode":"customPayCode1","customPayCnt":0,"customPayAmt":0,"customPayFee":0},{"customPayName":"自定义2","customPayCode":"customPayCode2","customPayCnt":0,"customPayAmt":0,"customPayFee":0}]
     */

    public List<CustomPayBean> customRechargeStatisticsList;

    /**
     * Both list accessors hand out and store the same List reference, so a caller's changes to the
     * list show through this object.
     */
    public RechargeStatisticsBean getRechargeStatistics() {
        return rechargeStatistics;
    }

    public void setRechargeStatistics(RechargeStatisticsBean rechargeStatistics) {
        this.rechargeStatistics = rechargeStatistics;
    }

    public List<CustomPayBean> getCustomRechargeStatisticsList() {
        return customRechargeStatisticsList;
    }

    public void setCustomRechargeStatisticsList(List<CustomPayBean> customRechargeStatisticsList) {
        this.customRechargeStatisticsList = customRechargeStatisticsList;
    }

    /**
     * Static nested class, so it can be created without an enclosing RechargeInfo. Nothing in code
     * ties the groups together, so no total here is checked against the per-channel fields.
     */
    public static class RechargeStatisticsBean {
        /**
         * The thirteen total fields follow a fixed suffix pattern: Order, Trade, Give, Refund,
         * RefundActual and RefundGive, each as an Amt double plus a Cnt int, then a TradeFee
         * amount with no count.
         */
        public double totalOrderAmt;
        public int totalOrderCnt;
        public double totalTradeAmt;
        public int totalTradeCnt;
        public double totalGiveAmt;
        public int totalGiveCnt;
        public double totalRefundAmt;
        public int totalRefundCnt;
        public double totalRefundActualAmt;
        public int totalRefundActualCnt;
        public double totalRefundGiveAmt;
        public int totalRefundGiveCnt;
        public double totalTradeFee;

        /**
         * The wechat group repeats the same thirteen suffixes as the totals, one for one.
         */
        public double wechatOrderAmt;
        public int wechatOrderCnt;
        public double wechatTradeAmt;
        public int wechatTradeCnt;
        public double wechatGiveAmt;
        public int wechatGiveCnt;
        public double wechatRefundAmt;
        public int wechatRefundCnt;
        public double wechatRefundActualAmt;
        public int wechatRefundActualCnt;
        public double wechatRefundGiveAmt;
        public int wechatRefundGiveCnt;
        public double wechatTradeFee;

        /**
         * The alipay group uses the same thirteen suffixes again.
         */
        public double alipayOrderAmt;
        public int alipayOrderCnt;
        public double alipayTradeAmt;
        public int alipayTradeCnt;
        public double alipayGiveAmt;
        public int alipayGiveCnt;
        public double alipayRefundAmt;
        public int alipayRefundCnt;
        public double alipayRefundActualAmt;
        public int alipayRefundActualCnt;
        public double alipayRefundGiveAmt;
        public int alipayRefundGiveCnt;
        public double alipayTradeFee;
        //会员优惠
        public double memberOrderAmt;
        /**
         * With memberOrderAmt above, the member group has twelve fields: it uses Actual where the
         * other groups use Trade and has no TradeFee.
         */
        public int memberOrderCnt;
        public double memberActualAmt;
        public int memberActualCnt;
        public double memberGiveAmt;
        public int memberGiveCnt;
        public double memberRefundAmt;
        public int memberRefundCnt;
        public double memberRefundActualAmt;
        public int memberRefundActualCnt;
        public double memberRefundGiveAmt;
        public int memberRefundGiveCnt;
        //银行卡优惠
        public double backCardAmt;
        /**
         * With backCardAmt above, this group has three Amt/Cnt pairs (plain, Actual and Give) and
         * no refund fields.
         */
        public int backCardCnt;
        public double backCardActualAmt;
        public int backCardActualCnt;
        public double backCardGiveAmt;
        public int backCardGiveCnt;

        /**
         * yzfTradeAmt and yzfTradeCnt have both getters and setters below; the yzf refund fields
         * at the end of the class have neither, so they are only read and written as public
         * fields.
         */
        public double yzfTradeAmt;
        public int yzfTradeCnt;

        //POS支付
        public double posTradeFee;
        /**
         * With posTradeFee above, the POS group has a fee, a count, an amount and a refund actual
         * amount with no matching refund count; posRefundActualAmt has no accessor, the other
         * three have both getter and setter.
         */
        public int posTradeCnt;
        public double posTradeAmt;
        public double posRefundActualAmt;

        /**
         * The qp group adds qpRefundActualCnt to the POS layout; qpTradeAmt and qpTradeCnt have
         * getter and setter, while qpTradeFee and both refund fields have no accessor.
         */
        public double qpTradeFee;
        public int qpTradeCnt;
        public double qpTradeAmt;
        public double qpRefundActualAmt;
        public int qpRefundActualCnt;

        //分账
        public double profitSharingAmount;
        /**
         * profitSharingAmount and profitSharingCnt have getters only.
         */
        public int profitSharingCnt;

        public double yzfRefundActualAmt;
        public int yzfRefundActualCnt;

        /**
         * The seven setters in this class are here and cover only the qp, yzf and pos trade
         * fields; every other field is set by assigning the public field directly.
         */
        public double getQpTradeAmt() {
            return qpTradeAmt;
        }

        public void setQpTradeAmt(double qpTradeAmt) {
            this.qpTradeAmt = qpTradeAmt;
        }

        public int getQpTradeCnt() {
            return qpTradeCnt;
        }

        public void setQpTradeCnt(int qpTradeCnt) {
            this.qpTradeCnt = qpTradeCnt;
        }

        public double getYzfTradeAmt() {
            return yzfTradeAmt;
        }

        public void setYzfTradeAmt(double yzfTradeAmt) {
            this.yzfTradeAmt = yzfTradeAmt;
        }

        public int getYzfTradeCnt() {
            return yzfTradeCnt;
        }

        public void setYzfTradeCnt(int yzfTradeCnt) {
            this.yzfTradeCnt = yzfTradeCnt;
        }

        public double getPosTradeAmt() {
            return posTradeAmt;
        }

        public void setPosTradeAmt(double posTradeAmt) {
            this.posTradeAmt = posTradeAmt;
        }

        public int getPosTradeCnt() {
            return posTradeCnt;
        }

        public void setPosTradeCnt(int posTradeCnt) {
            this.posTradeCnt = posTradeCnt;
        }

        public double getPosTradeFee() {
            return posTradeFee;
        }

        public void setPosTradeFee(double posTradeFee) {
            this.posTradeFee = posTradeFee;
        }

        /**
         * From here on every method is a plain getter in field order, returning the double
         * unrounded; summing these doubles rounds in binary, for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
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

        public double getTotalGiveAmt() {
            return totalGiveAmt;
        }

        public int getTotalGiveCnt() {
            return totalGiveCnt;
        }

        public double getTotalRefundAmt() {
            return totalRefundAmt;
        }

        public int getTotalRefundCnt() {
            return totalRefundCnt;
        }

        public double getTotalRefundActualAmt() {
            return totalRefundActualAmt;
        }

        public int getTotalRefundActualCnt() {
            return totalRefundActualCnt;
        }

        public double getTotalRefundGiveAmt() {
            return totalRefundGiveAmt;
        }

        public int getTotalRefundGiveCnt() {
            return totalRefundGiveCnt;
        }

        public double getTotalTradeFee() {
            return totalTradeFee;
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

        public double getWechatGiveAmt() {
            return wechatGiveAmt;
        }

        public int getWechatGiveCnt() {
            return wechatGiveCnt;
        }

        public double getWechatRefundAmt() {
            return wechatRefundAmt;
        }

        public int getWechatRefundCnt() {
            return wechatRefundCnt;
        }

        public double getWechatRefundActualAmt() {
            return wechatRefundActualAmt;
        }

        public int getWechatRefundActualCnt() {
            return wechatRefundActualCnt;
        }

        public double getWechatRefundGiveAmt() {
            return wechatRefundGiveAmt;
        }

        public int getWechatRefundGiveCnt() {
            return wechatRefundGiveCnt;
        }

        public double getWechatTradeFee() {
            return wechatTradeFee;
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

        public double getAlipayGiveAmt() {
            return alipayGiveAmt;
        }

        public int getAlipayGiveCnt() {
            return alipayGiveCnt;
        }

        public double getAlipayRefundAmt() {
            return alipayRefundAmt;
        }

        public int getAlipayRefundCnt() {
            return alipayRefundCnt;
        }

        public double getAlipayRefundActualAmt() {
            return alipayRefundActualAmt;
        }

        public int getAlipayRefundActualCnt() {
            return alipayRefundActualCnt;
        }

        public double getAlipayRefundGiveAmt() {
            return alipayRefundGiveAmt;
        }

        public int getAlipayRefundGiveCnt() {
            return alipayRefundGiveCnt;
        }

        public double getAlipayTradeFee() {
            return alipayTradeFee;
        }

        public double getMemberOrderAmt() {
            return memberOrderAmt;
        }

        public int getMemberOrderCnt() {
            return memberOrderCnt;
        }

        public double getMemberActualAmt() {
            return memberActualAmt;
        }

        public int getMemberActualCnt() {
            return memberActualCnt;
        }

        public double getMemberGiveAmt() {
            return memberGiveAmt;
        }

        public int getMemberGiveCnt() {
            return memberGiveCnt;
        }

        public double getMemberRefundAmt() {
            return memberRefundAmt;
        }

        public int getMemberRefundCnt() {
            return memberRefundCnt;
        }

        public double getMemberRefundActualAmt() {
            return memberRefundActualAmt;
        }

        public int getMemberRefundActualCnt() {
            return memberRefundActualCnt;
        }

        public double getMemberRefundGiveAmt() {
            return memberRefundGiveAmt;
        }

        public int getMemberRefundGiveCnt() {
            return memberRefundGiveCnt;
        }

        public double getBackCardAmt() {
            return backCardAmt;
        }

        public int getBackCardCnt() {
            return backCardCnt;
        }

        public double getBackCardActualAmt() {
            return backCardActualAmt;
        }

        public int getBackCardActualCnt() {
            return backCardActualCnt;
        }

        public double getBackCardGiveAmt() {
            return backCardGiveAmt;
        }

        public int getBackCardGiveCnt() {
            return backCardGiveCnt;
        }

        public double getProfitSharingAmount() {
            return profitSharingAmount;
        }

        public int getProfitSharingCnt() {
            return profitSharingCnt;
        }
    }
}
