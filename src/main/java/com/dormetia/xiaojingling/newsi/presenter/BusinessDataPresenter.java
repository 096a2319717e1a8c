/*
 * Loads trading statistics, paid-member statistics and a repurchase rate for a day or date range
 * and hands each result to its own view callback. The two setters split "yyyy-MM-dd HH:mm:ss"
 * strings into yyyyMMdd dates and HHmmss times kept in fields. getTradeByDate then picks
 * yesterday, today or the stored range; trade also fires the paid-member request, and
 * getRepurchaseRate runs alongside. Merchant scope comes from mMerchantCode, otherwise from the
 * stored key_merchantCodes list, and a comma-separated list is sent as groupMerchantCodes instead
 * of merchantCode.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RepurchaseRateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 经营数据
 */

public class BusinessDataPresenter extends XjlShhtPresenter<BusinessDataPresenter.IBusinessDataView> {
    /**
     * Dates in yyyyMMdd; null until a setter runs, and types 1 and 2 send nothing while either is
     * empty.
     */
    private String mBeginDate;
    private String mEndDate;
    /**
     * HHmmss times defaulting to the whole day; today and yesterday queries also use them, so
     * times left by setTradeDate carry over to those queries.
     */
    private String mBeginTime = "000000";
    private String mEndTime = "235959";

