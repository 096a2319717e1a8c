/*
 * Declares one form-encoded POST to apiv2/facility/query whose body arrives as a String, so
 * Retrofit needs a converter registered that can produce a String.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 乐刷相关
 */
public interface ILeShuaApi {

    @FormUrlEncoded
    @POST("apiv2/facility/query")
    Observable<String> getLeShuaMerchantId(@FieldMap Map<String, String> queryMap);


}
