/*
 * Presents the data for a shift-handover screen. Each request method builds a parameter map from a
 * shift's time range and the logged-in operator read from the local GreenDB store. It then signs
 * the map, calls a statistics or shift API on the IO scheduler and hands the parsed result to an
 * IShiftOilView callback on the main thread. Time strings come in as yyyyMMddHHmmss or yyyy-MM-dd
 * HH:mm:ss and are split into separate date and time fields. A batch handover runs as a loop:
 * lineUpShift queries, lineUpSave saves, and the view is told through lineUpNext so that it can
 * start the next position.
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
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ReceiptDataInfo;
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
 * Views bind through IShiftOilView. Every callback into the view runs on the Android main thread
 * because each chain uses observeOn(AndroidSchedulers.mainThread()).
 */
public class NewShiftOilPresenter extends XjlShhtPresenter<NewShiftOilPresenter.IShiftOilView> {

    /**
     * Public flag shared with callers. The shown code only clears it, in save's response handler,
     * whether or not the save succeeded.
     */
    public boolean isRefreshSaveShift = false; //是否刷新保存班次时间

    /**
     * 根据交接班的时间段获取和统计流水查询接口一样的数据
     *
     * @param employeeInfo  对象不为空的时候则按该员工统计
     */
    public void trade(EmployeeInfo employeeInfo, String beginDateTime, String endDateTime, boolean isStore) {
        // Loads the statistics for one shift window with the same receiptData query the flow
        // screen uses, then parses the JSON string inside the response into
        // ReceiptDataDetailsInfo.
        showLoading();
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // The input must be yyyyMMddHHmmss. The first eight digits become the date field and the
        // last six the time field, so a value ending in 083000 yields beginTime 083000.
        parameters.put("beginDate", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("endDate", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("beginTime", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "HHmmss"));
        parameters.put("endTime", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "HHmmss"));

        // In store mode no operatorId key is sent at all. In staff mode the key is always present,
        // even when it ends up as an empty string.
        if (!isStore) {
            //如果是员工登入,则改变operatorId
            String operate = "";
            // The check concatenates with "", so the selected employee's id is used whenever the
            // employee object is given and its id's string form is non-empty. Otherwise the
            // current operator's own id is used, but only for role 2 or a store manager.
            if (employeeInfo != null && !TextUtils.isEmpty(employeeInfo.getOperatorId() + "")) {
                //根据选择的员工获取
                operate = employeeInfo.getOperatorId() + "";
            } else if (operatorInfo.role == 2 || operatorInfo.isStoreManager()) {
                //登入人为员工或者店长
                operate = operatorInfo.operatorId;
            }
            parameters.put("operatorId", operate);
        }

        // orderType -1 is sent on every receiptData request in this presenter.
        parameters.put("orderType", "-1");

        // putSign runs after the last put, so any key added to the map later would not be seen by
        // it.
        putSign(parameters);
        showLoading();
        ApiFactory.getInstance().getStatisticsApi().receiptData(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<ReceiptDataInfo>() {
            @Override
            public void onNext(ReceiptDataInfo reportWeekInfo) {
                closeLoading();
                // On success the view is updated only if it is still attached and the receipt
                // payload is non-empty; an empty payload produces no callback at all. On failure
                // the server's code and msg go to onTradeError.
                if (reportWeekInfo.succeed()) {
                    if (isViewAttached() && !TextUtils.isEmpty(reportWeekInfo.getReceiptData())) {
                        ReceiptDataDetailsInfo mShiftList = new Gson()
                                .fromJson(reportWeekInfo.getReceiptData(), ReceiptDataDetailsInfo.class);
                        getView().getReceiptDataSuccess(mShiftList, isStore);
                    }
                } else {
                    getView().onTradeError(reportWeekInfo.code, reportWeekInfo.msg);
                }
            }
        });
    }

