/*
 * Plain statistics holder for a store's trading summary, nested as businessVo inside
 * BusinessVoInfo rather than extending BaseInfo itself. Fields group into today and yesterday
 * totals, per-channel amounts and counts, member versus non-member splits, marketing and coupon
 * figures, and two store ranking lists of MerchantInfo. Amounts are doubles and counts are ints;
 * ratio fields are doubles whose scale, fraction or percent, the class does not fix. Nothing here
 * derives one value from another, so every figure is stored exactly as received.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

public class BusinessInfo {


    /**
     * 门店名称
     */
    public String merchantName;
    /**
     * Whole-trade count kept as an int; the sample JSON in BusinessVoInfo shows it delivered
     * alongside totalCnt and totalAmt.
     */
    public int todayTradeMemberCnt;//今日午夜后交易 特殊处理


    /**
     * 今日交易笔数
     */
    public int totalCnt;

    /**
     * 今日交易总额
     */
    public double totalAmt;

    /**
     * Yesterday's count and amount pair with today's totalCnt and totalAmt.
     */
    public int lastDayCnt;//昨日交易笔数

    public double lastDayAmt;//昨日交易金额


    /**
     * Each per-channel amount from cashAmt to posAmt pairs with a count field further down:
     * cashCnt, wechatCnt, alipayCnt, qpCnt and posCnt.
     */
    public double cashAmt;//现金交易额

    public double wechatAmt;//微信现金交易额

    public double alipayAmt;//支付宝现金交易额

    public double qpAmt;//钱牌现金交易额

    public double posAmt;//POS现金交易额
    /**
     * Pairs with memberPayCnt and memberPayCntRatio below.
     */
    public double memberPayAmt;//会员支付额

    /**
     * Marketing discount and marketing cost are separate doubles; neither is computed from the
     * other here.
     */
    public double marketDiscount; //营销优惠

    public double marketCost; //营销成本

    /**
     * Stored as delivered; the class does not compute it from totalAmt and totalCnt.
     */
    public double salesUnitPrice; //销售客单价

    /**
     * Marketing count and amount form a separate pair from the overall totalCnt and totalAmt.
     */
    public int marketTradeCnt; //营销交易笔数

    public double marketTradeAmt; //营销交易金额

    /**
     * 会员交易额
     */
    public double memberTradeAmt;
    /**
     * 会员交易笔数
     */
    public int memberTradeCnt;


    /**
     * 会员交易额占比
     */
    public double memberTradeRatio;

    /**
     * 非会员交易额
     */
    public double nonmemberTradeAmt;
    /**
     * 非会员交易笔数
     */
    public int nonmemberTradeCnt;


    /**
     * 非会员交易额占比
     */
    public double memberSalesRatio;
    /**
     * 会员充值额
     */
    public double totalRechargeAmt;


    /**
     * 会员新增数
     */
    public int increaseMemberCnt;

    /**
     * 会员支付笔数
     */
    public int memberPayCnt;


    /**
     * 优惠券使用率
     */
    public double couponUseRatio;

    /**
     * 现金充值笔数
     */
    public int cashCnt;

    /**
     * 钱牌笔数
     */
    public int qpCnt;


    /**
     * 微信笔数
     */
    public int wechatCnt;

    /**
     * 支付宝笔数
     */
    public int alipayCnt;

    /**
     * pos机笔数
     */
    public int posCnt;
    /**
     * 活跃会员数
     */
    public int totalTradeMemberCnt;

    /**
     * 总会员数
     */
    public int totalMemberCnt;

    /**
     * 交易笔数占比
     */
    public double cashCntRatio;


    /**
     * 交易笔数占比
     */
    public double qpCntRatio;


    /**
     * 微信占比
     */
    public double wechatCntRatio;

    /**
     * 支付宝笔数占比
     */
    public double alipayCntRatio;

    /**
     * pos机笔数占比
     */
    public double posCntRatio;


    /**
     * 会员交易笔数占比
     */
    public double memberPayCntRatio;

    /**
     *新增会员交易额（充值金额）
     */
    public double increaseRechargeAmt;


    /**
     *新增会员交易笔数（充值笔数）
     */
    public int increaseRechargeCnt;

    /**
     *新增会员交易额（充值金额）占比
     */
    public double increaseAmtRatio;


    /**
     * 新增会员交易笔数
     */
    public int increaseCnt;

    /**
     * 会员交易额占比
     */
    public double memberTradeAmtRatio;

    /**
     * 非会员交易额占比
     */
    public double nonmemberTradeAmtRatio;

    /**
     * 领取优惠券数量
     */
    public int couponReceive;

    /**
     * 昨日领取优惠券数量
     */
    public int lastDayCouponReceive;

    /**
     * 使用优惠券数量
     */
    public int couponConsume;

    /**
     * 昨日使用优惠券数量
     */
    public int lastDayCouponConsume;

    /**
     *领取优惠券笔数占比
     */
    public double couponConsumeRatio;

    /**
     * 会员消费时间
     */
    public String memberConsumTime;

    /**
     * 门店开卡排名
     */
    public List<MerchantInfo> shopOpenCardRankList;

    /**
     * 门店交易排名
     */
    public List<MerchantInfo>shopTradeRankList;



}
