/*
 * Loads sales statistics for one date range, grouped by terminal, by operator or by store, into
 * one shared list that the view reads after a callback. setTradeDate stores the chosen range, and
 * getTrade or onFirstGetTrade picks one of the three private or public query methods from a type
 * code and a range option. Each query builds request parameters, chooses single or grouped
 * merchant codes, signs the map and runs the call on an IO thread. Results come back on the main
 * thread. There they replace the list and the total count, and onTerminal is raised on an attached
 * view.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessTerminalPresenter extends XjlShhtPresenter<BusinessTerminalPresenter.IBusinessTerminalView>{
    /**
     * The begin and end values exactly as passed to setTradeDate, in full date-time form, kept so
     * callers can read back what they set; the request fields are derived from them separately.
     */
    private String mShowBeginDate;
    private String mShowEndDate;
    /**
     * Total from the latest successful response of whichever query ran last; it stays zero until
     * one succeeds.
     */
    private int mTotalCount;
    /**
     * The one list instance is cleared and refilled in place by every successful query, so a
     * reference taken from getStatisticsList sees each new result.
     */
    private List<StatisticsBean> mStatisticsList = new ArrayList<>();

    public String getShowBeginDate() {
        return mShowBeginDate;
    }

    public String getShowEndDate() {
        return mShowEndDate;
    }

    /**
     * Splits each "yyyy-MM-dd HH:mm:ss" string into a yyyyMMdd date and an HHmmss time for the
     * request fields, so "… 08:30:00" gives begin time "083000". Call this before getTrade with
     * option 1 or 2, which read mBeginDate and mEndDate.
     */
    public void setTradeDate(String beginDate, String endDate, boolean today) {
        this.mShowBeginDate = beginDate;
        this.mShowEndDate = endDate;
        this.mBeginDate = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        this.mEndDate = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        this.mBeginTime = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        // For today the end time is forced to the last second of the day instead of the passed
        // time, so the range covers the whole day so far.
        this.mEndTime = today ? "235959" : TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
    }


    public List<StatisticsBean> getStatisticsList() {
        return mStatisticsList;
    }


    /**
     * Store-level statistics; the dates arrive already in yyyyMMdd form, while begin and end times
     * come from the last setTradeDate call.
     */
    public void merchant(String beginDate, String endDate) {
        HashMap<String, String> parameters = initParameters();
        // The map is built before this check, but returning here sends nothing and leaves the list
        // and total unchanged.
        if (UIUtils.isEmpty(beginDate) || UIUtils.isEmpty(endDate)) {
            return;
        }
        // The removal happens before the merchant-code choice below, which can add merchantCode
        // back for a headquarters operator.
        if (isHeadquarters()) {
            parameters.remove("merchantCode");
        }
        // With no selected code, the stored key_merchantCodes value is used; a value with a comma,
        // such as "A,B", goes as groupMerchantCodes with merchantCode dropped, a single "A" goes
        // as merchantCode, and an empty stored value adds neither.
        if (UIUtils.isEmpty(mMerchantCode)) {
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                if (merchantCodes.indexOf(",") == -1) {
                    parameters.put("merchantCode", merchantCodes);
                } else {
                    parameters.put("groupMerchantCodes", merchantCodes);
                    parameters.remove("merchantCode");
                }
            }
        } else {
            if (mMerchantCode.indexOf(",") == -1) {
                parameters.put("merchantCode", mMerchantCode);
            } else {
                parameters.put("groupMerchantCodes", mMerchantCode);
                parameters.remove("merchantCode");
            }
        }
        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        parameters.put("beginTime", mBeginTime);
        parameters.put("endTime", mEndTime);
        // The page size is also written to the shared mPageSize field, so the last query run
        // leaves it at 5.
        mPageSize = 5;
        parameters.put("pageSize", String.valueOf(mPageSize));
        // Signing comes after every put, so no parameter is added once the map is signed.
        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().merchant(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<StatisticsBean>>() {
                    @Override
                    public void onNext(BasePageInfo<StatisticsBean> basePageInfo) {
                        // A failed response changes neither the list nor the total and raises no
                        // callback.
                        if (basePageInfo.isSucceed()) {
                            mTotalCount = basePageInfo.totalCount;
                            // An empty or missing list leaves no rows, matching the new total.
                            mStatisticsList.clear();
                            if (basePageInfo.statisticsList != null && !basePageInfo.statisticsList.isEmpty()) {
                                mStatisticsList.addAll(basePageInfo.statisticsList);
                            }
                            // The data is stored even when no view is attached, so a view that
                            // attaches later can still read it.
                            if (isViewAttached()) {
                                getView().onTerminal();
                            }
                        }

                    }
                });
    }


    /**
     * Same flow as merchant, with the range and page size put before the merchant-code choice and
     * the operator scope added after it.
     */
    public void operator(String beginDate, String endDate) {
        HashMap<String, String> parameters = initParameters();
        if (UIUtils.isEmpty(beginDate) || UIUtils.isEmpty(endDate)) {
            return;
        }
        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        parameters.put("beginTime", mBeginTime);
        parameters.put("endTime", mEndTime);
        mPageSize = 5;
        parameters.put("pageSize", String.valueOf(mPageSize));
        if(isHeadquarters()){
            parameters.remove("merchantCode");
        }
        if (UIUtils.isEmpty(mMerchantCode)) {
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                if (merchantCodes.indexOf(",") == -1) {
                    parameters.put("merchantCode", merchantCodes);
                } else {
                    parameters.put("groupMerchantCodes", merchantCodes);
                    parameters.remove("merchantCode");
                }
            }
        } else {
            // Always true here, because this branch is reached only when mMerchantCode is not
            // empty.
            if (!TextUtils.isEmpty(mMerchantCode)) {
                if (mMerchantCode.indexOf(",") == -1) {
                    parameters.put("merchantCode", mMerchantCode);
                } else {
                    parameters.put("groupMerchantCodes", mMerchantCode);
                    parameters.remove("merchantCode");
                }
            }
        }
        // An employee only gets their own figures: the id of the latest logged-in operator is
        // added to the request.
        if (isEmployee()) {
            parameters.put("operatorId", queryLatestOperator().operatorId);
        }
        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().operator(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<StatisticsBean>>() {
                    @Override
                    public void onNext(BasePageInfo<StatisticsBean> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            mTotalCount = basePageInfo.totalCount;
                            mStatisticsList.clear();
                            if (basePageInfo.statisticsList != null && !basePageInfo.statisticsList.isEmpty()) {
                                mStatisticsList.addAll(basePageInfo.statisticsList);
                            }
                            if (isViewAttached()) {
                                getView().onTerminal();
                            }
                        }
                    }
                });
    }


    /**
     * Terminal-level statistics, reached only through getTrade with type 0, with the same
     * parameter building as operator but no operator scope.
     */
    private void terminal(String beginDate, String endDate) {
        HashMap<String, String> parameters = initParameters();
        if (UIUtils.isEmpty(beginDate) || UIUtils.isEmpty(endDate)) {
            return;
        }
        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        parameters.put("beginTime", mBeginTime);
        parameters.put("endTime", mEndTime);
        mPageSize = 5;
        parameters.put("pageSize", String.valueOf(mPageSize));
        if(isHeadquarters()){
            parameters.remove("merchantCode");
        }
        if (UIUtils.isEmpty(mMerchantCode)) {
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                if (merchantCodes.indexOf(",") == -1) {
                    parameters.put("merchantCode", merchantCodes);
                } else {
                    parameters.put("groupMerchantCodes", merchantCodes);
                    parameters.remove("merchantCode");
                }
            }
        } else {
            if (!TextUtils.isEmpty(mMerchantCode)) {
                if (mMerchantCode.indexOf(",") == -1) {
                    parameters.put("merchantCode", mMerchantCode);
                } else {
                    parameters.put("groupMerchantCodes", mMerchantCode);
                    parameters.remove("merchantCode");
                }
            }
        }
        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().terminal(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<StatisticsBean>>() {
                    @Override
                    public void onNext(BasePageInfo<StatisticsBean> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            mTotalCount = basePageInfo.totalCount;
                            mStatisticsList.clear();
                            if (basePageInfo.statisticsList != null && !basePageInfo.statisticsList.isEmpty()) {
                                mStatisticsList.addAll(basePageInfo.statisticsList);
                            }
                            if (isViewAttached()) {
                                getView().onTerminal();
                            }
                        }
                    }
                });
    }

    /**
     * Decides whether the first load runs for the current role: headquarters loads only the store
     * type 2, while store, store manager and employee roles load any type. Any other role triggers
     * nothing.
     */
    public void onFirstGetTrade(int tradeType, int option) {
        if (queryLatestOperator().isHeadquarters() && tradeType == 2) {
            getTrade(tradeType,option);
        } else if (queryLatestOperator().isStore() || queryLatestOperator().isStoreManager() ) {
            getTrade(tradeType,option);
        } else if (queryLatestOperator().isEmployee()){
            getTrade(tradeType,option);
        }
    }


    /**
     * Type 0 is terminals, 1 operators and 2 stores; option -1 is yesterday and 0 is today, both
     * with the same begin and end date. Options 1 and 2 both use the range from setTradeDate. Any
     * other type or option sends nothing.
     */
    public void getTrade(int tradeType, int option) {
        if (tradeType == 0) {//终端
            if (option == -1) {//昨天
                terminal(getYesterdayDate(), getYesterdayDate());
            } else if (option == 0) {//今天
                terminal(getTodayDate(), getTodayDate());
            } else if (option == 1) {//自定义
                terminal(mBeginDate, mEndDate);
            } else if (option == 2) {
                terminal(mBeginDate, mEndDate);
            }
        } else if (tradeType == 1) {//员工
            if (option == -1) {//昨天
                operator(getYesterdayDate(), getYesterdayDate());
            } else if (option == 0) {//今天
                operator(getTodayDate(), getTodayDate());
            } else if (option == 1) {//自定义
                operator(mBeginDate, mEndDate);
            } else if (option == 2) {
                operator(mBeginDate, mEndDate);
            }
        } else if (tradeType == 2) {//门店
            if (option == -1) {//昨天
                merchant(getYesterdayDate(), getYesterdayDate());
            } else if (option == 0) {//今天
                merchant(getTodayDate(), getTodayDate());
            } else if (option == 1) {//自定义
                merchant(mBeginDate, mEndDate);
            } else if (option == 2) {
                merchant(mBeginDate, mEndDate);
            }
        }
    }
    /**
     * Implemented by the screen; onTerminal is called after any of the three queries succeeds,
     * whatever its type.
     */
    public interface IBusinessTerminalView extends IView{
        void onTerminal();

    }

    /**
     * Read this after onTerminal; it reflects the query that finished last, not the one started
     * last.
     */
    public int getTotalCount() {
        return mTotalCount;
    }
}
