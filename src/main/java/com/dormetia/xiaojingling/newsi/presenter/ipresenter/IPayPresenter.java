/*
 * Groups four single-method presenter contracts for payment: paying, fetching the merchant's
 * payment QR code, loading one bill by order number, and pre-authorization.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface IPayPresenter {

    /**
     * 支付
     */
    interface IPay {
        void pay();
    }

    /**
     * 根据商户编号获取支付二维码
     */
    interface IGetPayQrcode {
        void getPayQrcode();
    }
    
    /**
     * 获取交易账单详情
     */
    interface IBill {
        void bill(String orderNo);
    }

    /**
     * 预授权
     */
    interface IPreAuthPay {
        void preauthPay(String barcode, String amount, String outTradeNo);
    }
}
