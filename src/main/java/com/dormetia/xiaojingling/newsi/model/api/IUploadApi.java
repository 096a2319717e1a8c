/*
 * Declares one Retrofit call that sends the upload as URL-encoded form fields rather than
 * multipart, and parses the reply as UrlInfo.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 图片上传接口
 */
public interface IUploadApi {
    @FormUrlEncoded
    @POST("open/uploadImage")
    Observable<UrlInfo> uploadImage(@FieldMap Map<String, String> params);
}
