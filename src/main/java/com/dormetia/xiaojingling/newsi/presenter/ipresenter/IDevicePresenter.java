/*
 * Groups three single-method presenter contracts for querying, binding and unbinding an Alipay box
 * device; the bind contract is marked deprecated.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface IDevicePresenter {

    /**
     * 解绑支付宝设备
     */
    interface IAlipayBoxUnBind {
        void alipayBoxUnBind();
    }

    /**
     * 绑定支付宝设备
     */
    @Deprecated
    interface IAlipayBoxBind {
        void alipayBoxBind(String boxImei);
    }

    /**
     * 查询绑定支付宝设备信息
     */
    interface IAlipayBoxQuery {
        void alipayBoxQuery();
    }

}
