/*
 * Loads two statistics for a date range: the new-member count and the recharge totals. The setters
 * turn "yyyy-MM-dd HH:mm" strings into yyyyMMdd dates and HHmmss times held in inherited fields.
 * getData picks yesterday, today or that stored range and fires both requests. Each request builds
 * the same merchant filter and reports to onNewMemberCount or onRecharge on its own, so either can
 * arrive without the other.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class MemberRechargePresenter extends XjlShhtPresenter<MemberRechargePresenter.IMemberRechargeView> implements IStatisticsDate {

    /**
     * Takes the date part of a single timestamp for both ends and ignores its time part. The
     * window is fixed to cover the whole day, from 000000 to 235959.
     */
    public void setTradeDateAllDay(String tradeDate) {
        mBeginDate = TimeUtils.timeToTime(tradeDate, "yyyy-MM-dd HH:mm", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(tradeDate, "yyyy-MM-dd HH:mm", "yyyyMMdd");

        mBeginTime = "000000";
        mEndTime = "235959";
    }

    @Override
    public void setTradeDate(String beginDate, String endDate) {
        mBeginDate = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm", "yyyyMMdd");

        mBeginTime = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm", "HHmmss");
        mEndTime = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm", "HHmmss");
    }

    /**
     * -1 uses yesterday and 0 uses today; any other value uses the stored range, and nothing is
     * sent unless both stored dates are set. In every branch the time window comes from mBeginTime
     * and mEndTime as last set.
     */
    public void getData(int daySign){
        if (daySign == -1){
            newMemberCount(getYesterdayDate(),getYesterdayDate());
            recharge(getYesterdayDate(),getYesterdayDate());
        }else if (daySign == 0){
            newMemberCount(getTodayDate(),getTodayDate());
            recharge(getTodayDate(),getTodayDate());
        }else if (!UIUtils.isEmpty(mBeginDate) && !UIUtils.isEmpty(mEndDate)){
            newMemberCount(mBeginDate,mEndDate);
            recharge(mBeginDate,mEndDate);
        }
    }

    /**
     * 获取新增会员统计
     * @param beginDate
     * @param endDate
     */
    private void newMemberCount(String beginDate, String endDate) {
        HashMap<String, String> map = initParameters();
        map.put("beginDate",beginDate);
        map.put("endDate",endDate);
        map.put("beginTime",mBeginTime);
        map.put("endTime",mEndTime);
        if (UIUtils.isEmpty(mMerchantCode)){
            if (isHeadquarters()){
                map.remove("merchantCode");
            }
            String merchantCodes = SPUtils.get(XjlApp.app,"key_merchantCodes");
            // When nothing is saved and the operator is not headquarters, the merchantCode from
            // initParameters stays in place.
            if (!TextUtils.isEmpty(merchantCodes)) {
                int index = merchantCodes.indexOf(",");
                if (index==-1){
                    map.put("merchantCode", merchantCodes);
                }else {
                    map.put("groupMerchantCodes", merchantCodes);
                    map.remove("merchantCode");
                }
            }
        }else {
            int index = mMerchantCode.indexOf(",");
            if (index==-1){
                map.put("merchantCode", mMerchantCode);
            }else {
                map.put("groupMerchantCodes", mMerchantCode);
                map.remove("merchantCode");
            }
        }
        map.put("beginDate",beginDate);
        map.put("endDate",endDate);
        putSign(map);

        ApiFactory.getInstance().getStatisticsApi().newMemberCountResponse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The raw body is parsed with Gson to read "count" as a string. A
                            // non-object body or a missing field throws into the catch, so the
                            // view is not called.
                            String data = new JsonParser().parse(body.string())
                                    .getAsJsonObject()
                                    .getAsJsonPrimitive("count")
                                    .getAsString();
                            if (isViewAttached()) getView().onNewMemberCount(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the same merchant filter as newMemberCount, and passes rechargeStatistics to the view
     * only when isSucceed() holds.
     */
    private void recharge(String beginDate, String endDate) {
        HashMap<String, String> map = initParameters();
        map.put("beginDate",beginDate);
        map.put("endDate",endDate);
        map.put("beginTime",mBeginTime);
        map.put("endTime",mEndTime);

        if (UIUtils.isEmpty(mMerchantCode)){
            if (isHeadquarters()){
                map.remove("merchantCode");
            }
            String merchantCodes = SPUtils.get(XjlApp.app,"key_merchantCodes");
            if (!TextUtils.isEmpty(merchantCodes)) {
                int index = merchantCodes.indexOf(",");
                if (index==-1){
                    map.put("merchantCode", merchantCodes);
                }else {
                    map.put("groupMerchantCodes", merchantCodes);
                    map.remove("merchantCode");
                }
            }
        }else {
            int index = mMerchantCode.indexOf(",");
            if (index==-1){
                map.put("merchantCode", mMerchantCode);
            }else {
                map.put("groupMerchantCodes", mMerchantCode);
                map.remove("merchantCode");
            }
        }
        putSign(map);

        ApiFactory.getInstance().getStatisticsApi().recharge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeInfo>() {
                    @Override
                    public void onNext(RechargeInfo info) {
                        if (info.isSucceed()){
                            if (isViewAttached())getView().onRecharge(info.rechargeStatistics);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public interface IMemberRechargeView extends IView {
        void onNewMemberCount(String count);

        void onRecharge(RechargeInfo.RechargeStatisticsBean rechargeStatistics);
    }
}
