/*
 * Builds signed request parameters for today's statistics (trade totals, recharge totals,
 * repurchase rate and new member count) and sends each request on the RxJava io scheduler,
 * handling the reply on the Android main thread. Successful replies go to the attached
 * TodayDataView. The first three requests pick their time window from a saved interval setting and
 * write it into the shared fields mBeginTime, mEndTime, beginDate and endDate before reading them
 * back as parameters. getLastShift sets those same fields from the latest shift or the login time
 * and then calls trade and recharge. Those two keep its window only when the saved interval state
 * is not empty, "1" or "2", because in those cases they recompute the fields.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RepurchaseRateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SimpleDateFormatUtil;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The presenter keeps no per-request state of its own apart from merchantCodes; the time fields
 * and mMerchantCode live in XjlShhtPresenter and are overwritten by each request.
 */
public class TodayDataPresenter extends XjlShhtPresenter<TodayDataPresenter.TodayDataView> {

    /**
     * View callbacks, each invoked on the main thread and only for a reply the method treats as
     * successful.
     */
    public interface TodayDataView extends IView {
        void onTrade(StatisticsInfo statisticsInfo);

        void onRecharge(RechargeInfo.RechargeStatisticsBean info);

        void onNewMemberCount(String newMemberCount);

        void getRepurchaseRateData(RepurchaseRateInfo info);
    }

    /**
     * Comma-joined group of merchant codes that callers set. trade and newMemberCount read it only
     * for headquarters employees. It starts empty, so no group parameter is sent until a caller
     * assigns it.
     */
    public String merchantCodes="";
    /**
     * Queries trade statistics for the selected window and merchant scope, using the AB endpoint
     * when the operator's isAB is "1".
     */
    public void trade() {
        HashMap<String, String> parameter = initParameters();

        // The interval state is read from SPUtils under a key that StatisticalIntervalActivity
        // supplies, so whatever that screen saved controls the window here.
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState());

        // With no saved state, or state "1", the window is the whole current day, from 000000 to
        // 235959 today.
        if (TextUtils.isEmpty(intervalState) || "1".equals(intervalState)) {
            mBeginTime = "000000";
            mEndTime = "235959";
            beginDate = TimeUtils.currentTime("yyyyMMdd");
            endDate = TimeUtils.currentTime("yyyyMMdd");
        } else if ("2".equals(intervalState)) {
            String intervalTime = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalTime());

            // A missing saved range falls back to 00:00-06:00.
            if (TextUtils.isEmpty(intervalTime)){
                intervalTime = "00:00-06:00";
            }
            // The range must have the form H:mm-H:mm. Any other form makes the split or
            // Integer.parseInt below throw, and trade does not catch that.
            String[] systemTimeSection = intervalTime.split("-");

            String startTime = systemTimeSection[0];
            String endTime = systemTimeSection[1];

            int startHour = Integer.parseInt(startTime.split(":")[0]);
            int startMinute = Integer.parseInt(startTime.split(":")[1]);
            int endHour = Integer.parseInt(endTime.split(":")[0]);
            int endMinute = Integer.parseInt(endTime.split(":")[1]);

            // Hours and minutes are zero-padded and the seconds are fixed at 00, so "9:05-17:30"
            // gives mBeginTime 090500 and mEndTime 173000.
            mBeginTime = String.format("%02d", startHour) + String.format("%02d", startMinute) + "00";
            mEndTime = String.format("%02d", endHour) + String.format("%02d", endMinute) + "00";

            SimpleDateFormatUtil.getDateFormatDate(mBeginTime, "HHmmss");
            SimpleDateFormatUtil.getDateFormatDate(mEndTime, "HHmmss");

            beginDate = TimeUtils.currentTime("yyyyMMdd");

