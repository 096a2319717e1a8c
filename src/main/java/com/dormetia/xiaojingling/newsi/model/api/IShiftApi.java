/*
 * Declares Retrofit endpoints for shift handover: printing a handover slip, refilling print
 * tickets for collection and refund, saving a shift log, and querying shift logs either as a
 * parsed ShiftInfo or as a raw body. Each call posts its map as form fields, and no request is
 * sent until the returned Observable is subscribed.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ShiftInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IShiftApi {


    /**
     * 交班打印接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/open/printSuccession")
    Observable<BaseInfo> flyingGoose(@FieldMap Map<String, String> params);

    /**
     * Paths that start with a slash, like this one and its two neighbours, resolve from the host
     * root of the base URL, while the shiftlog paths below are appended to the base URL's own
     * path.
     */
    @FormUrlEncoded
    @POST("/open/fillPrintTicket")
    Observable<BaseInfo> flyingGooseCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/open/fillRefundPrintTicket")
    Observable<BaseInfo> flyingGooseRefund(@FieldMap Map<String, String> params);

    /**
     * 交班保存接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/shiftlog/save")
    Observable<BaseInfo> save(@FieldMap Map<String, String> params);

    /**
     * 交班记录查询接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/shiftlog/query")
    Observable<ShiftInfo> query(@FieldMap Map<String, String> params);

    /**
     * 交班记录查询接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("open/shiftlog/query")
    Observable<ResponseBody> queryResponse(@FieldMap Map<String, String> params);
}
