package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.view.entity.ApplicableStoresEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe： 定时价格
 */
public interface IOilTimedPriceApi {

    /**
     * 定时列表
     */
    @FormUrlEncoded
    @POST("open/oilsScheduleList")
    Observable<OilTimedPriceEntity> oilsScheduleList(@FieldMap Map<String, String> reqMap);


    /**
     * 定时详情
     */
    @FormUrlEncoded
    @POST("open/oilsScheduleDetail")
    Observable<OilTimedPriceDetailsInfo> oilsScheduleDetail (@FieldMap Map<String, String> reqMap);


    /**
     * 保存定时
     */
    @FormUrlEncoded
    @POST("open/saveOilsSchedule")
    Observable<BaseInfo> saveOilsSchedule(@FieldMap Map<String, String> reqMap);

    /**
     * 获取适用商户
     */
    @FormUrlEncoded
    @POST("open/getOilsSuitMerchant")
    Observable<ApplicableStoresEntity> getOilsSuitMerchant (@FieldMap Map<String, String> reqMap);

    /**
     * 取消定时
     */
    @FormUrlEncoded
    @POST("open/cancelOilsSchedule")
    Observable<BaseInfo> cancelOilsSchedule(@FieldMap Map<String, String> reqMap);
}
