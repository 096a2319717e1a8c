package com.calmeto.smartpos;

/**
 * 打印回调接口
 *
 */
public interface PrintCallback {
    //打印成功回调
    void onSuccess();

    //打印失败回调
    void onError(String code, String msg);

}
