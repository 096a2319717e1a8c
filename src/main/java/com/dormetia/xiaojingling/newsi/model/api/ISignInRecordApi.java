/*
 * Declares one Retrofit call that posts form fields to the sign-in record endpoint and parses the
 * reply as SignInInfo.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.SignInInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 签到记录查询接口
 */
public interface ISignInRecordApi {
    @FormUrlEncoded
    @POST("api/signInRecord.htm")
    Observable<SignInInfo> signInRecord(@FieldMap Map<String, String> params);
}
