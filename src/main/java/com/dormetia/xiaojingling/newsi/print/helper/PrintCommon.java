/*
 * Asks the server to print an order or a refund slip rather than printing on a local device. Each
 * method builds the shared parameter map, adds its own fields and then calls putSign. It sends the
 * request through the pay API on the io scheduler and observes on the main thread. The response
 * body is not used.
 */
package com.dormetia.xiaojingling.newsi.print.helper;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PrintCommon {

    /**
     * 请求服务端打印订单
     */
    public static void feiEPrint(String orderNo) {
        HashMap<String, String> params = XjlShhtPresenter.initParameters();
        params.put("orderNo", orderNo);
        XjlShhtPresenter.putSign(params);
        ApiFactory.getInstance().getPayApi().feiEPrint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    // The reply value is not inspected here.
                    @Override
                    public void onNext(BaseInfo value) {
                    }
                });
    }

    /**
     * 请求服务端打印退款单
     */
    public static void feiERefundPrint(String refundNo, String orderNo, String refundAmount) {
        // All three values are sent as the strings given; refundAmount is not formatted here.
        HashMap<String, String> params = XjlShhtPresenter.initParameters();
        params.put("refundNo", refundNo);
        params.put("orderNo", orderNo);
        params.put("refundAmount", refundAmount);
        // Signing happens only once all three refund fields are in the map.
        XjlShhtPresenter.putSign(params);
        ApiFactory.getInstance().getPayApi().feiERefundPrint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo value) {
                    }
                });
    }
}