    /**
     * 根据交接班的时间段获取和统计流水查询接口一样的数据
     */
    public void tradeBatch(EmployeeInfo employeeInfo, String beginDateTime, String endDateTime, boolean isStore) {
        // Builds the same query as the four-argument trade overload and delivers the result
        // through the same callbacks, with a single showLoading before the request.
        showLoading();
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("beginDate", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("endDate", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("beginTime", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "HHmmss"));
        parameters.put("endTime", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "HHmmss"));

        // The operator scope follows the same rules as in trade: no key in store mode, otherwise
        // the selected employee, then the current operator if role 2 or store manager, else an
        // empty value.
        if (!isStore) {
            //如果是员工登入,则改变operatorId
            String operate = "";
            if (employeeInfo != null && !TextUtils.isEmpty(employeeInfo.getOperatorId() + "")) {
                //根据选择的员工获取
                operate = employeeInfo.getOperatorId() + "";
            } else if (operatorInfo.role == 2 || operatorInfo.isStoreManager()) {
                //登入人为员工或者店长
                operate = operatorInfo.operatorId;
            }
            parameters.put("operatorId", operate);
        }

        parameters.put("orderType", "-1");

        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().receiptData(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<ReceiptDataInfo>() {
            @Override
            public void onNext(ReceiptDataInfo reportWeekInfo) {
                closeLoading();
                if (reportWeekInfo.succeed()) {
                    if (isViewAttached() && !TextUtils.isEmpty(reportWeekInfo.getReceiptData())) {
                        ReceiptDataDetailsInfo mShiftList = new Gson()
                                .fromJson(reportWeekInfo.getReceiptData(), ReceiptDataDetailsInfo.class);
                        getView().getReceiptDataSuccess(mShiftList, isStore);
                    }
                } else {
                    getView().onTradeError(reportWeekInfo.code, reportWeekInfo.msg);
                }
            }
        });
    }

    //根据班次下一个时间进行查询 position: 0-结束时间为23:59:59 1-开始时间为00:00:00
    public void nextDayTrade(EmployeeInfo employeeInfo, String beginDateTime, String endDateTime, int position, int type) {
        // Queries one side of a shift that crosses midnight. Position 0 clamps the end to 235959
        // so the first day runs to end of day. Position 1 clamps the begin to 000000 so the next
        // day starts at midnight. Any other position keeps both given times.
        showLoading();
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("beginDate", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("endDate", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));

        // Example: with position 1, a begin of ...220000 on the following date becomes beginTime
        // 000000, while the end time still comes from endDateTime.
        if (position == 1) {
            parameters.put("beginTime", "000000");
        } else {
            parameters.put("beginTime", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "HHmmss"));
        }

