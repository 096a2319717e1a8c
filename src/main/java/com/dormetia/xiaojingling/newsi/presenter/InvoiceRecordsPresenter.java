/*
 * Loads invoice data for one member card whose ids are set on the presenter beforehand through
 * setMemberId and setCardId. All three requests share one guard: they do nothing unless memberId
 * or cardId is non-empty. Past that guard each one shows loading, signs a map holding both ids,
 * and runs the call on the io scheduler with the reply handled on the main thread. The invoicable
 * balance and the recharge invoice list reach the view, while the consume invoice list only
 * reports failures by toast. Network errors close loading and show the exception message.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.view.entity.InvoicableBalanceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceRecordsInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class InvoiceRecordsPresenter extends XjlShhtPresenter<InvoiceRecordsPresenter.InvoiceView> {
    /**
     * Every request reads both ids, so they must be set before any request is called; neither
     * setter starts a load by itself.
     */
    String memberId;
    String cardId;
    int invoiceRecordsType;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void getCanInvoiceAmount(){
        // The call is skipped only when both ids are empty. With memberId null and cardId set, the
        // request is still sent, and the map holds memberId as null.
        if (TextUtils.isEmpty(memberId) && TextUtils.isEmpty(cardId)){
            return;
        }
        showLoading();
        HashMap<String, String> map = initParameters();
        map.put("memberId",memberId);
        map.put("cardId",cardId);
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().getCanInvoiceAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<InvoicableBalanceInfo>() {
                    @Override
                    public void onNext(InvoicableBalanceInfo invoicableBalanceInfo) {
                        closeLoading();
                        if (invoicableBalanceInfo.succeed()) {
                            // Same contract as the recharge presenter: the view gets the balance
                            // on success, and on failure a toast followed by null.
                            getView().getCanInvoiceAmount(invoicableBalanceInfo);
                        } else {
                            showToast(invoicableBalanceInfo.getErrMsg());
                            getView().getCanInvoiceAmount(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Loads the card's recharge invoice history; success hands getOrderInvoiceList to the view,
     * and failure shows the server message only.
     */
    public void getRechargeOrderInvoiceList() {
        if (TextUtils.isEmpty(memberId) && TextUtils.isEmpty(cardId)){
            return;
        }
        showLoading();
        HashMap<String, String> map = initParameters();
        map.put("memberId",memberId);
        map.put("cardId",cardId);
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().rechargeOrderInvoiceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<InvoiceRecordsInfo>() {
                    @Override
                    public void onNext(InvoiceRecordsInfo invoiceRecordsInfo) {
                        closeLoading();
                        if (invoiceRecordsInfo.succeed()) {
                            getView().getRechargeInvoiceRecords(invoiceRecordsInfo.getOrderInvoiceList());
                        } else {
                            showToast(invoiceRecordsInfo.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Requests the consume-order invoice list but reads the reply only as a BaseInfo. On success
     * nothing reaches the view, and on failure the server's message is shown.
     */
    public void getConsumeOrderInvoiceList() {
        if (TextUtils.isEmpty(memberId) && TextUtils.isEmpty(cardId)){
            return;
        }
        showLoading();
        HashMap<String, String> map = initParameters();
        map.put("memberId",memberId);
        map.put("cardId",cardId);
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().consumeOrderInvoiceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {

                    @Override
                    public void onNext(BaseInfo invoiceRecordsInfo) {
                        closeLoading();
                        if (!invoiceRecordsInfo.succeed()) {
                            showToast(invoiceRecordsInfo.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Both callbacks are invoked without an isViewAttached check, so the view has to stay attached
     * while a request is in flight.
     */
    public interface InvoiceView extends IView {
        void getCanInvoiceAmount(InvoicableBalanceInfo invoicableBalanceInfo);
        void getRechargeInvoiceRecords(List<InvoiceRecordsInfo.OrderInvoiceListBean> recordsBeans);
    }
}
