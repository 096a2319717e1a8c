/*
 * Requests invoice data for a finished order and reports it to an InvoiceView. Both methods send
 * outTradeNo and the current operator id, show a loading indicator, and close it on either a reply
 * or an error. A reply whose succeed() is true goes to orderInvoiceUrl; otherwise its getErrMsg()
 * goes to getOrderInvoiceUrlFail. The caller's invoiceType is not sent with this endpoint and is
 * handed back to the view unchanged with either outcome.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PaySuccessPresenter extends XjlShhtPresenter<PaySuccessPresenter.InvoiceView>{


    /**
     * Calls the invoice API's orderInvoiceUrl endpoint; invoiceType is only echoed back to the
     * view.
     */
    public void getInvoiceData(String tradeNo,final int invoiceType){
        HashMap<String, String> parameter = initParameters();
        parameter.put("outTradeNo",tradeNo);
        parameter.put("operatorId", queryLatestOperator().getOperatorId());
        showLoading();
        putSign(parameter);
        ApiFactory.getInstance().getmInvoiceApi().orderInvoiceUrl(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>(){
                    @Override
                    public void onNext(InvoiceInfo invoiceInfo) {
                        closeLoading();
                        if (invoiceInfo.succeed()) {//开票成功
                            // Success reaches the view only while it is attached.
                            if (isViewAttached()) {
                                getView().orderInvoiceUrl(invoiceInfo,invoiceType) ;
                            }
                        } else {//开票失败
                            getView().getOrderInvoiceUrlFail(invoiceInfo.getErrMsg(),invoiceType) ;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then loading is closed so the
                        // indicator does not stay up after a network failure.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    /**
     * 获取增值税发票数据。
     * @param tradeNo 订单号。
     */
    public void getInvoiceVATData(String tradeNo,final int invoiceType){
        HashMap<String, String> parameter = initParameters();
        parameter.put("outTradeNo",tradeNo);
        // This request always sends invoiceType "1", whatever int the caller passes; that int is
        // only echoed back to the view.
        parameter.put("invoiceType","1");
        parameter.put("operatorId", queryLatestOperator().getOperatorId());
        putSign(parameter);
        showLoading();
        // Uses orderInvoice rather than orderInvoiceUrl, with the same reply handling as
        // getInvoiceData.
        ApiFactory.getInstance().getmInvoiceApi().orderInvoice(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>(){
                    @Override
                    public void onNext(InvoiceInfo invoiceInfo) {
                        closeLoading();
                        if (invoiceInfo.succeed()) {//开票成功
                            if (isViewAttached()) {
                                getView().orderInvoiceUrl(invoiceInfo,invoiceType) ;
                            }
                        } else {//开票失败
                            getView().getOrderInvoiceUrlFail(invoiceInfo.getErrMsg(),invoiceType) ;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });

    }



    /**
     * Both callbacks run on the main thread and receive the invoiceType given to the request
     * method.
     */
    public interface InvoiceView extends IView{
        void orderInvoiceUrl(InvoiceInfo invoiceInfo,int invoiceType);
        void getOrderInvoiceUrlFail(String errMsg,int invoiceType);
    }
}