    public void setTradeDateAllDay(String dateTime) {
        // Begin and end both come from the same input, so the range is that single day with the
        // full-day times restored.
        mBeginDate = TimeUtils.timeToTime(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mBeginTime = "000000";
        mEndTime = "235959";
    }

    public void setTradeDate(String beginDate, String endDate, boolean isEndOfDay) {
        mBeginDate = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mBeginTime = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        // With isEndOfDay the end time is forced to 235959; otherwise an end of 14:30:00 gives
        // 143000.
        mEndTime = isEndOfDay ? "235959" : TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
    }

    /**
     * -1 selects yesterday, 0 today, and 1 and 2 both use the stored range; any other value sends
     * no request.
     */
    public void getTradeByDate(int type) {
        if (type == -1) {
            yesterdayTrade();
            getRepurchaseRate(getYesterdayDate(), getYesterdayDate());
        } else if (type == 0) {
            todayTrade();
            getRepurchaseRate(getTodayDate(), getTodayDate());
        } else if (type == 1) {
            if (!UIUtils.isEmpty(mBeginDate) && !UIUtils.isEmpty(mEndDate)) {
                trade(mBeginDate, mEndDate);
                getRepurchaseRate(mBeginDate, mEndDate);
            }
        } else if (type == 2) {
            if (!UIUtils.isEmpty(mBeginDate) && !UIUtils.isEmpty(mEndDate)) {
                trade(mBeginDate, mEndDate);
                getRepurchaseRate(mBeginDate, mEndDate);
            }
        }
    }

    public void getRepurchaseRate(String beginDate, String endDate) {
        // Loading is closed only in onNext, before the success check.
        showLoading();
        HashMap<String, String> initParameters = initParameters();
        // Date and time are joined back into one value, e.g. begin date plus "000000" becomes the
        // begin date at 00:00:00 in "yyyy-MM-dd HH:mm:ss" form.
        String startTime = TimeUtils.timeToTime(beginDate + mBeginTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        String endTime = TimeUtils.timeToTime(endDate + mEndTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        initParameters.put("startTime", startTime);
        initParameters.put("endTime", endTime);
        OperatorInfo operatorInfo = queryLatestOperator();
        // Any default merchantCode is dropped, then set again only for an operator who is neither
        // headquarters nor head; a non-empty mMerchantCode overrides both.
        initParameters.remove("merchantCode");
        if (operatorInfo != null && !operatorInfo.isHeadquarters() && !operatorInfo.isHead()) {
            initParameters.put("merchantCode", queryLatestOperator().merchantCode);
        }
        if (!TextUtils.isEmpty(mMerchantCode)) {
            initParameters.put("merchantCode", mMerchantCode);
        }
        putSign(initParameters);
        ApiFactory.getInstance().getStatisticsApi().getRepurchaseRate(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RepurchaseRateInfo>() {
                    @Override
                    public void onNext(RepurchaseRateInfo info) {
                        closeLoading();
                        if (info.succeed()) {
                            getView().getRepurchaseRateData(info);
                        }
                    }
                });
    }

    private void todayTrade() {
        trade(getTodayDate(), getTodayDate());
    }

    private void yesterdayTrade() {
        trade(getYesterdayDate(), getYesterdayDate());
    }

    private void trade(String beginDate, String endDate) {
        HashMap<String, String> initParameters = initParameters();
        initParameters.put("beginDate", beginDate);
        initParameters.put("endDate", endDate);
        initParameters.put("beginTime", mBeginTime);
        initParameters.put("endTime", mEndTime);
        // Order type -1 marks this request, distinguishing it from the paid-member request, which
        // uses 2 on the same endpoint.
        initParameters.put("orderType", "-1");
        // 多个门店编号以逗号分隔时按门店组查询
        if (UIUtils.isEmpty(mMerchantCode)) {
            // Without an explicit code, headquarters drop the default merchantCode; a stored list
            // "A" sets merchantCode, while "A,B" becomes groupMerchantCodes with merchantCode
            // removed.
            if (isHeadquarters()) {
                initParameters.remove("merchantCode");
            }
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                if (merchantCodes.indexOf(",") == -1) {
                    initParameters.put("merchantCode", merchantCodes);
                } else {
                    initParameters.put("groupMerchantCodes", merchantCodes);
                    initParameters.remove("merchantCode");
                }
            }
        } else {
            if (mMerchantCode.indexOf(",") == -1) {
                initParameters.put("merchantCode", mMerchantCode);
            } else {
                initParameters.put("groupMerchantCodes", mMerchantCode);
                initParameters.remove("merchantCode");
            }
        }
        putSign(initParameters);
        // The paid-member request is subscribed before this one, and both run on the io scheduler,
        // so their responses may arrive in either order.
        tradePaidMember(beginDate, endDate);
        ApiFactory.getInstance().getStatisticsApi().trade(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<StatisticsInfo>() {
                    @Override
                    public void onNext(StatisticsInfo info) {
                        if (info.isSucceed()) {
                            getView().onTrade(info);
                        }
                    }
                });
    }

    /**
     * Builds the same date, time and merchant scope as trade; the two blocks have to be kept in
     * step when either changes.
     */
    private void tradePaidMember(String beginDate, String endDate) {
        HashMap<String, String> initParameters = initParameters();
        initParameters.put("beginDate", beginDate);
        initParameters.put("endDate", endDate);
        initParameters.put("beginTime", mBeginTime);
        initParameters.put("endTime", mEndTime);
        // 多个门店编号以逗号分隔时按门店组查询
        if (UIUtils.isEmpty(mMerchantCode)) {
            if (isHeadquarters()) {
                initParameters.remove("merchantCode");
            }
            String merchantCodes = SPUtils.get(XjlApp.app, "key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                if (merchantCodes.indexOf(",") == -1) {
                    initParameters.put("merchantCode", merchantCodes);
                } else {
                    initParameters.put("groupMerchantCodes", merchantCodes);
                    initParameters.remove("merchantCode");
                }
            }
        } else {
            if (mMerchantCode.indexOf(",") == -1) {
                initParameters.put("merchantCode", mMerchantCode);
            } else {
                initParameters.put("groupMerchantCodes", mMerchantCode);
                initParameters.remove("merchantCode");
            }
        }
        // Set after the scope keys; results go to onTradePaidMember instead of onTrade.
        initParameters.put("orderType", "2");
        putSign(initParameters);
        ApiFactory.getInstance().getStatisticsApi().trade(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<StatisticsInfo>() {
                    @Override
                    public void onNext(StatisticsInfo info) {
                        if (info.isSucceed()) {
                            getView().onTradePaidMember(info);
                        }
                    }
                });
    }

    /**
     * One callback per request; each is called only when its response reports success.
     */
    public interface IBusinessDataView extends IView {
        void onTrade(StatisticsInfo info);

        void onTradePaidMember(StatisticsInfo info);

        void getRepurchaseRateData(RepurchaseRateInfo info);
    }
}
