/*
 * Requests trade statistics for a date-time range and passes them to the view. setTradeDate must
 * run first: it splits each "yyyy-MM-dd HH:mm:ss" value into a yyyyMMdd date and an HHmmss time in
 * the inherited fields. trade() then sends those fields with the base parameters from
 * initParameters, signs them with putSign, caches the returned statistics and pushes them to
 * onTrade.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SettlementPresenter extends XjlShhtPresenter<SettlementPresenter.ISettlementView> {

    private StatisticsBean mStatisticsBean;

    @Override
    public void setTradeDate(String beginDate, String endDate) {
        // A time part of 08:30:00, for example, gives "083000" for the matching time field, while
        // the date part loses its dashes.
        mBeginDate = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mEndDate = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        mBeginTime = TimeUtils.timeToTime(beginDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
        mEndTime = TimeUtils.timeToTime(endDate, "yyyy-MM-dd HH:mm:ss", "HHmmss");
    }

    public void trade() {
        HashMap<String, String> params = initParameters();
        params.put("beginDate", mBeginDate);
        params.put("endDate", mEndDate);
        params.put("beginTime", mBeginTime);
        params.put("endTime", mEndTime);
        // Employees are queried by their own operator id, with merchantCode dropped from the base
        // parameters so results are not scoped by merchant.
        if (isEmployee()) {
            params.put( "operatorId", queryLatestOperator().operatorId);
            params.remove("merchantCode");
        }
        params.put("orderType", "-1");
        // Signing comes after every parameter is set, since later additions would not be covered.
        putSign(params);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .trade(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<StatisticsInfo>(){
                    @Override
                    public void onNext(StatisticsInfo info) {
                        // On failure the cached bean keeps its previous value and the view
                        // receives nothing.
                        if (info.isSucceed()) {
                            mStatisticsBean = info.statistics;
                            getView().onTrade(info.statistics);
                        }
                    }
                });
    }

    /**
     * 获取统计信息 对象
     * @return 统计信息
     */
    public StatisticsBean getStatisticsBean() {
        return mStatisticsBean;
    }

    public interface ISettlementView extends IView {

        void onTrade(StatisticsBean info);
    }
}
