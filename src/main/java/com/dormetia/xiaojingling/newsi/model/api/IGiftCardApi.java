package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.CustomPayDetailsInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 礼品卡相关
 */
public interface IGiftCardApi {

    // 消费【扫码/输入自定义码】
    @FormUrlEncoded
    @POST("/open/customPay")
    Observable<CustomPayDetailsInfo> customPay(@FieldMap Map<String, String> queryMap);

}
