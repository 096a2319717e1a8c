/*
 * Declares three Retrofit calls to one shop config endpoint. They differ only in the map value
 * type and in whether the reply is parsed as OrderResultInfo or returned raw.
 */
package com.dormetia.xiaojingling.newsi.model.api.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderResultInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IShopConfig {
    /**
     * Interface fields are implicitly static final, so this compile-time constant can be used
     * inside each POST annotation.
     */
    String API_SHOPCONFIG_GET = "api/shopConfig/get";
    /**
     * 餐饮获取商户配置
     */
    @FormUrlEncoded
    @POST(API_SHOPCONFIG_GET)
    Observable<OrderResultInfo> getShopConfig(@FieldMap Map<String, Object> params);

    /**
     * 餐饮获取商户配置
     */
    @FormUrlEncoded
    @POST(API_SHOPCONFIG_GET)
    Observable<OrderResultInfo> shopConfigGet(@FieldMap Map<String, String> params);

    /**
     * 餐饮获取商户配置
     */
    @FormUrlEncoded
    @POST(API_SHOPCONFIG_GET)
    Observable<ResponseBody> shopConfigGetResponse(@FieldMap Map<String, String> params);

}
