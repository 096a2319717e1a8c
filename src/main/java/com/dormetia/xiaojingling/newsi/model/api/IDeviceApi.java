/*
 * Declares, for Retrofit, the device-binding calls: box query, bind and unbind; static pay-code
 * bind, list and unbind; and yunlaba id lookup and bind. Every method sends a form-encoded POST
 * built from the caller's map. No path starts with a slash, so each one resolves under the base
 * URL's path. Most methods return an RxJava 2 Observable, which sends nothing until it is
 * subscribed.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.AlipayBoxInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.YunlabaInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IDeviceApi {

    // 支付宝盒子相关
    @FormUrlEncoded
    @POST("open/alipayBoxQuery")
    Observable<AlipayBoxInfo> alipayBoxQuery(@FieldMap Map<String, String> queryMap);

    /**
     * Same endpoint as alipayBoxQuery, but returned as a Retrofit Call for callers that use
     * execute() or enqueue(). A Call instance runs only once, so use clone() to repeat it.
     */
    @FormUrlEncoded
    @POST("open/alipayBoxQuery")
    Call<AlipayBoxInfo> alipayBoxQueryByRetrofit(@FieldMap Map<String, String> queryMap);


    @FormUrlEncoded
    @POST("open/alipayBoxUnBind")
    Observable<AlipayBoxInfo> alipayBoxUnBind(@FieldMap Map<String, String> queryMap);


    @FormUrlEncoded
    @POST("open/alipayBoxBind")
    Observable<AlipayBoxInfo> alipayBoxBind(@FieldMap Map<String, String> queryMap);

    // 静态码
    @FormUrlEncoded
    @POST("open/bindPayCode")
    Observable<BaseInfo> bindPayCode(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("open/payCode/list")
    Observable<BasePageInfo<PayCodeInfo>> payCodeList(@FieldMap Map<String, String> queryMap);


    @FormUrlEncoded
    @POST("open/unBindPayCode")
    Observable<BaseInfo> unBindPayCode(@FieldMap Map<String, String> queryMap);

    // 云喇叭绑定
    @FormUrlEncoded
    @POST("open/device/yunlaba/getId")
    Observable<YunlabaInfo> getYunlabaId(@FieldMap Map<String, String> queryMap);

    /**
     * The body comes back unparsed, and the subscriber must read and close it.
     */
    @FormUrlEncoded
    @POST("open/device/yunlaba/bind")
    Observable<ResponseBody> yunlabaBind(@FieldMap Map<String, String> queryMap);


}
