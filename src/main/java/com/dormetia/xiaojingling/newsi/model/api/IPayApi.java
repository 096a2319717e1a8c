/*
 * Declares payment, refund, statement, pre-authorization and recharge-activity calls as
 * form-encoded Retrofit POSTs, each returning an RxJava Observable that sends its request on
 * subscription and again on every later subscription. Many calls share a result type so one
 * handler can serve a family: precreate, pay, mixedPay, payQueryV1, cashPay, preauthPay,
 * preauthQueryV1, billDetail and queryOrder all decode into OrderDetailInfo, and refund,
 * posRefund, refundQuery, cashRefund and customPayRefund all decode into RefundQueryInfo.
 * preauthQuery and preauthQueryV1 post to one path but decode into PayInfo and OrderDetailInfo
 * respectively. posCreateOrder and posPayResponse return a raw ResponseBody that callers parse and
 * close themselves.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTypeCardRecordInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PayInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockDetailsEntity;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockEntity;
import com.dormetia.xiaojingling.newsi.model.bean.RefundDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.view.entity.DoRechargeDiscount;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe：支付的接口
 */
public interface IPayApi {

    /**
     * 预下单
     */
    @FormUrlEncoded
    @POST("open/precreate")
    Observable<OrderDetailInfo> precreate(@FieldMap Map<String, String> reqMap);

    /**
     * 主扫-扫码支付中的支付（条码）
     */
    @FormUrlEncoded
    @POST("open/pay")
    Observable<OrderDetailInfo> pay(@FieldMap Map<String, String> reqMap);

    /**
     * 带支付方式信息（包含折扣信息）的收银、cashier（收银员）专用接口
     */
    @FormUrlEncoded
    @POST("open/pay/discount")
    Observable<CashierDiscountInfo> getCashierDiscountInfo(@FieldMap Map<String, String> reqMap);

    /**
     * 付款码
     */
    @FormUrlEncoded
    @POST("open/mixedPay")
    Observable<OrderDetailInfo> mixedPay(@FieldMap Map<String, String> reqMap);

    /**
     * 主扫-扫码支付中的查询
     */
    @FormUrlEncoded
    @POST("open/pay/query")
    Observable<OrderDetailInfo> payQueryV1(@FieldMap Map<String, String> reqMap);

    /**
     * 线上退款
     */
    @FormUrlEncoded
    @POST("open/refundV2")
    Observable<RefundQueryInfo> refund(@FieldMap Map<String, String> reqMap);

    /**
     * 新版三方收银POS退款
     */
    @FormUrlEncoded
    @POST("open/posRefund")
    Observable<RefundQueryInfo> posRefund(@FieldMap Map<String, String> reqMap);

    /**
     * 线上退款查询
     */
    @FormUrlEncoded
    @POST("open/refund/queryV2")
    Observable<RefundQueryInfo> refundQuery(@FieldMap Map<String, String> reqMap);

    /**
     * 当天流水（按渠道id分页）
     */
    @FormUrlEncoded
    @POST("open/bill")
    Observable<BasePageInfo<OrderDetailInfo>> bill(@FieldMap Map<String, String> reqMap);

    /**
     * 历史流水（按渠道id分页）
     */
    @FormUrlEncoded
    @POST("open/billAll")
    Observable<BasePageInfo<OrderDetailInfo>> billAll(@FieldMap Map<String, String> reqMap);

    /**
     * 会员流水
     */
    @FormUrlEncoded
    @POST("open/bill/member")
    Observable<BasePageInfo<OrderDetailInfo>> billMember(@FieldMap Map<String, Object> reqMap);

    /**
     * 流水详情
     */
    @FormUrlEncoded
    @POST("open/bill/detail")
    Observable<OrderDetailInfo> billDetail(@FieldMap Map<String, Object> reqMap);

    /**
     * 退款订单列表
     */
    @FormUrlEncoded
    @POST("open/bill/refundOrderList")
    Observable<RefundDetailsInfo> refundOrderList(@FieldMap Map<String, String> reqMap);

    /**
     * APP小票优化 - 现金支付
     */
    @FormUrlEncoded
    @POST("open/cashPay")
    Observable<OrderDetailInfo> cashPay(@FieldMap Map<String, String> reqMap);

    /**
     * APP小票优化 - 补券支付
     */
    @FormUrlEncoded
    @POST("open/coupon/checkConsume")
    Observable<BaseInfo> checkConsume(@FieldMap Map<String, String> reqMap);

    /*---预授权---*/

    /**
     * 创建预授权订单-条码提交
     */
    @FormUrlEncoded
    @POST("open/preauth/pay")
    Observable<OrderDetailInfo> preauthPay(@FieldMap Map<String, String> reqMap);

    /**
     * 预授权订单-查询
     */
    @FormUrlEncoded
    @POST("open/preauth/query")
    Observable<OrderDetailInfo> preauthQueryV1(@FieldMap Map<String, String> reqMap);

