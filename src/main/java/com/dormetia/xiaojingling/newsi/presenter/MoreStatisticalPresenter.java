/*
 * Loads paged statistics rows for one of three trade categories over a chosen day or date range,
 * and keeps them in one list that the view reads. Callers set the category and date mode with
 * setTradeAndDateType, and for a custom range with setDate, before a page load runs. loadPageData
 * then picks one of three request builders. Each builder assembles signed parameters, fetches on
 * an IO thread, and on the main thread either replaces or extends dataList before handing the
 * whole list to the view.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreStatisticalPresenter extends XjlShhtPresenter<IPageDataView<StatisticsBean>> implements IPageDataPresenter<StatisticsBean> {

    /**
     * One list is shared by all three request types; a refresh empties it and later pages append
     * to it, and getDataList hands out this same instance rather than a copy.
     */
    private List<StatisticsBean> dataList = new ArrayList<>();

    /**
     * Valid values are 0, 1 and 2, as decoded in loadPageData; any other value makes loadPageData
     * send no request at all; the default of 0 means terminal statistics.
     */
    private int mTradeType;
    /**
     * Valid values are -1, 0 and 1; the default of 0 means today; a value of 1 relies on setDate
     * having filled mBeginDate and mEndDate, which otherwise stay null.
     */
    private int mDateType;
    private String mBeginDate;
    private String mEndDate;

    /**
     * yyyy-MM-dd HH:mm:ss
     * @param beginDate
     * @param endDate
     */
    public void setDate(String beginDate, String endDate) {
        // One full timestamp is split into an eight-digit day string and a six-digit time string.
        // The time parts stay set after the date mode later changes to today or yesterday, so the
        // builders still send that time window.
        mBeginDate = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mBeginTime = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        mEndTime = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
    }


    /**
     * For yesterday and for today, the same day string is passed as both begin and end, so the
     * request covers a single day; only the custom mode uses the range stored by setDate.
     */
    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        // trade type: 0 terminal, 1 operator, 2 merchant; date type: -1 yesterday, 0 today, 1 custom range
        if (mTradeType == 0) {

            if (mDateType == -1) {
                terminal(getYesterdayDate(), getYesterdayDate(), refreshLayout);

            } else if (mDateType == 0) {
                terminal(getTodayDate(), getTodayDate(), refreshLayout);

            } else if (mDateType == 1) {
                terminal(mBeginDate, mEndDate, refreshLayout);

            }
        } else if (mTradeType == 1) {

            if (mDateType == -1) {
                operator(getYesterdayDate(), getYesterdayDate(), refreshLayout);
            } else if (mDateType == 0) {
                operator(getTodayDate(), getTodayDate(), refreshLayout);

            } else if (mDateType == 1) {
                operator(mBeginDate, mEndDate, refreshLayout);
            }
        } else if (mTradeType == 2) {

            if (mDateType == -1) {
                merchant(getYesterdayDate(), getYesterdayDate(), refreshLayout);

            } else if (mDateType == 0) {
                merchant(getTodayDate(), getTodayDate(), refreshLayout);

            } else if (mDateType == 1) {
                merchant(mBeginDate, mEndDate, refreshLayout);

            }
        }
    }


    /**
     * Terminal statistics: the time window is added only when both times are non-empty, and the
     * merchant filter only for headquarters.
     */
    private void terminal(String beginDate, String endDate, RefreshLayout refreshLayout) {
        HashMap<String, String> parameters = initParameters();

        parameters.put("beginDate", beginDate); // 开始日期  yyyyMMdd
        parameters.put("endDate", endDate);//结束日期   yyyyMMdd
        if (!UIUtils.isEmpty(mBeginTime) && !UIUtils.isEmpty(mEndTime)) {
            parameters.put("beginTime", mBeginTime);// 选择的时间段，开始时间  HHmmss
            parameters.put("endTime", mEndTime);// 选择的时间段，结束时间  HHmmss
        }

        // The page size is forced to 10 on each request, overwriting whatever the field held; the
        // page number sent is the current value of mCurrentPage.
        mPageSize = 10;
        parameters.put("pageSize", String.valueOf(mPageSize));
        parameters.put("pageNumber", String.valueOf(mCurrentPage));

        // A headquarters login may narrow the query to one merchant, but an empty mMerchantCode
        // leaves the query unfiltered.
        if (isHeadquarters() && !UIUtils.isEmpty(mMerchantCode)) {
            parameters.put("merchantCode", mMerchantCode);
        }

        putSign(parameters);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .terminal(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<StatisticsBean>>(refreshLayout) {
                    @Override
                    public void onNext(BasePageInfo<StatisticsBean> result) {
                        // mPageCount is taken from every response, before the success check, so a
                        // failed response still updates the page count used for paging.
                        mPageCount = result.totalPage;
                        if (result.isSucceed()) {
                            // A refresh always clears dataList first, so a null or empty page shows
                            // no rows.
                            if (isRefresh()) {
                                dataList.clear();
                            }
                            // On a later page, a null or empty list leaves dataList unchanged, yet
                            // the view is still called, with the same rows as before.
                            if (result.statisticsList != null && !result.statisticsList.isEmpty()) {
                                if (isRefresh()) {
                                    dataList.clear();
                                    dataList.addAll(result.statisticsList);
                                } else {
                                    dataList.addAll(result.statisticsList);
                                }
                            }

                            // dataList is updated even when the view has detached, so a view that
                            // reattaches and calls getDataList sees the latest rows; a response
                            // where isSucceed is false reaches the view through no call here.
                            if (isViewAttached())
                                getView().onLoadPageData(isRefresh(), dataList);

                        }
                    }
                });
    }

    /**
     * Operator statistics: same flow as terminal, except that beginTime and endTime are put a
     * second time below without the emptiness check.
     */
    private void operator(String beginDate, String endDate, RefreshLayout refreshLayout) {
        HashMap<String, String> parameters = initParameters();

        parameters.put("beginDate", beginDate); // 开始日期  yyyyMMdd
        parameters.put("endDate", endDate);//结束日期   yyyyMMdd

        if (!UIUtils.isEmpty(mBeginTime) && !UIUtils.isEmpty(mEndTime)) {
            parameters.put("beginTime", mBeginTime);// 选择的时间段，开始时间  HHmmss
            parameters.put("endTime", mEndTime);// 选择的时间段，结束时间  HHmmss
        }

        mPageSize = 10;
        parameters.put("pageSize", String.valueOf(mPageSize));
        parameters.put("pageNumber", String.valueOf(mCurrentPage));

        // Because these keys are put unconditionally, they are present in the request even when no
        // time window was chosen.
        parameters.put("beginTime", mBeginTime);// 选择的时间段，开始时间  HHmmss
        parameters.put("endTime", mEndTime);// 选择的时间段，结束时间  HHmmss

        if (isHeadquarters() && !UIUtils.isEmpty(mMerchantCode)) {
            parameters.put("merchantCode", mMerchantCode);
        }

        putSign(parameters);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .operator(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<StatisticsBean>>(refreshLayout) {
                    @Override
                    public void onNext(BasePageInfo<StatisticsBean> result) {
                        mPageCount = result.totalPage;
                        if (result.isSucceed()) {
                            if (isRefresh()) {
                                dataList.clear();
                            }
                            if (result.statisticsList != null && !result.statisticsList.isEmpty()) {
                                if (isRefresh()) {
                                    dataList.clear();
                                    dataList.addAll(result.statisticsList);
                                } else {
                                    dataList.addAll(result.statisticsList);
                                }
                            }

                            if (isViewAttached())
                                getView().onLoadPageData(isRefresh(), dataList);

                        }
                    }
                });
    }

    /**
     * Merchant statistics: no single-merchant filter from mMerchantCode is applied here, and
     * headquarters logins drop any merchantCode that initParameters put in the map.
     */
    private void merchant(String beginDate, String endDate, RefreshLayout refreshLayout) {
        HashMap<String, String> parameters = initParameters();

        if (isHeadquarters()) {
            parameters.remove("merchantCode");
        }

        parameters.put("beginDate", beginDate); // 开始日期  yyyyMMdd
        parameters.put("endDate", endDate);//结束日期   yyyyMMdd

        if (!UIUtils.isEmpty(mBeginTime) && !UIUtils.isEmpty(mEndTime)) {
            parameters.put("beginTime", mBeginTime);// 选择的时间段，开始时间  HHmmss
            parameters.put("endTime", mEndTime);// 选择的时间段，结束时间  HHmmss
        }

        OperatorInfo operatorInfo = queryLatestOperator();
        // For a headquarters employee with a non-empty merchant list saved under
        // key_merchantCodes, that list is sent as groupMerchantCodes in place of merchantCode; if
        // the list is empty, the map is left as it was.
        if (operatorInfo.isHeadquartersEmployee()) {
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                parameters.remove("merchantCode");
                parameters.put("groupMerchantCodes", merchantCodes);
            }
        }

        mPageSize = 10;
        parameters.put("pageSize", String.valueOf(mPageSize));
        parameters.put("pageNumber", String.valueOf(mCurrentPage));

        putSign(parameters);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .merchant(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<StatisticsBean>>(refreshLayout) {
                    @Override
                    public void onNext(BasePageInfo<StatisticsBean> result) {
                        mPageCount = result.totalPage;
                        if (result.isSucceed()) {

                            if (isRefresh()) {
                                dataList.clear();
                            }
                            if (result.statisticsList != null && !result.statisticsList.isEmpty()) {
                                if (isRefresh()) {
                                    dataList.clear();
                                    dataList.addAll(result.statisticsList);
                                } else {
                                    dataList.addAll(result.statisticsList);
                                }
                            }

                            if (isViewAttached())
                                getView().onLoadPageData(isRefresh(), dataList);

                        }
                    }
                });
    }


    @Override
    public List<StatisticsBean> getDataList() {
        return dataList;
    }

    /**
     * Only stores the two modes; the next loadPageData call reads them, so callers must trigger a
     * load themselves for the change to show.
     */
    public void setTradeAndDateType(int tradeType, int dateType) {
        mTradeType = tradeType;
        mDateType = dateType;
    }
}
