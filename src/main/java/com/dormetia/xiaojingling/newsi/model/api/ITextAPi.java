/*
 * Declares one Retrofit call that posts form fields to the recharge prize rule endpoint and parses
 * the reply as RechargeActivityBean.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITextAPi {
    /*
    * 获取营销活动信息
    * */
    @FormUrlEncoded
    @POST("/open/market/rechargePrizeRule")
    Observable<RechargeActivityBean> getMarketing(@FieldMap Map<String, String> params);

}
