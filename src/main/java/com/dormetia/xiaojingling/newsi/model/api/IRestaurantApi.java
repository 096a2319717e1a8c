/*
 * Declares a single form-encoded Retrofit POST returning an RxJava Observable of BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Path code/list has no leading slash, so it resolves under the base URL's path.
 */
public interface IRestaurantApi {

    /**
     * 获取门店列表
     */
    @FormUrlEncoded
    @POST("code/list")
    Observable<BaseInfo> getCodeList(@FieldMap Map<String,String> reqMap);

}
