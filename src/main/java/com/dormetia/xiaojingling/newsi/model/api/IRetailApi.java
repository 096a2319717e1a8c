/*
 * Declares one form-encoded Retrofit POST that returns sale statistics wrapped in ResultInfo.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.SaleStatisticsInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe：新的零售 APP
 */
public interface IRetailApi {

    /**
     * The relative path resolves under the base URL, Retrofit converts the map's Object values to
     * strings, and the request goes out only on subscription.
     */
    @FormUrlEncoded
    @POST("api/retail/goods/saleStatisticsForApp")
    Observable<ResultInfo<SaleStatisticsInfo>> saleStatisticsForApp(@FieldMap Map<String, Object> reqMap);

}
