package com.calmeto.smartpos;

import com.calmeto.smartpos.service.OrderResponseBean;

/**
 * 订单查询回调接口
 *
 */
public interface QueryOrderCallback {
    //订单查询成功回调
    void onSuccess(OrderResponseBean orderResponseBean);


    //订单查询失败回调
    void onError(String code, String errorMsg);

}
