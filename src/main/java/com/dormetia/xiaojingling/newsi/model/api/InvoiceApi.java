/*
 * Declares Retrofit calls for invoicing. They read the invoicable consumption or recharge amount,
 * file an invoice for merchant consumption, merchant recharge or fuel station recharge, list
 * recharge goods, list invoicable consumption or recharge records, and read one invoice's detail.
 * Each call posts its map as form fields. Most reply types come from the view entity package;
 * consumeOrderInvoiceList is parsed only into BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoicableBalanceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceOilInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceRecordsInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * orderInvoice has a leading slash, so it resolves from the host root of the base URL. The other
 * paths here are appended to the base URL's own path, so the two forms only agree when the base
 * URL has no path.
 */
public interface InvoiceApi {

    /**
     * 获取可开发票的消费金额/充值金额数
     */
    @FormUrlEncoded
    @POST("open/getCanInvoiceAmount")
    Observable<InvoicableBalanceInfo> getCanInvoiceAmount(@FieldMap Map<String, String> params);


    /**
     * 发起开发票申请 商户消费
     */
    @FormUrlEncoded
    @POST("/open/orderInvoice")
    Observable<InvoiceInfo> orderInvoice(@FieldMap Map<String, String> params);

    /**
     * 发起开发票申请 商户充值
     */
    @FormUrlEncoded
    @POST("open/orderInvoiceUrl")
    Observable<InvoiceInfo> orderInvoiceUrl(@FieldMap Map<String, String> params);


    /**
     * 发起开发票申请 加油站商户充值
     */
    @FormUrlEncoded
    @POST("open/rechargeOrderInvoiceNew")
    Observable<InvoiceInfo> rechargeOrderInvoiceNew(@FieldMap Map<String, String> params);

    /**
     * 获取充值开票的充值商品信息
     */
    @FormUrlEncoded
    @POST("open/getRechargeGoodsList")
    Observable<InvoiceOilInfo> getRechargeGoodsList(@FieldMap Map<String, String> params);

    /**
     * 可开票流水明细 商户消费
     */
    @FormUrlEncoded
    @POST("open/consumeOrderInvoiceList")
    Observable<BaseInfo> consumeOrderInvoiceList(@FieldMap Map<String, String> params);


    /**
     * 查看开发票记录详情
     */
    @FormUrlEncoded
    @POST("open/orderInvoiceDetail")
    Observable<InvoiceDetailsInfo> orderInvoiceDetail(@FieldMap Map<String, String> params);


    /**
     * 可开票流水明细 商户充值
     */
    @FormUrlEncoded
    @POST("open/rechargeOrderInvoiceList")
    Observable<InvoiceRecordsInfo> rechargeOrderInvoiceList(@FieldMap Map<String, String> params);
}
