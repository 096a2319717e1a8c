/*
 * Loads one page of timed oil prices from the server and keeps the accumulated rows in dataList
 * for the view. A page load goes through executePageRequest, onRefresh or onLoadMore, which set
 * mCurrentPage and then call getOilTimedPriceList. That method builds a signed parameter map from
 * the base parameters, the page number, a fixed page size and the optional status. On a successful
 * reply the presenter updates mPageCount, replaces or extends dataList, and tells the view to read
 * the list.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class OilTimedPricePresenter extends XjlShhtPresenter<OilTimedPricePresenter.OilTimedPriceView>{

    /**
     * The callback carries no data; the view is told after dataList has been updated and reads the
     * rows through getDataList().
     */
    public interface OilTimedPriceView extends IView {
        void getOilTimedPriceList();
    }

    /**
     * Optional filter sent as the status parameter; when null or empty, the key is left out of the
     * request.
     */
    private String status;
    private ArrayList<OilTimedPriceEntity.ItemsBean> dataList = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<OilTimedPriceEntity.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference; the reply handler goes through getDataList(), so later pages
     * are written into the list set here.
     */
    public void setDataList(ArrayList<OilTimedPriceEntity.ItemsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void executePageRequest() {
        super.executePageRequest();
        getOilTimedPriceList();
    }

    private void getOilTimedPriceList(){
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String,String> map = initParameters();
        // For a head operator the merchantCode from the base parameters is removed, so the request
        // carries no merchant filter.
        if (queryLatestOperator().isHead() && map.containsKey("merchantCode")){
            map.remove("merchantCode");
        }
        map.put("currentPage",  String.valueOf(mCurrentPage));
        // Page size is set to 10 on every request, overriding any earlier value of mPageSize.
        mPageSize = 10;
        map.put("pageSize",String.valueOf(mPageSize));
        if (!TextUtils.isEmpty(status)){
            map.put("status",status);
        }
        // The sign covers the map as it stands at this point, so it must come after every put; a
        // parameter added afterwards would not be signed.
        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
        ApiFactory.getInstance().getOilTimePriceApi().oilsScheduleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OilTimedPriceEntity>() {
                    @Override
                    public void onNext(OilTimedPriceEntity entity) {
                        if (entity.succeed() && isViewAttached()) {
                            mPageCount = entity.getPageCount();
                            // A refresh clears the list before adding, so a reload replaces the
                            // rows; otherwise items are appended, e.g. after page 1 with 10 rows,
                            // page 2 adds its rows behind them.
                            if (isRefresh()) {
                                getDataList().clear();
                                if (entity.getItems() != null){
                                    getDataList().addAll(entity.getItems());
                                }
                            } else if (entity.getItems() != null){
                                getDataList().addAll(entity.getItems());
                            }
                            if (isViewAttached()) {
                                getView().getOilTimedPriceList();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts at page 1, and the reply handler then clears the old rows
        // only when isRefresh() reports a refresh.
        mCurrentPage = 1;
        getOilTimedPriceList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With more pages the page number advances before the request, e.g. mCurrentPage 1 becomes
        // 2 and the request sends currentPage "2"; otherwise the layout is told there is no more
        // data and no request is made.
        if (hasMore()) {
            mCurrentPage++;
            getOilTimedPriceList();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
