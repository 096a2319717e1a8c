/*
 * Declares two Retrofit calls to the same paged terminal list endpoint. One parses the reply into
 * BasePageInfo of TerminalInfo; the other hands back the raw ResponseBody for the caller to parse
 * and close.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TerminalInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITerminalApi {

    /**
     * 翻页查询商户终端列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/terminal/list")
    Observable<BasePageInfo<TerminalInfo>> terminalList(@FieldMap Map<String, String> params);

    /**
     * 翻页查询商户终端列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/terminal/list")
    Observable<ResponseBody> terminalListResponse(@FieldMap Map<String, String> params);
}
