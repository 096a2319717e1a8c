/*
 * Drives the recharge-invoice flow for a member card: listing the member's cards, reading how much
 * can still be invoiced, listing recharge goods with their tax rates, and issuing the invoice.
 * Each request is signed, run on the io scheduler and handled on the main thread, and each reply
 * is checked with succeed() before the view hears of it. Failures mostly surface as toasts, while
 * getCanInvoiceAmount and getRechargeGoodsList also pass null to the view. Only
 * getUserTypeCardList and getCanInvoiceAmount open the loading indicator, but all four requests
 * close it in onNext and in onError.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.entity.InvoicableBalanceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceInfo;
import com.dormetia.xiaojingling.newsi.view.entity.InvoiceOilInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class InvoiceRechargePresenter extends XjlShhtPresenter<InvoiceRechargePresenter.InvoiceView>{
    /**
     * Unlike the other requests, this one builds its map by hand rather than through
     * initParameters. It uses Object values so status can go in as the integer 1, and it is signed
     * with SignUtils using the latest operator's key.
     */
    public void getUserTypeCardList(MemberBeanInfo memberInfo) {
        showLoading();
        // A capacity of 8 leaves room for the five entries, sign included.
        HashMap<String, Object> map = new HashMap<>(8);
        // A fresh random integer, sent as text, is added to each request, so two otherwise
        // identical calls still send different parameter sets.
        map.put("random", String.valueOf(new Random().nextInt()));
        map.put("appId", queryLatestOperator().getAppId());
        map.put("memberId", memberInfo.memberId);
        map.put("status", 1);
        // The sign is computed from the map as it stands at this point, so it has to be the last
        // entry added, and it does not cover itself.
        map.put("sign", SignUtils.getParametersToString1(map, queryLatestOperator().key));
        ApiFactory.getInstance().getPayApi().getUserTypeCardList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo info) {
                        closeLoading();
                        if (info.succeed()) {
                            getView().getCardTypeList(info.items);
                        } else {
                            showToast(info.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // The exception's own message becomes the toast text.
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Reports the invoicable balance for one member card; on a failed reply the user first sees a
     * toast with the server message and the view then receives null.
     */
    public void getCanInvoiceAmount(String memberId,String cardId){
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
     * Lists recharge goods with their tax rates for the card. Success passes getShopTaxRateList to
     * an attached view and failure passes null, while a network error only closes loading and the
     * view gets no callback.
     */
    public void getRechargeGoodsList(String memberId,String cardId){
        HashMap<String, String> map = initParameters();
        map.put("memberId",memberId);
        map.put("cardId",cardId);
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().getRechargeGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceOilInfo>() {
                    @Override
                    public void onNext(InvoiceOilInfo invoiceOilInfo) {
                        closeLoading();
                        if (invoiceOilInfo.succeed()) {
                            if (isViewAttached()){
                                getView().getRechargeGoodsList(invoiceOilInfo.getShopTaxRateList());
                            }
                        } else {
                            getView().getRechargeGoodsList(null);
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
     * Issues an invoice for a recharge. type is sent as its decimal text, so 2 becomes "2", and
     * the operator's id and name come from two separate queryLatestOperator calls.
     */
    public void rechargeOrderInvoiceNew(String memberId, String cardId, String rechargeGoodsNo, final String invoiceAmt,int type){
        HashMap<String, String> map = initParameters();
        map.put("memberId",memberId);
        map.put("cardId",cardId);
        map.put("rechargeGoodsNo",rechargeGoodsNo);
        map.put("invoiceAmt",invoiceAmt);
        map.put("type",String.valueOf(type));
        map.put("operatorId", queryLatestOperator().getOperatorId());
        map.put("operatorName", queryLatestOperator().getOperatorName());
        putSign(map);
        ApiFactory.getInstance().getmInvoiceApi().rechargeOrderInvoiceNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<InvoiceInfo>() {
                    @Override
                    public void onNext(InvoiceInfo invoiceInfo) {
                        closeLoading();
                        if (invoiceInfo.succeed()) {
                            if (isViewAttached()){
                                // invoiceAmt is final so the observer can capture it, and it goes
                                // back to the view as pricesAndTaxes next to the invoice URL, so
                                // the view gets back the amount it asked for.
                                getView().rechargeOrderInvoiceNew(invoiceInfo.getInvoiceUrl(),invoiceAmt);
                            }
                        } else {
                            // A failure shows the server's message as a toast, and the view itself
                            // is not called.
                            showToast(invoiceInfo.getErrMsg());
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
     * getCanInvoiceAmount and getRechargeGoodsList must cope with a null argument, because this
     * presenter sends null on failure.
     */
    public interface InvoiceView extends IView {
        void getCardTypeList(List<UserTypeCardListInfo.ItemsBean> cardInfos);
        void getCanInvoiceAmount(InvoicableBalanceInfo invoicableBalanceInfo);
        void getRechargeGoodsList(List<InvoiceOilInfo.ShopTaxRateListBean> shopTaxRateBeans);
        void rechargeOrderInvoiceNew(String invoiceUrl,String pricesAndTaxes);
    }
}
