/*
 * Requests invoice data for an order from the invoice API and reports the outcome to an attached
 * InvoiceView. Each public method builds a parameter map from initParameters, adds its own fields
 * and hands the finished map to putSign. It then subscribes on the io scheduler and handles the
 * reply on the Android main thread. A reply whose succeed() is true goes to the view's success
 * callback, otherwise to its failure callback, and every view call is guarded by isViewAttached.
 * All three requests call closeLoading in both onNext and onError, whatever the outcome.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class InvoicePresenter extends XjlShhtPresenter<InvoicePresenter.InvoiceView> {
    /**
     * Fetches the invoice link for an order through orderInvoiceUrl, tagged with the latest
     * operator's id; queryLatestOperator must return an operator here, or the getOperatorId call
     * throws before any request is made.
     */
    public void getInvoiceData(final String outTradeNo) {
        HashMap<String, String> map = initParameters();
        map.put("outTradeNo", outTradeNo);
        map.put("operatorId", queryLatestOperator().getOperatorId());
        // putSign is handed the map only after every field is in, so it sees the complete request.
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().orderInvoiceUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>() {
                    @Override
                    public void onNext(InvoiceInfo info) {
                        closeLoading();
                        // A failed reply carries its reason in getErrMsg, and the view receives
                        // that text instead of the invoice.
                        if (info.succeed()) {
                            if (isViewAttached()) {
                                getView().orderInvoiceUrl(info);
                            }
                        } else if (isViewAttached()) {
                            getView().getOrderInvoiceUrlFail(info.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; on this path the view gets no
                        // callback at all.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    /**
     * Same flow as getInvoiceData but calls orderInvoice with an invoiceType field, and its
     * results land in the same two view callbacks, so the view cannot tell which of the two
     * requests answered.
     */
    public void getInvoiceVATData(String outTradeNo){
        HashMap<String, String> map = initParameters();
        map.put("outTradeNo",outTradeNo);
        // VAT invoice
        map.put("invoiceType","1");
        map.put("operatorId", queryLatestOperator().getOperatorId());
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().orderInvoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>() {
                    @Override
                    public void onNext(InvoiceInfo info) {
                        closeLoading();
                        if (info.succeed()) {
                            if (isViewAttached()) {
                                getView().orderInvoiceUrl(info);
                            }
                        } else if (isViewAttached()) {
                            getView().getOrderInvoiceUrlFail(info.getErrMsg());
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
     * Loads one order's invoice details keyed by orderNo; unlike the two requests above it sends
     * no operatorId.
     */
    public void getOrderInvoiceDetail(String orderNo) {
        HashMap<String, String> map = initParameters();
        map.put("orderNo",orderNo);
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().orderInvoiceDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceDetailsInfo>() {
                    @Override
                    public void onNext(InvoiceDetailsInfo invoiceDetailsInfo) {
                        closeLoading();
                        if (invoiceDetailsInfo.succeed()) {
                            // The view is told only while it is attached.
                            if (isViewAttached()){
                                // Only the nested detail bean is passed on, not the whole reply.
                                getView().getOrderInvoiceDetail(invoiceDetailsInfo.getInvoiceDetail());
                            }
                        } else if (isViewAttached()) {
                            getView().getOrderInvoiceErrorDetail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error is reported to an attached view as an error detail, and
                        // loading is then closed.
                        if (isViewAttached()) getView().getOrderInvoiceErrorDetail();
                        closeLoading();
                    }
                });
    }

    /**
     * Callbacks driven by this presenter: the first two answer both invoice-link requests and the
     * last two answer the detail request; getOrderInvoiceErrorDetail carries no message, so the
     * view gets no reason for the failure.
     */
    public interface InvoiceView extends IView {
        void orderInvoiceUrl(InvoiceInfo info);
        void getOrderInvoiceUrlFail(String failMsg);
        void getOrderInvoiceDetail(InvoiceDetailsInfo.InvoiceDetailBean invoiceDetail);
        void getOrderInvoiceErrorDetail();
    }
}