    /**
     * 预授权订单-查询
     */
    @Deprecated
    @FormUrlEncoded
    @POST("open/preauth/query")
    Observable<PayInfo> preauthQuery(@FieldMap Map<String, String> reqMap);

    /**
     * 预授权订单-完结交易
     */
    @FormUrlEncoded
    @POST("open/preauth/complete")
    Observable<PayInfo> preauthComplete(@FieldMap Map<String, String> reqMap);

    /**
     * 预授权订单-撤销
     */
    @FormUrlEncoded
    @POST("open/preauth/reverse")
    Observable<BaseInfo> preauthReverse(@FieldMap Map<String, String> reqMap);

    /**
     * 现金退款
     */
    @FormUrlEncoded
    @POST("open/cashRefund")
    Observable<RefundQueryInfo> cashRefund(@FieldMap Map<String, String> reqMap);

    /**
     * Decodes into RefundQueryInfo like refund, posRefund and cashRefund, so its outcome can pass
     * through the same refund-result handling. The field names are not fixed here: every key in
     * the map is sent as given, and a null key or value makes Retrofit throw before any request is
     * built. Because the Observable is cold, resubscribing to retry sends the refund request a
     * second time. The path has no leading slash, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("open/customPayRefund")
    Observable<RefundQueryInfo> customPayRefund(@FieldMap Map<String, String> reqMap);

    // 充值优惠活动列表
    @FormUrlEncoded
    @POST("/open/activity/rechargeDiscountList")
    Observable<RechargeLockEntity> getRechargeDiscountList(@FieldMap Map<String, String> reqMap);

    /**
     * 获取辅扫二维码 .
     */
    @FormUrlEncoded
    @POST("open/getPayQrcode")
    Observable<UrlInfo> getPayQrcode(@FieldMap Map<String, String> reqMap);


    /**
     * 会员卡类型列表
     */
    @FormUrlEncoded
    @POST("open/userTypeCardList")
    Observable<UserTypeCardListInfo> getUserTypeCardList(@FieldMap Map<String, Object> reqMap);

    /**
     * 会员卡明细
     */
    @FormUrlEncoded
    @POST("open/memberTypeCardRecord")
    Observable<MemberTypeCardRecordInfo> getMemberTypeCardRecord(@FieldMap Map<String, Object> reqMap);

    /**
     * 菲易电子小票
     */
    @FormUrlEncoded
    @POST("open/fillPrintTicket")
    Observable<BaseInfo> feiEPrint(@FieldMap Map<String, String> reqMap);

    /**
     * 菲易电子售后小票
     */
    @FormUrlEncoded
    @POST("open/fillRefundPrintTicket")
    Observable<BaseInfo> feiERefundPrint(@FieldMap Map<String, String> reqMap);

    /**
     * 会员充值送活动详情
     */
    @FormUrlEncoded
    @POST("/open/activity/rechargeDiscountInfo")
    Observable<RechargeLockDetailsEntity> getRechargeDetails(@FieldMap Map<String, String> reqMap);


    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path. With a base URL whose path is /x/, "open/refundV2" becomes /x/open/refundV2, but
     * this one becomes /open/market/rechargePrizeRule, dropping /x/. When the base URL has no path
     * segment, the two styles reach the same place. The reply is decoded into RechargeActivityBean
     * by whichever converter the Retrofit instance was built with, and nothing is sent until the
     * Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("/open/market/rechargePrizeRule")
    Observable<RechargeActivityBean> getMarketing(@FieldMap Map<String, String> reqMap);

    /**
     * 实时折扣接口
     */
    @FormUrlEncoded
    @POST("/open/doRechargeDiscount")
    Observable<DoRechargeDiscount> doRechargeDiscount(@FieldMap Map<String, Object> reqMap);


    /**
     * 锁定活动详情
     */
    @FormUrlEncoded
    @POST("/open/memberRechargeDiscountList")
    Observable<LockActivityPayEntity> memberRechargeDiscountList(@FieldMap Map<String, String> reqMap);


    /**
     * 扫码点单预下单接口
     */
    @FormUrlEncoded
    @POST("/open/pos/createOrder")
    Observable<ResponseBody> posCreateOrder(@FieldMap Map<String, String> reqMap);


    /**
     * POS支付
     */
    @FormUrlEncoded
    @POST("open/posPay")
    Observable<ResponseBody> posPayResponse(@FieldMap Map<String, String> reqMap);


    /**
     * 扫码点单查询订单
     */
    @FormUrlEncoded
    @POST("/open/pos/queryOrder")
    Observable<OrderDetailInfo> queryOrder(@FieldMap Map<String, String> reqMap);


    /**
     * 微信二维码
     */
    @FormUrlEncoded
    @POST("/open/jspay")
    Observable<CollectData> getJsPay(@FieldMap Map<String, String> reqMap);

    // 聚合收银APP-APP日志保存(自定义)
    @FormUrlEncoded
    @POST("/open/saveAppLog")
    Observable<BaseInfo> SaveLaKaLaOrderLog(@FieldMap Map<String, String> reqMap);
}
