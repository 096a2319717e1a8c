/*
 * Builds signed requests for paged trade summaries and accumulates the returned rows in one list
 * that the view reads. A refresh replaces the list and a load-more appends to it. The total count
 * from the last accepted page decides whether another page is fetched. For headquarters employees
 * with merchant codes set, the query is widened to those codes.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps a paged list of trade summaries and tells the view to redraw after each non-empty page and each refresh.
 */
public class SummaryMerchantPresenter extends XjlShhtPresenter<SummaryMerchantPresenter.ISummaryMerchantView> {

    public interface ISummaryMerchantView extends IView {
        void onSummaryMerchant();
    }

    /**
     * This is the live list: getStatisticsList returns this same instance, so the view reads every
     * clear and append in place.
     */
    private List<TradeInfo> mStatisticsList = new ArrayList<>();

    private String merchantCodes;
    /**
     * This stays 0 until a page is accepted, so a load-more before then ends at once with no more
     * data.
     */
    private int totalCount = 0;

    @Override
    protected void loadPageData(RefreshLayout layout) {
        summaryMerchant();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // For example, with 15 rows held and totalCount 40, the page number goes up and the next
        // 15 are requested; with 45 held it stops.
        if (mStatisticsList.size() < totalCount) {
            // mCurrentPage is advanced before the request, so the request's pageNumber carries the
            // new value.
            mCurrentPage++;
            loadPageData(layout);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    public void setMerchantCodes(String merchantCodes) {
        this.merchantCodes = merchantCodes;
    }

    public void summaryMerchant( ) {
        HashMap<String, String> map = initParameters();
        // The request never carries merchantCode, whoever the operator is; the only scoping added
        // is groupMerchantCodes.
        map.remove("merchantCode");
        //交易开始时间
        map.put("beginDate", TimeUtils.calculateTime(-1, "yyyyMMdd"));
        //交易结束时间
        map.put("endDate", TimeUtils.currentTime("yyyyMMdd"));
        //交易code集合
        if (queryLatestOperator().isHeadquartersEmployee() && !TextUtils.isEmpty(merchantCodes)) {
            map.remove("merchantCode");
            map.put("groupMerchantCodes", merchantCodes);
        }
        // The page size here sets the step of the size-versus-totalCount check in onLoadMore.
        map.put("pageSize", "15");
        map.put("pageNumber", String.valueOf(mCurrentPage));
        putSign(map);
        ApiFactory.getInstance().getStatisticsApi().summaryMerchant(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BasePageInfo<TradeInfo>>() {
            @Override
            public void onNext(BasePageInfo<TradeInfo> info) {
                // A failed page, or an empty load-more page, leaves the list, the counts and the view as they were.
                if (info.isSucceed() && isViewAttached() && (isRefresh() || (info.statisticsList != null && !info.statisticsList.isEmpty()))) {
                    // mPageCount and totalCount change only when a page passes the check above.
                    mPageCount = info.totalPage;
                    totalCount=info.totalCount;
                    if (isRefresh()) {
                        mStatisticsList.clear();
                        // On refresh a null list still clears the rows, and the view is still told
                        // to redraw an empty list.
                        if (info.statisticsList != null) {
                            mStatisticsList.addAll(info.statisticsList);
                        }
                    } else {
                        // The guard above ensures this load-more list is non-null and non-empty.
                        mStatisticsList.addAll(info.statisticsList);
                    }
                    if (isViewAttached()) {
                        getView().onSummaryMerchant();
                    }
                }
            }
        });
    }

    public List<TradeInfo> getStatisticsList() {
        return mStatisticsList;
    }
}
