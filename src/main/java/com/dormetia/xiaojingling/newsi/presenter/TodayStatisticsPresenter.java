/*
 * Requests today's merchant trade summary and passes the first entry of the returned statistics
 * list to the view.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TradeInfo;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TodayStatisticsPresenter extends XjlShhtPresenter<TodayStatisticsPresenter.ITodayStatisticsView> {

    public interface ITodayStatisticsView extends IView {
        void onSummaryMerchant(TradeInfo data);
    }

    public void summaryMerchant() {
        HashMap<String, String> parameter = initParameters();
        // Only headquarters operators add the selected mMerchantCode; other operators keep
        // whatever initParameters set.
        if (isHeadquarters()) {
            parameter.put("merchantCode", mMerchantCode);
        }
        // Begin and end dates are both today, so the summary covers the current day only.
        parameter.put("beginDate", TimeUtils.currentTime("yyyyMMdd"));
        parameter.put("endDate", TimeUtils.currentTime("yyyyMMdd"));
        putSign(parameter);
        ApiFactory.getInstance().getStatisticsApi().summaryMerchant(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<TradeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<TradeInfo> list) {
                        // The view is called only for a successful reply with a non-empty list
                        // while attached, and entries after the first are ignored.
                        if (list.isSucceed() && isViewAttached() && list.statisticsList != null && !list.statisticsList.isEmpty()) {
                            TradeInfo data = list.statisticsList.get(0);
                            getView().onSummaryMerchant(data);
                        }
                    }
                });

    }
}