            Calendar calendar = Calendar.getInstance();
            // A range whose end is not after its start is taken to cross midnight, so endDate
            // becomes tomorrow. For example, 22:00-06:00 runs from 22:00 today to 06:00 tomorrow.
            // An equal start and end, such as 08:00-08:00, also spans a full day into tomorrow.
            if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                calendar.add(Calendar.DATE, 1);
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            } else {
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            }

        }

        parameter.put("beginTime", mBeginTime);
        parameter.put("endTime", mEndTime);
        parameter.put("beginDate", beginDate);
        parameter.put("endDate", endDate);

        parameter.put("orderType", "-1");
        parameter.put("customizeType", "1");

        /**
         * 加入分组数据
         */
        if(queryLatestOperator().isHeadquartersEmployee()){
            // For headquarters employees, a non-empty group replaces whatever merchantCode
            // initParameters supplied. With no group set, that default merchantCode is sent
            // unchanged.
            if(!TextUtils.isEmpty(merchantCodes)){
                parameter.remove("merchantCode");
                parameter.put("groupMerchantCodes", merchantCodes);
            }

        }else{
            // A selected mMerchantCode overrides the default. A headquarters operator then has
            // merchantCode removed entirely, including the one just put, and an employee is
            // narrowed to their own operatorId.
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameter.put("merchantCode", mMerchantCode);
            }

            if (queryLatestOperator().isHeadquarters()) {
                parameter.remove("merchantCode");
            }
            if(queryLatestOperator().isEmployee()){
                parameter.put("operatorId", queryLatestOperator().operatorId);

            }
        }

        // The AB branch always adds operatorId, whatever role set or skipped it above.
        if("1".equals(queryLatestOperator().isAB)){
            parameter.put("operatorId",queryLatestOperator().operatorId);
            // putSign runs only after every parameter is in the map, so each one added above is
            // present when the signature step sees the map.
            putSign(parameter);
            ApiFactory.getInstance().getStatisticsApi().tradeAB(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo tradeInfo) {
                            // Unsuccessful replies, and replies that arrive after the view is
                            // gone, are dropped without any callback.
                            if (tradeInfo.succeed() && getView() != null) {
                                getView().onTrade(tradeInfo);
                            }
                        }
                    });

        }else {
            putSign(parameter);
            ApiFactory.getInstance().getStatisticsApi().trade(parameter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo tradeInfo) {
                            if (tradeInfo.succeed() && getView() != null) {
                                getView().onTrade(tradeInfo);
                            }
                        }
                    });
        }
    }

    /**
     * Finds the operator's most recent shift in a query window and uses its sign-out time as the
     * start of the trade and recharge window, ending now.
     */
    public void getLastShift() {
        HashMap<String, String> parameter = initParameters();
        // The shift query covers from an offset of -7 (by TimeUtils.calculateTime) back from now
        // up to the current moment, both as yyyyMMddHHmmss.
        String begin = TimeUtils.calculateTime(-7, "yyyyMMddHHmmss");
        String end = TimeUtils.currentTime("yyyyMMddHHmmss");
        parameter.put("signInTime", begin);
        parameter.put("signOutTime", end);

        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // Operators with role 2 are limited to their own shifts through operatorId. Other roles
        // send no operatorId here.
        if (operator.role == 2) {
            parameter.put("operatorId", operator.operatorId);
        }
        putSign(parameter);
        ApiFactory.getInstance().getShiftApi().queryResponse(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject = null;
                        StatisticsBean latestShift = null;
                        try {
                            // Any parse failure, or a code other than SUCCESS, leaves latestShift
                            // null, and the window then starts at the stored login time.
                            jsonObject = new JSONObject(responseBody.string());
                            if ("SUCCESS".equals(jsonObject.getString("code"))) {
                                Type collectsType = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                List<StatisticsBean> shifts = ApiFactory.getInstance().getGson().fromJson(jsonObject.getString("shiftLogs"), collectsType);
                                if (shifts != null && shifts.size() > 0) {
                                    XjlApp.app.mGreenDB.queryLatestOperator();

                                    // The list is ordered by StatisticsBean's own compareTo, and
                                    // the first element of that order is used as the latest shift.
                                    Collections.sort(shifts);
                                    latestShift = shifts.get(0);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {

                            String begin;
                            // A shift with no sign-out time is treated the same as no shift, so
                            // the window falls back to the login time. That time is stored in
                            // SPUtils as epoch milliseconds under key_login_time.
                            if (latestShift != null && !TextUtils.isEmpty(latestShift.signOutTime)) {
                                begin = latestShift.signOutTime;
                            } else {
                                // A missing or non-numeric login time makes parseLong throw into
                                // the empty catch below, and then neither trade nor recharge is
                                // called.
                                begin = simpleDateFormat.format(new Date(Long.parseLong(SPUtils.get(XjlApp.getApplication(), "key_login_time"))));
                            }

                            String curTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

                            // Both strings are in yyyy-MM-dd HH:mm:ss form, so the date part loses
                            // its dashes and the time part loses its colons. For example, a time
                            // of 08:30:15 becomes 083015.
                            beginDate = begin.split(" ")[0].replaceAll("-", "");
                            endDate = curTime.split(" ")[0].replaceAll("-", "");
                            mBeginTime = begin.split(" ")[1].replaceAll(":", "");
                            mEndTime = curTime.split(" ")[1].replaceAll(":", "");

                            // Both requests read the shared fields just set, but only when the
                            // saved interval state leaves them untouched.
                            trade();
                            recharge();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Queries recharge statistics for the same interval-based window as trade, with its own
     * merchant-scope rules.
     */
    public void recharge() {
        HashMap<String, String> parameter = initParameters();


        // This repeats the interval logic in trade, including the 00:00-06:00 default and the
        // next-day rollover when the end is not after the start.
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState());

        if (TextUtils.isEmpty(intervalState) || "1".equals(intervalState)) {
            mBeginTime = "000000";
            mEndTime = "235959";
            beginDate = TimeUtils.currentTime("yyyyMMdd");
            endDate = TimeUtils.currentTime("yyyyMMdd");
        } else if ("2".equals(intervalState)) {
            String intervalTime = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalTime());

            if (TextUtils.isEmpty(intervalTime)){
                intervalTime = "00:00-06:00";
            }
            String[] systemTimeSection = intervalTime.split("-");

            String startTime = systemTimeSection[0];
            String endTime = systemTimeSection[1];

            int startHour = Integer.parseInt(startTime.split(":")[0]);
            int startMinute = Integer.parseInt(startTime.split(":")[1]);
            int endHour = Integer.parseInt(endTime.split(":")[0]);
            int endMinute = Integer.parseInt(endTime.split(":")[1]);

            mBeginTime = String.format("%02d", startHour) + String.format("%02d", startMinute) + "00";
            mEndTime = String.format("%02d", endHour) + String.format("%02d", endMinute) + "00";

            SimpleDateFormatUtil.getDateFormatDate(mBeginTime, "HHmmss");
            SimpleDateFormatUtil.getDateFormatDate(mEndTime, "HHmmss");

            beginDate = TimeUtils.currentTime("yyyyMMdd");

            Calendar calendar = Calendar.getInstance();
            if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                calendar.add(Calendar.DATE, 1);
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            } else {
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            }

        }

        // Parameter order does not matter; only the final map contents are signed and sent.
        parameter.put("beginDate", beginDate);
        parameter.put("endDate", endDate);
        parameter.put("beginTime", mBeginTime);
        parameter.put("endTime", mEndTime);

        /**
         * 加入分组数据
         */

        if (UIUtils.isEmpty(mMerchantCode)) {
            // With no merchant selected, a headquarters operator first drops the default
            // merchantCode, and the saved code list may then add one back.
            if (isHeadquarters()) {
                parameter.remove("merchantCode");
            }
            // This local shadows the merchantCodes field, so recharge uses the list saved under
            // key_merchantCodes, not the value assigned by callers.
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if(!TextUtils.isEmpty(merchantCodes)){

                // A value without a comma is sent as a single merchantCode, so "A01" gives
                // merchantCode=A01. A value such as "A01,A02" goes into groupMerchantCodes, and
                // merchantCode is removed.
                if(merchantCodes.indexOf(",")==-1){
                    parameter.put("merchantCode", merchantCodes);
                }else{
                    parameter.put("groupMerchantCodes", merchantCodes);
                    parameter.remove("merchantCode");
                }

            }

        } else {
            // A selected mMerchantCode follows the same comma rule, so a comma-joined selection is
            // sent as a group.
            if(mMerchantCode.indexOf(",")==-1){
                parameter.put("merchantCode", mMerchantCode);
            }else{
                parameter.put("groupMerchantCodes", mMerchantCode);
                parameter.remove("merchantCode");
            }

        }
        putSign(parameter);
        ApiFactory.getInstance().getStatisticsApi().recharge(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeInfo>() {
                    @Override
                    public void onNext(RechargeInfo info) {
                        // Only the nested rechargeStatistics object reaches the view, and only
                        // when the reply succeeded and the view is still attached.
                        if (info.isSucceed() && isViewAttached()) {
                            getView().onRecharge(info.rechargeStatistics);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Queries the repurchase rate, showing the loading indicator until a reply arrives.
     */
    public void getRepurchaseRate() {
        showLoading();
        HashMap<String, String> parameter = initParameters();

        // The window is computed exactly as in trade and recharge and is stored into the same
        // shared fields.
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState());

        if (TextUtils.isEmpty(intervalState) || "1".equals(intervalState)) {
            mBeginTime = "000000";
            mEndTime = "235959";
            beginDate = TimeUtils.currentTime("yyyyMMdd");
            endDate = TimeUtils.currentTime("yyyyMMdd");
        } else if ("2".equals(intervalState)) {
            String intervalTime = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalTime());

            if (TextUtils.isEmpty(intervalTime)){
                intervalTime = "00:00-06:00";
            }
            String[] systemTimeSection = intervalTime.split("-");

            String startTime = systemTimeSection[0];
            String endTime = systemTimeSection[1];

            int startHour = Integer.parseInt(startTime.split(":")[0]);
            int startMinute = Integer.parseInt(startTime.split(":")[1]);
            int endHour = Integer.parseInt(endTime.split(":")[0]);
            int endMinute = Integer.parseInt(endTime.split(":")[1]);

            mBeginTime = String.format("%02d", startHour) + String.format("%02d", startMinute) + "00";
            mEndTime = String.format("%02d", endHour) + String.format("%02d", endMinute) + "00";

            SimpleDateFormatUtil.getDateFormatDate(mBeginTime, "HHmmss");
            SimpleDateFormatUtil.getDateFormatDate(mEndTime, "HHmmss");

            beginDate = TimeUtils.currentTime("yyyyMMdd");

            Calendar calendar = Calendar.getInstance();
            if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                calendar.add(Calendar.DATE, 1);
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            } else {
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            }

        }

        // Date and time are joined and reformatted into one timestamp. For example, beginDate plus
        // 000000 becomes yyyy-MM-dd 00:00:00, and this endpoint takes startTime and endTime
        // instead of separate date fields.
        String beginDateString = TimeUtils.timeToTime(beginDate + mBeginTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        String endDateString = TimeUtils.timeToTime(endDate + mEndTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        parameter.put("startTime", beginDateString);
        parameter.put("endTime", endDateString);
        OperatorInfo q = queryLatestOperator();
        // The default merchantCode is always cleared first. Operators that are neither
        // headquarters nor head get their own merchantCode back, and a selected mMerchantCode
        // overrides both.
        parameter.remove("merchantCode");
        if (null != q && !q.isHeadquarters() && !q.isHead()) {
            parameter.put("merchantCode", queryLatestOperator().merchantCode);
        }
        if (!TextUtils.isEmpty(mMerchantCode)) {
            parameter.put("merchantCode", mMerchantCode);
        }
        putSign(parameter);
        ApiFactory.getInstance().getStatisticsApi().getRepurchaseRate(parameter).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RepurchaseRateInfo>() {
                    @Override
                    public void onNext(RepurchaseRateInfo repurchaseRateInfo) {
                        // The indicator is closed before the success check, so it is hidden even
                        // for an unsuccessful reply.
                        closeLoading();


                        if (repurchaseRateInfo.succeed()) {
                            getView().getRepurchaseRateData(repurchaseRateInfo);
                        }
                    }
                });
    }


    /**
     * Requests today's new member count. It always covers only the current date and ignores the
     * saved interval setting.
     */
    public void newMemberCount(){
        HashMap<String, String> parameter = initParameters();

        /**
         * 加入分组数据
         */
        if(queryLatestOperator().isHeadquartersEmployee()){
            if(!TextUtils.isEmpty(merchantCodes)){
                parameter.remove("merchantCode");
                parameter.put("groupMerchantCodes", merchantCodes);
            }

        }else{
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameter.put("merchantCode", mMerchantCode);
            }

            if (queryLatestOperator().isHeadquarters()) {
                parameter.remove("merchantCode");
            }
        }

        String curDate = TimeUtils.currentTime("yyyyMMdd");

        parameter.put("beginDate", curDate);
        parameter.put("endDate", TimeUtils.currentTime("yyyyMMdd"));
        putSign(parameter);
        ApiFactory.getInstance().getStatisticsApi().newMemberCountResponse(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResponseBody>(){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The raw body is parsed by hand, and count is read as a string.
                            // Malformed JSON or a missing count is caught and printed, and the
                            // view gets no callback.
                            JsonObject jsonObject = new JsonParser().parse(responseBody.string()).getAsJsonObject();

                            String count = jsonObject.getAsJsonPrimitive("count").getAsString();

                            if(isViewAttached()){
                                getView().onNewMemberCount(count);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
