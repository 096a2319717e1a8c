/*
 * Declares Retrofit calls for trade statistics: totals by trade type, by merchant, by terminal and
 * by operator, home page figures, recharge print data, the day's AB card amounts, repurchase rate,
 * daily turnover, new member counts and shift receipt data. Each call posts its map as form
 * fields. Paged results come wrapped in BasePageInfo. Two calls return the raw ResponseBody, which
 * the caller must parse and close itself.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BusinessVoInfo;
import com.dormetia.xiaojingling.newsi.model.bean.HomeData;
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RepurchaseRateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * function: 交易统计api
 */

public interface IStatisticsApi {

    /**
     * 按交易类型统计接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/statistics/trade")
    Observable<StatisticsInfo> trade(@FieldMap Map<String, String> params);

    /**
     * 按商户统计交易
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/statistics/trade/merchant")
    Observable<BasePageInfo<StatisticsBean>> merchant(@FieldMap Map<String, String> params);

    /**
     * 按终端统计交易
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/statistics/trade/terminal")
    Observable<BasePageInfo<StatisticsBean>> terminal(@FieldMap Map<String, String> params);

    /**
     * 按商户的交易汇总统计
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/statistics/trade/summaryMerchant")
    Observable<BasePageInfo<TradeInfo>> summaryMerchant(@FieldMap Map<String, String> params);

    /**
     * 按交易员统计交易
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/statistics/trade/operator")
    Observable<BasePageInfo<StatisticsBean>> operator(@FieldMap Map<String, String> params);

    /**
     * 首页数据统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/open/statistics/merchantAppData")
    Observable<HomeData> merchantAppData(@FieldMap Map<String, String> params);

    /**
     * 充值打印时调用的
     *
     * @return
     */
    @FormUrlEncoded
    @POST("open/statistics/recharge")
    Observable<RechargeInfo> recharge(@FieldMap Map<String, String> params);

    /**
     * 查询当天的AB卡金额
     */
    @FormUrlEncoded
    @POST("/open/statistics/trade/ab")
    Observable<StatisticsInfo> tradeAB(@FieldMap Map<String, String> params);

    /**
     * 查询拉流量的复购率
     */
    @FormUrlEncoded
    @POST("/open/merchant/repurchase/statistics")
    Observable<RepurchaseRateInfo> getRepurchaseRate(@FieldMap Map<String, String> params);

    /**
     * 查询当天营业额相关数据
     */
    @FormUrlEncoded
    @POST("open/statistics/merchantBusinessNew")
    Observable<BusinessVoInfo> merchantBusinessNew(@FieldMap Map<String, Object> params);
    /**
     * Posts to the same endpoint as merchantBusinessNew but skips parsing into BusinessVoInfo.
     * With a Map of Object values, Retrofit turns each value into text through toString before
     * form encoding, and a null key or value makes the call fail with IllegalArgumentException
     * instead of sending the field.
     */
    @FormUrlEncoded
    @POST("open/statistics/merchantBusinessNew")
    Observable<ResponseBody> merchantBusinessNewResponse(@FieldMap Map<String, Object> params);

    //订单新增会员数
    @FormUrlEncoded
    @POST("open/statistics/newMemberCount")
    Observable<ResponseBody> newMemberCountResponse(@FieldMap Map<String, String> params);

    /**
     * This call sits among the statistics calls but targets the shiftlog path family used by
     * IShiftApi; because the path is relative, it is appended to the base URL's own path.
     */
    @FormUrlEncoded
    @POST("open/shiftlog/receiptData")
    Observable<ReceiptDataInfo> receiptData(@FieldMap Map<String, String> params);





}
