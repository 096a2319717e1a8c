/*
 * Fetches the invoice detail for one order. It builds signed parameters holding the order number,
 * calls the invoice API on the IO scheduler, and handles the reply on the main thread. On success
 * the detail bean goes to the view; otherwise the error message is shown. closeLoading runs on
 * both the success and error paths, so the loading indicator is closed either way.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceDetailsInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 发票详情
 *
 * @FileName InvoiceDetailsPresenter
 */
public class InvoiceDetailsPresenter extends XjlShhtPresenter<InvoiceDetailsPresenter.InvoiceView> {

    public void getOrderInvoiceDetail(String orderNo) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("orderNo", orderNo);
        // Signed after orderNo is added.
        putSign(parameters);
        ApiFactory.getInstance().getmInvoiceApi().orderInvoiceDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceDetailsInfo>() {
                    @Override
                    public void onNext(InvoiceDetailsInfo invoiceDetailsInfo) {
                        closeLoading();
                        if (invoiceDetailsInfo.succeed()) {
                            // Skips the callback if the view was detached while the request ran.
                            if (isViewAttached()){
                                getView().getOrderInvoiceDetail(invoiceDetailsInfo.getInvoiceDetail());
                            }
                        } else {
                            showToast(invoiceDetailsInfo.getErrMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Keeps the base observer's error handling, then closes the loading
                        // indicator.
                        super.onError(throwable);
                        closeLoading();
                    }
                });
    }

    public interface InvoiceView extends IView{
        void getOrderInvoiceDetail(InvoiceDetailsInfo.InvoiceDetailBean invoiceDetailBean);
    }
}
