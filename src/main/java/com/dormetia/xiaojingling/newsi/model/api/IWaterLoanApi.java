/*
 * Declares two Retrofit calls. One posts a loan application and parses the reply as UrlInfo; the
 * other posts a flow credit authorisation and parses the reply as FlowCreditInfo.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.FlowCreditInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 流金贷接口
 */
public interface IWaterLoanApi {
    @FormUrlEncoded
    @POST("open/loan/apply")
    Observable<UrlInfo> getMerchantLoansUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("open/authFlowCredit")
    Observable<FlowCreditInfo> authFlowCredit(@FieldMap Map<String, String> params);
}