        if (position == 0) {
            //这个班次的结束时间应该是23:59:59
            parameters.put("endTime", "235959");
        } else {
            parameters.put("endTime", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "HHmmss"));
        }

        // Unlike trade, the operator filter here is switched on by type == 1 instead of a store
        // flag. The fallback rules are the same.
        if (type == 1) {
            //如果是员工登入,则改变operatorId
            String operate = "";
            if (employeeInfo != null && !TextUtils.isEmpty(employeeInfo.getOperatorId() + "")) {
                //根据选择的员工获取
                operate = employeeInfo.getOperatorId() + "";
            } else if (operatorInfo.role == 2 || operatorInfo.isStoreManager()) {
                //登入人为员工或者店长
                operate = operatorInfo.operatorId;
            }
            parameters.put("operatorId", operate);
        }

        parameters.put("orderType", "-1");

        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().receiptData(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<ReceiptDataInfo>() {
            @Override
            public void onNext(ReceiptDataInfo reportWeekInfo) {
                if (reportWeekInfo.succeed()) {
                    if (isViewAttached()) {
                        // The begin and end are rebuilt from the map instead of the method
                        // arguments, so the clamped 000000 or 235959 values are what get written
                        // back as display times.
                        String beginDateTime = parameters.get("beginDate") + parameters.get("beginTime");
                        String endDateTime = parameters.get("endDate") + parameters.get("endTime");
                        if (reportWeekInfo != null) {
                            reportWeekInfo.beginTime = TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                            reportWeekInfo.endTime = TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                        }

                        if (!TextUtils.isEmpty(reportWeekInfo.getReceiptData())) {
                            ReceiptDataDetailsInfo mShiftList = new Gson()
                                    .fromJson(reportWeekInfo.getReceiptData(), ReceiptDataDetailsInfo.class);
                            // The position is passed back so that the view knows which half of the
                            // split shift this result belongs to.
                            getView().onNextDayTrade(mShiftList, position);
                        }
                    }
                } else {
                    getView().onTradeError(reportWeekInfo.code, reportWeekInfo.msg);
                }
                // closeLoading runs after the view callback in both the success and the failure
                // branch.
                closeLoading();
            }
        });
    }

    /**
     * Builds a recharge statistics query for a time window. It adds appId and merchantCode from
     * the current operator, and when type is 1 it filters by the given operatorId or falls back to
     * the current operator for roles 2 and 3.
     */
    private void onNextRecharge(String operatorId, String beginDateTime, String endDateTime, int position, int type) {
        showLoading();
        HashMap<String, String> parameters = initParameters();
        parameters.put("beginDate", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("endDate", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("beginTime", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "HHmmss"));
        parameters.put("endTime", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "HHmmss"));
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operatorInfo.appId);
        parameters.put("merchantCode", operatorInfo.merchantCode);

        if (type == 1) {
            if (!TextUtils.isEmpty(operatorId)) {
                parameters.put("operatorId", operatorId);
            } else if (operatorInfo.role == 2 || operatorInfo.role == 3) {
                //登入人为员工或者店长
                parameters.put("operatorId", operatorInfo.operatorId);
            }
        }

        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().recharge(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<RechargeInfo>() {
            @Override
            public void onNext(RechargeInfo rechargeInfo) {
                closeLoading();
                // On a successful response only the loading indicator is closed; no view callback
                // is made.
                if (rechargeInfo.isSucceed()) {
                    isViewAttached();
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
     * Fetches trade statistics for one staff member's shift window and returns them to the view
     * tagged with the caller's position.
     */
    public void selectShiftStaff(String beginDateTime, String endDateTime, String operatorId, int position) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("beginDate", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("endDate", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "yyyyMMdd"));
        parameters.put("beginTime", TimeUtils.timeToTime(beginDateTime, "yyyyMMddHHmmss", "HHmmss"));
        parameters.put("endTime", TimeUtils.timeToTime(endDateTime, "yyyyMMddHHmmss", "HHmmss"));
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operatorInfo.appId);
        // An explicit operatorId wins. Otherwise roles 2 and 3 are scoped to themselves, and any
        // other role sends no operatorId, which leaves the query unscoped.
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
        } else if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            //登入人为员工或者店长
            parameters.put("operatorId", operatorInfo.operatorId);
        }

        parameters.put("orderType", "-1");
        // The parameters are logged before putSign, so the log shows the map without whatever the
        // signing step adds.
        LogUtils.e("请求的参数是:" + new Gson().toJson(parameters));
        putSign(parameters);
        showLoading();
        ApiFactory.getInstance().getStatisticsApi().trade(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<StatisticsInfo>() {
            @Override
            public void onNext(StatisticsInfo statisticsInfo) {
                // Only successful responses reach addShiftStaff. Failures and errors produce no
                // view callback here.
                if (statisticsInfo.isSucceed()) {
                    LogUtils.e("接口返回的数据是:" + statisticsInfo.toString());
                    getView().addShiftStaff(statisticsInfo, position);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Re-queries receipt data for an existing shift record. The record's yyyy-MM-dd HH:mm:ss
     * sign-in and sign-out strings are converted into the yyyyMMdd and HHmmss fields the API
     * expects.
     */
    public void trade(StatisticsBean item) {
        String beginDateTime = TimeUtils.timeToTime(item.signInTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        String endDateTime = TimeUtils.timeToTime(item.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        String beginTime = TimeUtils.timeToTime(item.signInTime, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        String endTime = TimeUtils.timeToTime(item.signOutTime, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        // This overload builds its own map instead of calling initParameters, adding a random
        // value and appId itself before signing.
        HashMap<String, String> parameters = new HashMap<>(10);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        parameters.put("beginDate", beginDateTime);
        parameters.put("endDate", endDateTime);
        parameters.put("beginTime", beginTime);
        parameters.put("endTime", endTime);
        // merchantCode and operatorId come from the record and are sent only when present, so a
        // record without a cashier is queried at merchant scope.
        if (!TextUtils.isEmpty(item.merchantCode)) {
            parameters.put("merchantCode", item.merchantCode);
        }
        if (!TextUtils.isEmpty(item.cashierId)) {
            parameters.put("operatorId", item.cashierId);
        }
        parameters.put("orderType", "-1");

        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().receiptData(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<ReceiptDataInfo>() {
            @Override
            public void onNext(ReceiptDataInfo reportWeekInfo) {
                if (reportWeekInfo.succeed()) {
                    if (isViewAttached() && !TextUtils.isEmpty(reportWeekInfo.getReceiptData())) {
                        ReceiptDataDetailsInfo mShiftList = new Gson()
                                .fromJson(reportWeekInfo.getReceiptData(), ReceiptDataDetailsInfo.class);
                        // The result is always reported with isStore false, whatever scope the
                        // record had.
                        getView().getReceiptDataSuccess(mShiftList, false);
                    }
                } else {
                    getView().onTradeError(reportWeekInfo.code, reportWeekInfo.msg);
                }
            }
        });
    }

    /**
     * Saves a handover covering signInTime to signOutTime for the given operator, or for the
     * current operator when the caller is role 2 or 3.
     */
    public void save(String signInTime, String signOutTime, String operatorId, boolean isUpload) {
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
        } else if (operatorInfo.role == 2 || operatorInfo.role == 3) {
            //登入人为员工或者店长
            parameters.put("operatorId", operatorInfo.operatorId);
        }
        parameters.put("signInTime", signInTime);
        parameters.put("signOutTime", signOutTime);
        putSign(parameters);
        showLoading();
        ApiFactory.getInstance().getShiftApi().save(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo baseInfo) {
                String shiftTime = signInTime;
                isRefreshSaveShift = false;
                // Only on success, and only when isUpload is set, does the local operator's
                // shiftTime become signOutTime and get written back to GreenDB. That stored value
                // marks where the next shift starts.
                if (baseInfo.isSucceed()) {
                    if (isUpload) {
                        shiftTime = signOutTime;
                        operatorInfo.shiftTime = shiftTime;
                        XjlApp.app.mGreenDB.insertOrReplaceOperator(operatorInfo);
                    }

                    getView().onSave();
                }
                closeLoading();
            }
        });
    }

    /**
     * Sends a shift record's window and cashier to the shift API's flyingGoose call. The response
     * outcome is not passed back to the view.
     */
    public void flyingGoosePrint(StatisticsBean bean) {
        HashMap<String, String> parameters = initParameters();
        if (!TextUtils.isEmpty(bean.cashierId)) {
            parameters.put("operatorId", bean.cashierId);
        }

        // If any conversion throws, the keys after it stay out of the map and the request is still
        // signed and sent with what was put so far.
        try {
            parameters.put("beginDate", TimeUtils.timeToTime(bean.signInTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            parameters.put("endDate", TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"));
            parameters.put("beginTime", TimeUtils.timeToTime(bean.signInTime, "yyyy-MM-dd HH:mm:ss", "HHmmss"));
            parameters.put("endTime", TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "HHmmss"));
        } catch (Exception e) {
            Log.e("TAG", "转换错误");
        }
        putSign(parameters);
        ApiFactory.getInstance().getShiftApi().flyingGoose(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo baseInfo) {
                baseInfo.isSucceed();
            }
        });
    }

    /**
     * Updated by getShiftRecordList when the response carries a parsable merchantMemberBalance.
     * Otherwise it keeps its previous value, starting at 0.0.
     */
    double merchantMemberBalance;
    /**
     * Finds the most relevant past shift record ending at signOutTime and reports it, or null, to
     * onGetShiftRecordSuccess. It reads the raw body so that it can look at both code and
     * merchantMemberBalance.
     */
    public void getShiftRecordList(String operatorId, String signOutTime) {
        showLoading();
        HashMap<String, String> parameters = initParameters();
        // The lower bound is computed by TimeUtils.calculateTime relative to now, in the same
        // yyyyMMddHHmmss format as the other times.
        parameters.put("signInTime", TimeUtils.calculateTime(-15, "yyyyMMddHHmmss"));
        parameters.put("signOutTime", signOutTime);
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
        }
        putSign(parameters);
        ApiFactory.getInstance().getShiftApi().queryResponse(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                closeLoading();

                StatisticsBean bean = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String code = jsonObject.getString("code");
                    // Any code other than SUCCESS leaves bean null, and the view is still called
                    // with null below.
                    if ("SUCCESS".equals(code)) {
                        Type type = new TypeToken<List<StatisticsBean>>() {
                        }.getType();
                        List<StatisticsBean> shiftList = ApiFactory.getInstance().getGson()
                                .fromJson(jsonObject.getString("shiftLogs"), type);
                        if (shiftList != null && shiftList.size() > 0) {
                            OperatorInfo latestOperator = XjlApp.app.mGreenDB.queryLatestOperator();
                            // The list is put into StatisticsBean's natural order before picking,
                            // so "first" means first in that ordering.
                            Collections.sort(shiftList);
                            //操作员ID为空时，取第一条无收银员或属于当前登录用户的记录
                            if (TextUtils.isEmpty(operatorId)) {
                                for (StatisticsBean itemBean : shiftList) {
                                    if (TextUtils.isEmpty(itemBean.cashierId) || itemBean.cashierId.equals(latestOperator.operatorId)) {
                                        bean = itemBean;
                                        break;
                                    }
                                }
                            } else {
                                //传了operatorId时直接取第一个
                                bean = shiftList.get(0);
                            }
                        }
                        // The balance is parsed only when the key exists and its string is
                        // non-empty. A parse failure is logged and leaves the field unchanged.
                        if (jsonObject.has("merchantMemberBalance")) {
                            if (!TextUtils.isEmpty( jsonObject.getString("merchantMemberBalance"))){
                                try {
                                    merchantMemberBalance = Double.parseDouble( jsonObject.getString("merchantMemberBalance"));
                                } catch (Exception e) {
                                    LogUtils.e(e);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after any parse exception too, so the view always gets exactly one
                // result from onNext, possibly null.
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
                // On a network or stream error the view still gets a null record, so the screen
                // can continue.
                getView().onGetShiftRecordSuccess(null);
                closeLoading();
            }
        });
    }

    /**
     * Step one of a batch handover for the operator at this position. It looks up that operator's
     * latest shift record in the window and then saves a new shift starting where that record
     * ended.
     */
    public void lineUpShift(final int position, final String operatorId, final String mEndDate, final String startDefaultDate, final String operatorIds) {
        showLoading("第" + position + "位正在交班...");
        HashMap<String, String> parameters = initParameters();
        parameters.put("signInTime", startDefaultDate);
        parameters.put("signOutTime", mEndDate);
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
        }
        putSign(parameters);
        ApiFactory.getInstance().getShiftApi().queryResponse(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                closeLoading();
                // Record selection follows the same rules as getShiftRecordList; this method does
                // not read merchantMemberBalance.
                StatisticsBean bean = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String code = jsonObject.getString("code");
                    if ("SUCCESS".equals(code)) {
                        Type type = new TypeToken<List<StatisticsBean>>() {
                        }.getType();
                        List<StatisticsBean> shiftList = ApiFactory.getInstance().getGson()
                                .fromJson(jsonObject.getString("shiftLogs"), type);
                        if (shiftList != null && shiftList.size() > 0) {
                            OperatorInfo latestOperator = XjlApp.app.mGreenDB.queryLatestOperator();
                            Collections.sort(shiftList);
                            //操作员ID为空时，取第一条无收银员或属于当前登录用户的记录
                            if (TextUtils.isEmpty(operatorId)) {
                                for (StatisticsBean itemBean : shiftList) {
                                    if (TextUtils.isEmpty(itemBean.cashierId) || itemBean.cashierId.equals(latestOperator.operatorId)) {
                                        bean = itemBean;
                                        break;
                                    }
                                }

                            } else {
                                //传了operatorId时直接取第一个
                                bean = shiftList.get(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: a record signed out at "... 18:30:00" gives a start ending in 183000 in
                // yyyyMMddHHmmss form. With no record, or an empty sign-out, startDefaultDate is
                // used.
                String startTime = "";
                if (bean != null && !TextUtils.isEmpty(bean.signOutTime)) {
                    startTime = TimeUtils.timeToTime(bean.signOutTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                }
                //以最后一条交接班的签退时间作为开始时间，为空则使用startDefaultDate
                startTime = TextUtils.isEmpty(startTime) ? startDefaultDate : startTime;
                lineUpSave(position, startTime, mEndDate, operatorId, operatorIds);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup still moves on to the save with startDefaultDate, so one failure
                // does not stop the batch.
                super.onError(e);
                closeLoading();
                lineUpSave(position, startDefaultDate, mEndDate, operatorId, operatorIds);
            }
        });
    }

    /**
     * Step two of a batch handover. It saves the shift and then returns control to the view with
     * lineUpNext(position), both on a response and on an error.
     */
    private void lineUpSave(final int position, String startTime, String mEndDate, String operatorId, String operatorIds) {
        showLoading();
        HashMap<String, String> parameters = initParameters();
        // isBatch is sent only together with a specific operatorId, so a save without one is sent
        // as a plain save.
        if (!TextUtils.isEmpty(operatorId)) {
            parameters.put("operatorId", operatorId);
            parameters.put("isBatch", "1");
        }

        // The full operatorIds list is attached only to position 0, the first step of the batch.
        if (position == 0) {
            parameters.put("operatorIds", operatorIds);
        }
        parameters.put("signInTime", startTime);
        parameters.put("signOutTime", mEndDate);
        putSign(parameters);
        ApiFactory.getInstance().getShiftApi().save(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo baseInfo) {
                // lineUpNext is called whatever the response says, so the batch advances even when
                // the server rejects the save.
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
                getView().lineUpNext(position);
            }
        });
    }

    /**
     * Loads the merchant's employees and keeps only those whose status is 1. It signs the map
     * itself with the operator's key instead of using putSign.
     */
    public void getEmployeeList() {
        showLoading("正在加载", false);
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("appId", info.getAppId());
        parameters.put("random", "" + new Random().nextInt());
        parameters.put("merchantCode", info.getMerchantCode());
        // The sign is computed after appId, random and merchantCode are in the map and is then
        // stored under the sign key itself.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, info.key));
        ApiFactory.getInstance().getEmployeeApi().employeeList2(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
            @Override
            public void onNext(BasePageInfo<EmployeeInfo> employeeInfo) {
                closeLoading();
                List<EmployeeInfo> list = new ArrayList<>();
                // An empty list and a failed response both show the server message as a toast. The
                // view still receives the filtered list, which may be empty.
                if (employeeInfo.isSucceed()) {
                    if (employeeInfo.employeeList != null && employeeInfo.employeeList.size() > 0) {
                        for (EmployeeInfo item : employeeInfo.employeeList) {
                            if (item.status == 1) {
                                list.add(item);
                            }
                        }
                    } else {
                        showToast(employeeInfo.msg);
                    }
                } else {
                    showToast(employeeInfo.msg);
                }
                getView().onGetEmployeeList(list);
            }

            @Override
            public void onError(Throwable e) {
                // On an error only the indicator is closed, and onGetEmployeeList is not called.
                super.onError(e);
                closeLoading();
            }
        });
    }

    /**
     * Callbacks this presenter uses to push results to the screen; each is called on the main
     * thread.
     */
    public interface IShiftOilView extends IView {
        /**
         * Receives parsed receipt statistics from either trade overload or tradeBatch. isStore
         * tells whether the query was unscoped by operator.
         */
        void getReceiptDataSuccess(ReceiptDataDetailsInfo reportWeekInfo, boolean isStore);

        /**
         * Receives the selected shift record, or null when none matched or the request failed.
         */
        void onGetShiftRecordSuccess(StatisticsBean shiftLogItemList);

        /**
         * Receives one half of a midnight-split query. position 0 is the part up to 235959 and 1
         * is the part from 000000.
         */
        void onNextDayTrade(ReceiptDataDetailsInfo reportWeekInfo, int position);

        void onSave();

        /**
         * Receives trade statistics for the staff member at the given position.
         */
        void addShiftStaff(StatisticsInfo statisticsInfo, int position);

        void onGetEmployeeList(List<EmployeeInfo> employeeInfos);

        /**
         * Called after each batch save attempt, successful or not, with the position just
         * processed.
         */
        void lineUpNext(int position);

        /**
         * Receives the server's code and message when a receipt query responds without success.
         */
        void onTradeError(String code, String msg);
    }
}
