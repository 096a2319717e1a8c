/*
 * Drives the shift-handover screens of a fuel station by querying trade, recharge and shift-record
 * endpoints and reporting results to an IShiftOilView. Each request starts from initParameters or
 * a hand-built map, adds a time window and an optional operator filter taken from the arguments or
 * from the latest operator row in the local greenDAO store, then calls putSign once every field is
 * in place. Calls run on the IO scheduler and their results arrive on the main thread. A
 * successful trade query chains into a recharge query for the same window, so onTrade comes before
 * onRecharge and onNextDayTrade comes before onNextDayRecharge. lineUpShift and lineUpSave form
 * one step of a queued handover that always ends in lineUpNext, so the view can move on to the
 * next person.
 */
package com.dormetia.xiaojingling.newsi.view.activity.shift;

import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Presenter bound to IShiftOilView; view callbacks go through getView(), and some paths check
 * isViewAttached() first.
 */
public class ShiftOilPresenter extends XjlShhtPresenter<ShiftOilPresenter.IShiftOilView> {
  /**
   * Public flag that callers may set; in this class it is only written in save's onNext, where it
   * is reset to false once the server answers.
   */
  public boolean isRefreshSaveShift = false;
  /**
   * Set by getShiftRecordList when the response has a non-empty merchantMemberBalance that parses
   * as a double; if the field is missing or does not parse, the previous value stays.
   */
  double merchantMemberBalance;
    // 门店 交接班 -- 油站
    public void trade(EmployeeInfo info, String bDate, String eDate, boolean isStore) {
        // bDate and eDate arrive as yyyyMMddHHmmss and are each split into a date part and a time
        // part below, so a value ending in 083000 gives beginTime 083000.
        HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        params.put("beginDate", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("endDate", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("beginTime", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "HHmmss"));
        params.put("endTime", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "HHmmss"));
        String shiftOperatorId = "";
        // A store-wide query sends no operatorId key at all. Only a non-store query adds one, even
        // if it is empty.
        if (!isStore) {
            String operatorId = "";
            // The id from the chosen employee wins when its text form is non-empty; otherwise the
            // logged-in operator is used only if their role is 2 or they are a store manager.
            if (info != null && !TextUtils.isEmpty(info.getOperatorId() + "")) {
                operatorId = info.getOperatorId() + "";
            } else if (operatorInfo.role == 2 || operatorInfo.isStoreManager()) {
                operatorId = operatorInfo.operatorId;
            }

            // When neither branch matched, operatorId is sent as an empty string rather than being
            // left out.
            params.put("operatorId", operatorId);
            shiftOperatorId = operatorId;
        }
        // The lambda-free anonymous observer needs an effectively final copy so that it can pass
        // the same operator on to recharge.
        final String finalOperatorId = shiftOperatorId;
        // Every trade-style query in this class sends orderType -1.
        params.put("orderType", "-1");

        // An operator whose isAB is exactly "1" is served by the tradeAB endpoint. Any other
        // value, including null, takes the trade endpoint. The two branches are otherwise
        // identical.
        if ("1".equals(operatorInfo.isAB))
        {
            putSign(params);
            // Loading is shown only after the request is signed, and it is closed as the first
            // step of onNext.
            showLoading();
            ApiFactory.getInstance().getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>(){
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {
                            closeLoading();
                            if (statisticsInfo.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(statisticsInfo, isStore);
                                    // Recharge is requested only after a successful trade and only
                                    // while the view is attached. It reuses the raw yyyyMMddHHmmss
                                    // bDate and eDate, so both queries cover the same window.
                                    recharge(finalOperatorId, bDate, eDate, isStore);
                                }
                            } else {
                                // A failed trade hands the server code and msg to the view and
                                // skips the recharge query.
                                getView().onTradeError(statisticsInfo.code, statisticsInfo.msg);
                            }
                        }
                    });
        }
        else
        {
            putSign(params);
            showLoading();
            // Non-AB path: same parameters and handling, sent to the plain trade endpoint.
            ApiFactory.getInstance().getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>(){
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {
                            closeLoading();
                            if (statisticsInfo.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(statisticsInfo, isStore);
                                    recharge(finalOperatorId, bDate, eDate, isStore);
                                }
                            } else {
                                getView().onTradeError(statisticsInfo.code, statisticsInfo.msg);
                            }
                        }
                    });
        }


    }

    /**
     * Same query as the store or employee trade, except that it always uses the trade endpoint
     * whatever isAB holds, shows loading before building the parameters, and closes loading only
     * after the view callbacks have run.
     */
    public void tradeBatch(EmployeeInfo info, String bDate, String eDate, boolean isStore) {
        showLoading();
        HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        params.put("beginDate", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("endDate", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("beginTime", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "HHmmss"));
        params.put("endTime", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "HHmmss"));
        String shiftOperatorId = "";
        if (!isStore) {
            String operatorId = "";
            if (info != null && !TextUtils.isEmpty(info.getOperatorId() + "")) {
                operatorId = info.getOperatorId() + "";
            } else if (operatorInfo.role == 2 || operatorInfo.isStoreManager()) {
                operatorId = operatorInfo.operatorId;
            }

            params.put("operatorId", operatorId);
            shiftOperatorId = operatorId;
        }
        params.put("orderType", "-1");

        // Signed here, before finalOperatorId is taken, because nothing else is added to the map
        // after this point.
        putSign(params);

        final String finalOperatorId = shiftOperatorId;
        ApiFactory.getInstance().getStatisticsApi()
                .trade(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<StatisticsInfo>(){
                    @Override
                    public void onNext(StatisticsInfo statisticsInfo) {
                        if (statisticsInfo.succeed()) {
                            if (isViewAttached()) {
                                getView().onTrade(statisticsInfo, isStore);
                                recharge(finalOperatorId, bDate, eDate, isStore);
                            }
                        } else {
                            getView().onTradeError(statisticsInfo.code, statisticsInfo.msg);
                        }
                        // Runs on both success and failure, after onTrade and the recharge call.
                        closeLoading();
                    }
                });
    }

    /**
     * Queries one day of a shift that crosses midnight. position 0 keeps bDate's time and ends at
     * 235959, position 1 starts at 000000 and keeps eDate's time, and any other value uses both
     * given times. For a shift from 220000 to 060000, position 0 covers 220000 to 235959 and
     * position 1 covers 000000 to 060000.
     */
    public void nextDayTrade(EmployeeInfo info, String bDate, String eDate, int position, int shiftType) {
        showLoading();
        // Declared final because the observer reads the adjusted begin and end values back out of
        // this map.
        final HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();

        params.put("beginDate", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("endDate", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "yyyyMMdd"));

        if (position == 1) {
            params.put("beginTime", "000000");
        } else {
            params.put("beginTime", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "HHmmss"));
        }
        if (position == 0) {
            params.put("endTime", "235959");
        } else {
            params.put("endTime", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "HHmmss"));
        }
        String finalShiftId = "";
        // For any other shiftType, operatorId is omitted and finalShiftId stays empty.
        if (shiftType == 1) { // 如果是员工查询
            String shiftId = "";
            if (info != null && !TextUtils.isEmpty(info.getOperatorId() + "")) {
                shiftId = info.getOperatorId() + "";
            } else if (operatorInfo.role == 2 || operatorInfo.isStoreManager()) {
                shiftId = operatorInfo.operatorId;
            }
            params.put("operatorId", shiftId);
            finalShiftId = shiftId;
        }

        params.put("orderType", "-1");

        final String finalOperatorId = finalShiftId;
        // The AB endpoint is used only when the query is per employee and the operator's isAB is
        // "1". Store-level next-day queries always use trade.
        if (shiftType == 1 && "1".equals(operatorInfo.isAB))
        {
            putSign(params);
            ApiFactory.getInstance().getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>(){
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {

                            if (statisticsInfo.succeed()) {
                                if (isViewAttached()) {
                                    // The full window is rebuilt from the map rather than from
                                    // bDate and eDate, so the 000000 or 235959 overrides above are
                                    // carried into the result and into the recharge query.
                                    String beginDate = params.get("beginDate");
                                    String beginTime = params.get("beginTime");
                                    String beginDateTime = beginDate + beginTime;
                                    String endDate = params.get("endDate");
                                    String endTime = params.get("endTime");
                                    String endDateTime = endDate + endTime;
                                    if (statisticsInfo != null) {
                                        // Stamps the effective window onto the result in
                                        // yyyy-MM-dd HH:mm:ss form, so the view shows the span
                                        // that was actually queried.
                                        statisticsInfo.beginTime = TimeUtils.timeToTime(beginDateTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
                                        statisticsInfo.endTime = TimeUtils.timeToTime(endDateTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
                                    }
                                    getView().onNextDayTrade(statisticsInfo, position);
                                    // Passes the rebuilt yyyyMMddHHmmss strings and the same
                                    // position, so the recharge figures match this day's trade
                                    // figures.
                                    onNextRecharge(finalOperatorId, beginDateTime, endDateTime, position, shiftType);
                                }
                            } else {
                                getView().onTradeError(statisticsInfo.code, statisticsInfo.msg);
                            }
                            // Closed on success and on a reported failure. The chained
                            // onNextRecharge opens its own loading.
                            closeLoading();
                        }
                    });
        }
        else
        {
            putSign(params);
            ApiFactory.getInstance().getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>(){
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {

                            if (statisticsInfo.succeed()) {
                                if (isViewAttached()) {
                                    // Same window rebuild as in the AB branch above.
                                    String beginDate = params.get("beginDate");
                                    String beginTime = params.get("beginTime");
                                    String beginDateTime = beginDate + beginTime;
                                    String endDate = params.get("endDate");
                                    String endTime = params.get("endTime");
                                    String endDateTime = endDate + endTime;
                                    if (statisticsInfo != null) {
                                        statisticsInfo.beginTime = TimeUtils.timeToTime(beginDateTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
                                        statisticsInfo.endTime = TimeUtils.timeToTime(endDateTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
                                    }
                                    getView().onNextDayTrade(statisticsInfo, position);
                                    onNextRecharge(finalOperatorId, beginDateTime, endDateTime, position, shiftType);
                                }
                            } else {
                                getView().onTradeError(statisticsInfo.code, statisticsInfo.msg);
                            }
                            closeLoading();
                        }
                    });
        }



    }

    /**
     * Recharge query for one day of a split shift. It adds appId and merchantCode explicitly, and
     * it filters by operator only when shiftType is 1: the given id if non-empty, else the
     * logged-in operator when their role is 2 or 3.
     */
    private void onNextRecharge(String operatorId, String bDate, String eDate, int position, int shiftType) {
        showLoading();
        HashMap<String, String> params = initParameters();
        params.put("beginDate", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("endDate", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("beginTime", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "HHmmss"));
        params.put("endTime", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "HHmmss"));
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        params.put("appId", operatorInfo.appId);
        params.put("merchantCode", operatorInfo.merchantCode);
        // Any other shiftType sends no operatorId, which matches the store-level trade query that
        // preceded it.
        if (shiftType == 1) {
            if (!TextUtils.isEmpty(operatorId)) {
                params.put("operatorId", operatorId);
            } else if (operatorInfo.role == 2 || operatorInfo.role == 3) {
                params.put("operatorId", operatorInfo.operatorId);
            }

        }
        putSign(params);
        ApiFactory.getInstance().getStatisticsApi()
                .recharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeInfo>(){
                    @Override
                    public void onNext(RechargeInfo rechargeInfo) {
                        closeLoading();
                        // A response that is not a success produces no view callback, so the view
                        // keeps whatever it showed before.
                        if (rechargeInfo.isSucceed()) {
                            if (isViewAttached()) {
                                getView().onNextDayRecharge(rechargeInfo, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent observer handles the error first, then loading is closed.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    /**
     * Recharge query that follows a trade. The window uses the same yyyyMMddHHmmss inputs as
     * trade. For a non-store query, a non-empty operatorId is sent; otherwise only a role-2
     * operator falls back to their own id.
     */
    private void recharge(String operatorId, String bDate, String eDate, boolean isStore) {
        HashMap<String, String> params = initParameters();
        params.put("beginDate", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("endDate", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("beginTime", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "HHmmss"));
        params.put("endTime", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "HHmmss"));
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        params.put("appId", operatorInfo.appId);
        params.put("merchantCode", operatorInfo.merchantCode);
        if (!isStore) {
            if (!TextUtils.isEmpty(operatorId)) {
                params.put("operatorId", operatorId);
            } else if (operatorInfo.role == 2) {
                params.put("operatorId", operatorInfo.operatorId);
            }
        }
        putSign(params);
        // Loading is opened here and closed in onNext after the view callback, or in onError.
        showLoading();
        ApiFactory.getInstance().getStatisticsApi()
                .recharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeInfo>(){
                    @Override
                    public void onNext(RechargeInfo rechargeInfo) {
                        if (rechargeInfo.isSucceed()) {
                            if (isViewAttached()) {
                                // The isStore flag is passed back unchanged, so the view can match
                                // this result to the earlier onTrade call.
                                getView().onRecharge(rechargeInfo, isStore);
                            }
                        }
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * Trade query for one staff member over a window, used to fill a slot in the view. index is
     * passed back so the result lands in the right slot.
     */
    public void selectShiftStaff(String bDate, String eDate, String operatorId, int index) {
        HashMap<String, String> params = initParameters();
        params.put("beginDate", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("endDate", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "yyyyMMdd"));
        params.put("beginTime", TimeUtils.timeToTime(bDate, "yyyyMMddHHmmss", "HHmmss"));
        params.put("endTime", TimeUtils.timeToTime(eDate, "yyyyMMddHHmmss", "HHmmss"));
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        params.put("appId", operatorInfo.appId);
        // A non-empty operatorId is used directly. Otherwise, roles 2 and 3 fall back to the
        // logged-in operator, and any other role queries with no operator filter.
        if (!TextUtils.isEmpty(operatorId)) {
            params.put("operatorId", operatorId);
        } else if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            params.put("operatorId", operatorInfo.operatorId);
        }
        params.put("orderType", "-1");
        // Logs the unsigned parameters, because the sign is added on the next line.
        LogUtils.e("请求的参数是:"+new Gson().toJson(params));
        putSign(params);
        showLoading();
        ApiFactory.getInstance().getStatisticsApi()
                .trade(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<StatisticsInfo>(){
                    @Override
                    public void onNext(StatisticsInfo statisticsInfo) {
                        // Non-success responses are dropped with no view callback and no error
                        // report.
                        if (statisticsInfo.isSucceed()) {
                            LogUtils.e("接口返回的数据是:"+statisticsInfo.toString());
                            getView().addShiftStaff(statisticsInfo, index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    // 服务员 交接班 -- 加油站
    public void trade(StatisticsBean statisticsInfo) {
        // Employee handover driven by a saved shift record, whose signInTime and signOutTime are
        // in yyyy-MM-dd HH:mm:ss form and are split into yyyyMMdd and HHmmss fields.
        String bDate = statisticsInfo.signInTime;
        String eDate = statisticsInfo.signOutTime;
        String bDate1 = TimeUtils.timeToTime(bDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        String eDate1 = TimeUtils.timeToTime(eDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        String bDate2 = TimeUtils.timeToTime(bDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        String eDate2 = TimeUtils.timeToTime(eDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // The map is built by hand rather than by initParameters: a random nonce, the operator's
        // appId and the window, plus merchantCode and operatorId only when the record carries
        // them.
        HashMap<String, String> params = new HashMap<>(10);
        // Random.nextInt() can be negative, so the nonce may start with a minus sign.
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", operatorInfo.appId);
        params.put("beginDate", bDate1);
        params.put("endDate", eDate1);
        params.put("beginTime", bDate2);
        params.put("endTime", eDate2);
        if (!TextUtils.isEmpty(statisticsInfo.merchantCode)) {
            params.put("merchantCode", statisticsInfo.merchantCode);
        }
        if (!TextUtils.isEmpty(statisticsInfo.cashierId)) {
            params.put("operatorId", statisticsInfo.cashierId);
        }
        params.put("orderType", "-1");

        // The isAB switch works as in the store trade query; the record's cashierId is the
        // operator filter.
        if ("1".equals(operatorInfo.isAB))
        {
            putSign(params);
            ApiFactory.getInstance().getStatisticsApi()
                    .tradeAB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>(){
                        @Override
                        public void onNext(StatisticsInfo info) {

                            if (info.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(info, false);
                                    // recharge expects yyyyMMddHHmmss, so the record's times are
                                    // converted back; "08:30:00" becomes "083000" at the end of
                                    // the string. isStore is false so that cashierId is applied.
                                    recharge(statisticsInfo.cashierId, TimeUtils.timeToTime(statisticsInfo.signInTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"),
                                            TimeUtils.timeToTime(statisticsInfo.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"), false);
                                }
                            } else {
                                // The trade error is reported and no recharge query is made.
                                getView().onTradeError(info.code, info.msg);
                            }
                        }
                    });
        }
        else
        {
            putSign(params);
            ApiFactory.getInstance().getStatisticsApi()
                    .trade(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>(){
                        @Override
                        public void onNext(StatisticsInfo info) {

                            if (info.succeed()) {
                                if (isViewAttached()) {
                                    getView().onTrade(info, false);
                                    // Same chaining as the AB branch: the window is converted back
                                    // and the query is per cashier.
                                    recharge(statisticsInfo.cashierId, TimeUtils.timeToTime(statisticsInfo.signInTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"),
                                            TimeUtils.timeToTime(statisticsInfo.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"), false);
                                }
                            } else {
                                getView().onTradeError(info.code, info.msg);
                            }
                        }
                    });
        }


    }

    /**
     * Saves a shift with its sign-in and sign-out times. The operator is the given shiftId if
     * non-empty, else the logged-in operator when their role is 2 or 3, else none.
     */
    public void save(String bDate, String eDate, String shiftId, boolean ifChange) {
        HashMap<String, String> params = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (!TextUtils.isEmpty(shiftId)) {
            params.put("operatorId", shiftId);
        } else if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            params.put("operatorId", operatorInfo.operatorId);
        }
        params.put("signInTime", bDate);
        params.put("signOutTime", eDate);
        putSign(params);
        showLoading();
        ApiFactory.getInstance().getShiftApi()
                .save(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>(){
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // Reset on any answer from the server, before the success check.
                        isRefreshSaveShift = false;
                        if (baseInfo.isSucceed()) {
                            // When ifChange is set, the sign-out time is written into the local
                            // operator row as shiftTime, so later reads of the latest operator see
                            // it.
                            if (ifChange) {
                                operatorInfo.shiftTime = eDate;
                                XjlApp.app.mGreenDB.insertOrReplaceOperator(operatorInfo);
                            }
                            // onSave fires only on success. A failed save closes loading but gives
                            // the view no callback.
                            getView().onSave();
                        }
                        closeLoading();
                    }
                });
    }

    /**
     * 飞雁小票打印
     * @param mInfo
     */
    public void flyingGoosePrint(StatisticsBean mInfo) {
        // Sends the record's cashier and window to the flyingGoose shift endpoint; the view gets
        // no callback from it.
        HashMap<String, String> params = initParameters();

        if (!TextUtils.isEmpty(mInfo.cashierId)) {
            params.put("operatorId", mInfo.cashierId);
        }
        // If a time conversion throws, it is logged and any fields put before the failure stay in
        // the map, so the request may go out with only part of the window.
        try {
            params.put("beginDate", TimeUtils.timeToTime(mInfo.signInTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            params.put("endDate", TimeUtils.timeToTime(mInfo.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            params.put("beginTime", TimeUtils.timeToTime(mInfo.signInTime, "yyyy-MM-dd HH:mm:ss", "HHmmss"));
            params.put("endTime", TimeUtils.timeToTime(mInfo.signOutTime, "yyyy-MM-dd HH:mm:ss", "HHmmss"));
        } catch (Exception e) {

            Log.e("TAG","转换错误");
        }
        putSign(params);
        ApiFactory.getInstance().getShiftApi()
                .flyingGoose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        baseInfo.isSucceed();
                    }
                });
    }

    /**
     * Fetches recent shift logs up to endDate. The start is TimeUtils.calculateTime with offset
     * -15, in yyyyMMddHHmmss form. The matching record is passed to onGetShiftRecordSuccess.
     */
    public void getShiftRecordList(String operatorId, String endDate) {
        showLoading();
        HashMap<String, String> params = initParameters();
        params.put("signInTime", TimeUtils.calculateTime(-15, "yyyyMMddHHmmss"));
        params.put("signOutTime", endDate);
        if (!TextUtils.isEmpty(operatorId)) {
            params.put("operatorId", operatorId);
        }
        putSign(params);

        ApiFactory.getInstance().getShiftApi()
                .queryResponse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody stringBasePageInfo) {
                        closeLoading();
                        StatisticsBean bean = null;

                        try {
                            JSONObject jo = new JSONObject(stringBasePageInfo.string());
                            if ("SUCCESS".equals(jo.getString("code"))) {
                                Type type = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                List<StatisticsBean> statisticsList = ApiFactory.getInstance().getGson().fromJson(jo.getString("shiftLogs"), type);
                                if (statisticsList != null && statisticsList.size() > 0) {
                                    OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
                                    // Sorted by StatisticsBean's own compareTo, so "first" below
                                    // means first in that order.
                                    Collections.sort(statisticsList);
                                    // 排序后取第一条符合条件的记录
                                    if (TextUtils.isEmpty(operatorId)) {
                                        // Without an operator filter, the first record that either
                                        // has no cashier or belongs to the logged-in operator is
                                        // chosen. If none match, bean stays null.
                                        for (StatisticsBean b : statisticsList) {
                                            if (TextUtils.isEmpty(b.cashierId) || b.cashierId.equals(operatorInfo.operatorId)) {
                                                bean = b;
                                                break;
                                            }
                                        }

                                    } else {
                                        // With a filter, the first sorted record is taken without
                                        // checking its cashierId.
                                        bean = statisticsList.get(0);
                                    }
                                }

                                // 商户会员余额
                                if(jo.has("merchantMemberBalance") && !TextUtils.isEmpty(jo.getString("merchantMemberBalance"))){
                                    try {
                                        merchantMemberBalance = Double.parseDouble(jo.getString("merchantMemberBalance"));
                                    }catch(Exception e){
                                        LogUtils.e(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or IO failure is only printed. bean keeps whatever was set
                            // before the exception, which is usually null.
                            e.printStackTrace();
                        }
                        // The view always gets exactly one callback from onNext, with null when no
                        // record matched.
                        getView().onGetShiftRecordSuccess(bean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error the view is also given null, so it can go ahead
                        // without a previous record.
                        getView().onGetShiftRecordSuccess(null);
                        closeLoading();
                    }
                });
    }

    /**
     * One step of a queued handover. It looks up the last shift record for the operator between
     * startDate and endDate, then saves a new shift from that record's sign-out time up to
     * endDate. position is shown in the loading text and passed on to lineUpSave and lineUpNext.
     */
    public void lineUpShift(int position, String operatorId, String endDate, String startDate, String shiftIds) {
        showLoading("第" + position + "位正在交班...");
        HashMap<String, String> params = initParameters();
        params.put("signInTime", startDate);
        params.put("signOutTime", endDate);
        if (!TextUtils.isEmpty(operatorId)) {
            params.put("operatorId", operatorId);
        }
        putSign(params);

        ApiFactory.getInstance().getShiftApi()
                .queryResponse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody stringBasePageInfo) {
                        closeLoading();
                        StatisticsBean bean = null;
                        try {
                            JSONObject jo = new JSONObject(stringBasePageInfo.string());
                            if ("SUCCESS".equals(jo.getString("code"))) {
                                Type type = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                // Record selection is the same as in getShiftRecordList: sort,
                                // then pick by cashier, or take the first record when operatorId
                                // is given.
                                List<StatisticsBean> statisticsList = ApiFactory.getInstance().getGson().fromJson(jo.getString("shiftLogs"), type);
                                if (statisticsList != null && statisticsList.size() > 0) {
                                    OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
                                    Collections.sort(statisticsList);
                                    // 排序后取第一条符合条件的记录
                                    if (TextUtils.isEmpty(operatorId)) {
                                        for (StatisticsBean b : statisticsList) {
                                            if (TextUtils.isEmpty(b.cashierId) || b.cashierId.equals(operatorInfo.operatorId)) {
                                                bean = b;
                                                break;
                                            }
                                        }

                                    } else {
                                        bean = statisticsList.get(0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The new shift starts where the last one ended. A signOutTime ending in
                        // "14:00:00" becomes a yyyyMMddHHmmss value ending in 140000.
                        String beginDate = "";
                        if (bean != null && !TextUtils.isEmpty(bean.signOutTime)) {
                            beginDate = TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                        }
                        // With no usable previous record, the caller's startDate is the start.
                        if (TextUtils.isEmpty(beginDate)) {
                            beginDate = startDate;
                        }
                        // lineUpSave runs on the main thread from here and opens its own loading.
                        lineUpSave(position, beginDate, endDate, operatorId, shiftIds);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // A failed lookup still saves with startDate, so the queue keeps moving.
                        lineUpSave(position, startDate, endDate, operatorId, shiftIds);
                    }
                });

    }

    /**
     * Saves one queued shift. isBatch is "1" only when a specific operator is given, and the
     * position-0 call also carries the full operatorIds string.
     */
    private void lineUpSave(int position, String bDate, String eDate, String shiftId, String shiftIds) {
        showLoading();
        HashMap<String, String> params = initParameters();
        if (!TextUtils.isEmpty(shiftId)) {
            params.put("operatorId", shiftId);
            params.put("isBatch", "1");
        }
        // Only position 0 sends shiftIds, so the whole list goes to the server once per queue.
        if (position == 0) {
            params.put("operatorIds", shiftIds);
        }
        params.put("signInTime", bDate);
        params.put("signOutTime", eDate);
        putSign(params);
        ApiFactory.getInstance().getShiftApi()
                .save(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>(){
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // lineUpNext is called whatever the response says, so one failed save does
                        // not stop the queue.
                        getView().lineUpNext(position);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // lineUpNext is also called on a transport error, for the same reason.
                        getView().lineUpNext(position);
                    }
                });
    }

    /**
     * Loads the merchant's employees and passes only those with status 1 to the view. The map is
     * built by hand, and the sign is computed by SignUtils over appId, random and merchantCode
     * with the operator's key.
     */
    public void getEmployeeList() {
        showLoading("正在加载", false);
        final OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", operatorInfo.getAppId());
        params.put("random", "" + new Random().nextInt());
        params.put("merchantCode", operatorInfo.getMerchantCode());
        // The sign has to be put last, because it is derived from the entries already in the map.
        params.put("sign", SignUtils.getParametersToString1(params, operatorInfo.key));
        ApiFactory.getInstance().getEmployeeApi()
                .employeeList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> employeeInfoBasePageInfo) {
                        closeLoading();
                        List<EmployeeInfo> employeeInfoList = new ArrayList<>();
                        if (employeeInfoBasePageInfo.isSucceed()) {
                            // A success with a null or empty employee list shows the server msg as
                            // a toast.
                            if (employeeInfoBasePageInfo.employeeList != null && employeeInfoBasePageInfo.employeeList.size() > 0) {
                                for (EmployeeInfo employeeInfo : employeeInfoBasePageInfo.employeeList) {
                                    // Employees whose status is not 1 are left out.
                                    if(employeeInfo.status==1) {
                                        employeeInfoList.add(employeeInfo);
                                    }

                                    }

                            } else {
                                showToast(employeeInfoBasePageInfo.msg);
                            }
                        } else {
                            showToast(employeeInfoBasePageInfo.msg);
                        }
                        // Runs after both success and failure, so the view receives a list that
                        // may be empty.
                        getView().onGetEmployeeList(employeeInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error closes loading but gives the view no list.
                        closeLoading();
                    }
                });


    }


    /**
     * Callbacks this presenter invokes on the main thread. Each one matches a request method
     * above.
     */
    public interface IShiftOilView extends IView {
        /**
         * isStore echoes the flag given to trade. The StatisticsBean overload of trade always
         * passes false.
         */
        void onTrade(StatisticsInfo info, boolean isStore);

        /**
         * Follows onTrade for the same window when the recharge query succeeds.
         */
        void onRecharge(RechargeInfo info, boolean isStore);

        void onSave();

        /**
         * Called when a trade-style query returns a response that is not a success, with the
         * server's code and msg.
         */
        void onTradeError(String code, String msg);

        /**
         * day is the position passed to nextDayTrade. info carries beginTime and endTime in
         * yyyy-MM-dd HH:mm:ss form.
         */
        void onNextDayTrade(StatisticsInfo info, int day);

        /**
         * day matches the onNextDayTrade call that triggered this recharge query.
         */
        void onNextDayRecharge(RechargeInfo info, int day);

        /**
         * bean is null when no record matched, when parsing failed, or on a transport error.
         */
        void onGetShiftRecordSuccess(StatisticsBean bean);

        /**
         * index is the position given to lineUpShift. It is called after each save attempt,
         * successful or not.
         */
        void lineUpNext(int index);

        /**
         * position is the index given to selectShiftStaff.
         */
        void addShiftStaff(StatisticsInfo statisticsInfo, int position);

        /**
         * Receives only employees with status 1. The list may be empty but is never null.
         */
        void onGetEmployeeList(List<EmployeeInfo> employeeInfoList);

    }
}
