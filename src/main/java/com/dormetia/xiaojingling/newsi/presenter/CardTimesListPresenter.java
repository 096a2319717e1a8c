/*
 * Loads the paged list of times cards and the merchant list used to filter it, keeping both in
 * lists the page reads through getItems and getMerchantList. Refresh, search, clear-search and
 * merchant selection reset to page 1 and call timesCardList with the remembered card name, while
 * load-more asks for the next page. mCurrentPage takes a new value only when a page arrives: each
 * request captures the page it asked for and writes it back on success. When isRefresh() is true,
 * the arriving page replaces mItems instead of extending it. Headquarters roles may filter by a
 * chosen merchant; other operators are always limited to their own merchant code.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.ICommercialTenantPresenter;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IMarketingPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.serchview.SerchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardTimesListPresenter extends XjlShhtPresenter<CardTimesListPresenter.ICardTimesListView>
    implements IMarketingPresenter.ITimesCardList, SerchView.OnSerchListener, OnOptionSelectListener, ICommercialTenantPresenter.IList {

    /**
     * Rows accumulated across loaded pages; the view reads this same list after onTimesCardList.
     */
    private List<ListTimesCardInfo> mItems = new ArrayList<>();
    /**
     * Search text reused by refresh, load-more and merchant selection; empty after a cleared
     * search.
     */
    private String mCardName;
    /**
     * merchantCode of the picked merchant, sent as suitMerchantCode only for headquarters
     * operators.
     */
    private String mSuitMerchantCode;
    private String mMerchantCode = "";
    // 商户列表
    protected List<MerchantInfo> mMerchantList = new ArrayList<>();

    public interface ICardTimesListView extends IView {
        void onTimesCardList();
        void onError();
        void onGetMerchantList();
    }

    @Override
    public void timesCardList(String name) {
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> params = initParameters();
        if (!TextUtils.isEmpty(name)) {
            params.put("cardName", name);
        }
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("currentPage", String.valueOf(mCurrentPage));
        // Captured so the response can set mCurrentPage to the page it answered, even though
        // onLoadMore restores the counter as soon as this call returns.
        final int requestedPage = mCurrentPage;

        // 总部能看到所有门店列表
        // 总部查看时、门店，默认全部；选某个门店后只查对应门店的次卡列表
        if (operator.isHeadquarters() || operator.isHeadquartersEmployee()) {
            // For headquarters, no chosen merchant means no suitMerchantCode and so no store
            // filter. Any other operator is pinned to its own merchant code regardless of
            // selection.
            if (!TextUtils.isEmpty(mSuitMerchantCode)) {
                params.put("suitMerchantCode", mSuitMerchantCode);
            }
        }else {
            params.put("suitMerchantCode", operator.getMerchantCode());
        }
        // merchantCode from the base parameters is dropped before signing; store scoping goes
        // through suitMerchantCode instead.
        params.remove("merchantCode");
        putSign(params);
        ApiFactory.getInstance().getMarketingApi().timesCardList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<ListTimesCardInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<ListTimesCardInfo> result) {
                        if (result.succeed()) {
                            List<ListTimesCardInfo> items = result.items;
                            // Page count, current page and mItems change only on success, yet the
                            // view is notified either way.
                            mPageCount = result.pageCount;
                            mCurrentPage = requestedPage;
                            if (isRefresh()) {
                                mItems.clear();
                            }

                            mItems.addAll(items);
                        }
                        if (isViewAttached()) {
                            getView().onTimesCardList();
                        }
                    }
                });
    }

    public List<ListTimesCardInfo> getItems() {
        return mItems;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mCurrentPage = 1;
        timesCardList(mCardName);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (hasMore()) {
            // For example, with mCurrentPage 2 and mPageCount 5, the request asks for page 3. The
            // counter returns to 2 at once and becomes 3 only when that page arrives.
            ++mCurrentPage;
            timesCardList(mCardName);
            // The page counter only moves on once the page has arrived successfully.
            --mCurrentPage;
        } else {
            // With no further pages, the layout is told there is no more data and no request goes
            // out.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public boolean hasMore() {
        // Uses the page count from the last successful response. For example, page 5 of 5 returns
        // false.
        return mCurrentPage < mPageCount;
    }

    @Override
    public void onSerch(String key) {
        // A new search starts from page 1, and the key is remembered for later paging.
        mCurrentPage = 1;
        mCardName = key;
        timesCardList(mCardName);
    }

    @Override
    public void onClearSerch() {
        mCurrentPage = 1;
        mCardName = "";

        // Clearing the search reloads the first page of the unfiltered list.
        timesCardList(mCardName);
    }

    @Override
    public void list() {
        OperatorInfo latestOperator = queryLatestOperator();
        // Only role 0 loads merchants; other roles get no request and no onGetMerchantList.
        if (latestOperator.getRole() != 0) {
            return;
        }
        // The list is rebuilt with a local "全部门店" entry first, and fetched merchants are appended
        // after it on success, so picker row 0 is that entry.
        mMerchantList.clear();
        MerchantInfo allRestaurant = new MerchantInfo();
        allRestaurant.merchantName = "全部门店";
        mMerchantList.add(allRestaurant);
        HashMap<String, String> param = initParameters();
            param.remove("merchantCode");

        putSign(param);
        ApiFactory.getInstance().getCommercialTenantApi()
                .list(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MerchantListInfo>() {

                    @Override
                    public void onNext(MerchantListInfo merchantListInfo) {
                        if (merchantListInfo.succeed()) {
                            mMerchantList.addAll(merchantListInfo.merchantList);
                        }
                        // The view is notified even when the fetch failed, leaving only the
                        // placeholder entry.
                        if (isViewAttached()) {
                            getView().onGetMerchantList();
                        }
                    }
                });
    }

    public List<MerchantInfo> getMerchantList() {
        return mMerchantList;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the picker row and indexes mMerchantList directly, so row 0 takes the
        // placeholder entry's merchantCode.
        if (mMerchantList.isEmpty()) {
            return;
        }
        // Choosing a merchant restarts at page 1 with the current search text.
        mCurrentPage = 1;
        mSuitMerchantCode = mMerchantList.get(options1).merchantCode;
        mMerchantCode = mMerchantList.get(options1).merchantCode;
        timesCardList(mCardName);
    }
}
