package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.AutoChannelInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取自动渠道移位自动销账的状态
 */
public interface ISettingApi {

    /**
     * 获取自动渠道支付的信息
     */
    @FormUrlEncoded
    @POST("/open/gasStation/getAutoChannel")
    Observable<AutoChannelInfo> getAutoChannel(@FieldMap Map<String, String> reqMap);

    /**
     * 设置自动渠道支付
     */
    @FormUrlEncoded
    @POST("/open/gasStation/setAutoChannel")
    Observable<AutoChannelInfo> setAutoChannel(@FieldMap Map<String, String> reqMap);


}
