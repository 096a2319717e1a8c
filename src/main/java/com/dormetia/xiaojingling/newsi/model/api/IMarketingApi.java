/*
 * Describes, for Retrofit, the form-encoded POST calls for coupons, times cards and promotions.
 * Several paths are declared more than once. There is a typed version parsed into a bean or page,
 * and a ResponseBody version left raw for manual parsing. For coupon consume there is also a Call
 * version meant for synchronous execute(). Maps with Object values are converted to strings field
 * by field, while String maps are sent as given. Either way, Retrofit rejects null keys or values.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.DiscountGoodsVosInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PrizeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RecordStatisticsList;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMarketingApi {

    // 卡券列表
    @FormUrlEncoded
    @POST("open/coupon/couponList")
    Observable<BasePageInfo<CouponListInfo>> couponList(@FieldMap Map<String, String> queryMap);

    /**
     * Uses the same path as couponList, but the body is handed over unparsed. The subscriber must
     * read and close the ResponseBody to release the connection.
     */
    @FormUrlEncoded
    @POST("open/coupon/couponList")
    Observable<ResponseBody> couponListResponse(@FieldMap Map<String, String> queryMap);

    // 获得店铺优惠券
    @FormUrlEncoded
    @POST("open/coupon/get")
    Observable<BasePageInfo<CouponInfo>> couponGet(@FieldMap Map<String, Object> queryMap);

    // 会员优惠券消费列表
    @FormUrlEncoded
    @POST("open/coupon/couponConsumeList")
    Observable<BasePageInfo<CouponListInfo>> couponConsumeList(@FieldMap Map<String, String> map);

    // 会员优惠券消费列表
    @FormUrlEncoded
    @POST("open/coupon/couponConsumeList")
    Observable<ResponseBody> couponConsumeListResponse(@FieldMap Map<String, String> map);

    // 按日期统计优惠券消费数量
    @FormUrlEncoded
    @POST("open/coupon/couponConsumeCountByDate")
    Observable<ResponseBody> couponConsumeCountResponse(@FieldMap Map<String, String> map);

    // 获取时间段内的优惠券消费列表
    @FormUrlEncoded
    @POST("open/coupon/couponConsumeRecordList")
    Observable<BasePageInfo<CouponListInfo>> couponConsumeRecordList(@FieldMap Map<String, String> map);

    // 获取时间段内的优惠券消费列表
    @FormUrlEncoded
    @POST("open/coupon/couponConsumeRecordList")
    Observable<ResponseBody> couponConsumeRecordListResponse(@FieldMap Map<String, String> map);

    // 卡券验证消费
    @FormUrlEncoded
    @POST("open/coupon/consume")
    Observable<CouponListInfo> consume(@FieldMap Map<String, String> queryMap);

    // 卡券验证消费
    @FormUrlEncoded
    @POST("open/coupon/consume")
    Call<CouponListInfo> consumeBySynchro(@FieldMap Map<String, String> queryMap);

    // 优惠券验证消费，返回原始响应
    @FormUrlEncoded
    @POST("open/coupon/consume")
    Observable<ResponseBody> consumeResponse(@FieldMap Map<String, String> queryMap);

    // 次卡列表
    @POST("open/timescard/timesCardList")
    @FormUrlEncoded
    Observable<BasePageInfo<ListTimesCardInfo>> timesCardList(@FieldMap Map<String, String> queryMap);

    // 记录统计
    @POST("open/timescard/recordStatistics")
    @FormUrlEncoded
    Observable<RecordStatisticsList> recordStatisticsList(@FieldMap Map<String, String> queryMap);

    // 核销次卡
    @POST("open/timescard/userTimesCardConsume")
    @FormUrlEncoded
    Observable<BaseInfo> userTimesCardConsume(@FieldMap Map<String, String> queryMap);

    // 次卡消费详情
    @POST("open/timescard/userTimesCardDetail")
    @FormUrlEncoded
    Observable<TimesCardInfo> userTimesCardDetail(@FieldMap Map<String, String> map);

    /***************************** 营销 ********************/
    // 发放奖品
    @POST("open/market/sendPrize")
    @FormUrlEncoded
    Observable<BasePageInfo<PrizeInfo>> sendPrize(@FieldMap Map<String, Object> params);

    // 限时折扣商品
    @POST("open/market/alipayDiscountGoodsList")
    @FormUrlEncoded
    Observable<BasePageInfo<DiscountGoodsVosInfo>> alipayDiscountGoodsList(@FieldMap Map<String, Object> params);

    // 会员次卡信息
    @POST("open/timescard/getMemberTimesCardInfo")
    @FormUrlEncoded
    Observable<BasePageInfo<TimesCardInfo>> getMemberTimesCardInfo(@FieldMap Map<String, Object> params);


}
