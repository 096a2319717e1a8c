/*
 * Pages through the gift cards of one template, filtered by physical-card binding and an optional
 * status, and keeps the accumulated rows in dataList for the view to read. The screen sets
 * templateNo, bindingPhysicalCard and status before loading. executePageRequest, onRefresh and
 * onLoadMore each end in getGiftCardList, which signs a request for ten rows of mCurrentPage. On
 * success mPageCount is stored, a refresh replaces dataList while any later page appends to it,
 * and the view is told to redraw from getDataList.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardListInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftTypeCardListPresenter extends XjlShhtPresenter<GiftTypeCardListPresenter.GiftCardListView> {

    /**
     * Rows shown by the view. getDataList returns this same list, not a copy, so the presenter and
     * the view share one instance.
     */
    private ArrayList<GiftCardListInfo.ItemsBean> dataList = new ArrayList<>();

    /**
     * Sent as bindingPhysicalCard on every request and 0 until set.
     */
    private int bindingPhysicalCard;
    /**
     * Optional status filter. When it is null or empty, the status parameter is left out.
     */
    private String status;
    /**
     * Template identifier, sent as cardId and put in the map even when it is null.
     */
    String templateNo;

    public int getBindingPhysicalCard() {
        return bindingPhysicalCard;
    }

    public void setBindingPhysicalCard(int bindingPhysicalCard) {
        this.bindingPhysicalCard = bindingPhysicalCard;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public void setTemplateNo(String templateNo) {
        this.templateNo = templateNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void executePageRequest() {
        super.executePageRequest();
        getGiftCardList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts at page 1. The response handler then uses isRefresh to decide
        // between replacing and appending.
        mCurrentPage = 1;
        getGiftCardList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // hasMore is inherited. When it reports no further page, the layout is told there is no
        // more data and no request is sent.
        if (hasMore()) {
            mCurrentPage++;
            getGiftCardList();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void getGiftCardList() {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        if (parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }
        parameters.put("currentPage", String.valueOf(mCurrentPage));
        // Ten rows per page, reset on every call.
        mPageSize = 10;
        parameters.put("pageSize", String.valueOf(mPageSize));
        // A head-office operator sends no shop filter, so its query spans all shops. Any other
        // operator sends its merchant code as suitShopCodes.
        if(!operator.isHead()){
            parameters.put("suitShopCodes", operator.getMerchantCode());
        }
        parameters.put("bindingPhysicalCard", String.valueOf(bindingPhysicalCard));
        if(!TextUtils.isEmpty(status)){
            parameters.put("status", status);
        }
        parameters.put("cardId", templateNo);

        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().getGiftCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GiftCardListInfo>() {
                    @Override
                    public void onNext(GiftCardListInfo giftCardListInfo) {
                        // A failed response or a detached view leaves both dataList and mPageCount
                        // unchanged.
                        if (giftCardListInfo.succeed() && isViewAttached()) {
                            mPageCount = giftCardListInfo.getPageCount();
                            if (isRefresh()) {
                                getDataList().clear();
                                // A null item list is skipped, so a refresh that returns no items
                                // leaves dataList empty.
                                if (giftCardListInfo.getItems() != null) {
                                    getDataList().addAll(giftCardListInfo.getItems());
                                }
                            } else {
                                if (giftCardListInfo.getItems() != null) {
                                    getDataList().addAll(giftCardListInfo.getItems());
                                }
                            }
                            if (isViewAttached()) {
                                // The callback carries no data; the view reads the rows through
                                // getDataList.
                                getView().getGiftCardList();
                            }
                        }
                    }

                    // This presenter shows no loader, so an error goes only through the base
                    // observer's handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public List<GiftCardListInfo.ItemsBean> getDataList() {
        return dataList;
    }

    public interface GiftCardListView extends IView {
        void getGiftCardList();
    }
}
