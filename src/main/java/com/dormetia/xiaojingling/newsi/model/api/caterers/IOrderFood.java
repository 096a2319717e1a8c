package com.dormetia.xiaojingling.newsi.model.api.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RefundQueryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.DeliveryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderResultInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderStatusInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.presenter.Page;
import com.dormetia.xiaojingling.newsi.presenter.PageData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：订单相关
 */
public interface IOrderFood {

    /**
     * 订单列表条件查询
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<BasePageInfo<OrderFoodInfo>> orderList(@FieldMap Map<String, String> params);

    /** The same order list, read as a page of rows with their total (order-centre tab). */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<PageData<OrderFoodInfo>> orderPageData(@FieldMap Map<String, String> params);

    /** The same order list, read as a result holding a page (one order by its number). */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<ResultInfo<Page<OrderFoodInfo>>> orderPage(@FieldMap Map<String, String> params);

    /**
     * 根据条件查询订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/get")
    Observable<ResultInfo<OrderFoodInfo>> orderGet(@FieldMap Map<String, String> params);

    /**
     * 订单详情查询
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/details")
    Observable<ResultInfo<OrderFoodInfo>> orderDetails(@FieldMap Map<String, String> params);

    /**
     * 订单退款
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/refund")
    Observable<RefundQueryInfo> orderRefund(@FieldMap Map<String, String> params);

    /**
     * 根据订单类型，查询使用中订单的状态统计
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/getStatusCountByType")
    Observable<ResultInfo<OrderStatusInfo>> getStatusCountByType(@FieldMap Map<String, Object> params);

    /**
     * 美团外卖订单绑取货码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/bindDelivery")
    Observable<ResultInfo<List<DeliveryInfo>>> bindDelivery(@FieldMap Map<String, Object> params);

    /**
     * 外卖平台订单接单发货状态更新
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/updateStatus")
    Observable<ResultInfo<OrderFoodInfo>> deliveryUpdateStatus(@FieldMap Map<String, Object> params);

    /**
     * 外卖平台订单人工取消
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/cancelOrder")
    Observable<ResultInfo<OrderFoodInfo>> deliveryCancelOrder(@FieldMap Map<String, Object> params);

    /**
     * 外卖配送手动接单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/manual/receiving")
    Observable<ResultInfo<BaseInfo>> deliveryManualReceiving(@FieldMap Map<String, Object> params);

    /**
     * 外卖配送接订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/order/receiving")
    Observable<ResultInfo<OrderFoodInfo>> receiving(@FieldMap Map<String, Object> params);

    /**
     * 外卖补单，重新推送新订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/reOrder/receiving")
    Observable<ResultInfo<OrderFoodInfo>> reOrderReceiving(@FieldMap Map<String, Object> params);

    /**
     * 外卖状态信息更新
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/updateStatusForApp")
    Observable<ResultInfo<OrderFoodInfo>> updateStatusForApp(@FieldMap Map<String, Object> params);

}
