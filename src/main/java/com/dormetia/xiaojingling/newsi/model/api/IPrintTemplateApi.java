/*
 * Declares one Retrofit call that fetches print templates as a form-encoded POST.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BasePrintTemplateInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The leading-slash path resolves from the host root, and the map's values are converted to
 * strings.
 */
public interface IPrintTemplateApi {

    // 拉取打印模板信息
    @FormUrlEncoded
    @POST("/open/receipt/getAll")
    Observable<BasePrintTemplateInfo> getPrintTemplate(@FieldMap Map<String, Object> reqMap);


}
