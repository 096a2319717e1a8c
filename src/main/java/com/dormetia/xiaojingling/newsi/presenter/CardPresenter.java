/*
 * Loads one member's times card by card number, caches it, and consumes uses from it, keeping the
 * cached remaining count in step. userTimesCardDetail must succeed first, because the consume
 * callback and createTimesCardInfo read the cached card. Both requests run on an IO thread and
 * report back on the main thread through ICardView. A successful consume also posts a shared event
 * so other screens can refresh.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.TimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IMarketingPresenter;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CardPresenter extends XjlShhtPresenter<CardPresenter.ICardView>
        implements IMarketingPresenter.IUserTimesCardDetail,IMarketingPresenter.IUserTimesCardConsume{
    private TimesCardInfo mTimesCardInfo;
    /**
     * Remaining uses as of the last detail load; a later consume lowers the cached card's count,
     * but not this value.
     */
    private int mSuplusTimes;

    public int getSuplusTimes() {
        return mSuplusTimes;
    }

    public String getSuplusTimesText() {
        return String.valueOf(mSuplusTimes);
    }


    @Override
    public void userTimesCardDetail(String cardNo) {
        HashMap<String, String> parameters = initParameters();
        parameters.remove("merchantCode");
        parameters.put("cardNo",cardNo);
        putSign(parameters);
        ApiFactory.getInstance().getMarketingApi().userTimesCardDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<TimesCardInfo>() {
                    @Override
                    public void onNext(TimesCardInfo timesCardInfo) {
                        if (timesCardInfo.isSucceed()) {
                            mTimesCardInfo = timesCardInfo;
                            mSuplusTimes = timesCardInfo.suplusTimes;
                            getView().onUserTimesCardDetail();
                        } else {
                            // On failure the earlier cached card, if any, is kept and only the
                            // server message is shown.
                            showToast(timesCardInfo.msg);
                        }

                    }
                });

    }

    @Override
    public OperatorInfo queryLatestOperator() {
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }

    /**
     * Holds the parsed count between the parse and the snapshot below.
     */
    private int iCount;

    @Override
    public void userTimesCardConsume(String cardNo, String count) {
        try {
            // If count is not a number, the exception is printed and iCount keeps the value from
            // the previous call, or 0 on the first call. The raw string is still sent.
            iCount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A final copy is needed for the anonymous observer, and it fixes the amount for this
        // request even if another call changes iCount before the reply.
        final int consumedCount = iCount;
        HashMap<String, String> parameters = initParameters();
        parameters.put("cardNo",cardNo);
        parameters.put("count",count);
        parameters.put("consumeSource","0");
        // The sale is charged to the operator's own merchant, and an employee is also recorded as
        // the one who consumed it.
        parameters.put("consumeMerchantCode",queryLatestOperator().getMerchantCode());
        parameters.remove("merchantCode");
        if (queryLatestOperator().isEmployee()) {
            parameters.put("consumeEmployeeId",queryLatestOperator().operatorId);
        }
        putSign(parameters);
        ApiFactory.getInstance().getMarketingApi().userTimesCardConsume(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.isSucceed()) {
                            // Requires an earlier successful detail load. The cached card is
                            // reduced by this call's count, for example 10 remaining and count "3" give 7.
                            mTimesCardInfo.suplusTimes=mTimesCardInfo.suplusTimes-consumedCount;
                            // Other listeners learn of the consumption through the common event
                            // bus before this view is told.
                            CommonEventBus.post(new CommonEvent<>("event_card_consumed_on_member"));
                            getView().onUserTimesCardConsume();
                        }
                        // The message is shown on success and on failure alike.
                        showToast(baseInfo.msg);
                    }

                });
    }

    public interface ICardView extends IView {
        void onUserTimesCardDetail();
        void onUserTimesCardConsume();
    }

    public TimesCardInfo getTimesCardInfo() {
        return mTimesCardInfo;
    }

    /**
     * Builds a display copy of the cached card with a new currentTimes; cardNo is not copied, and
     * a detail load must have succeeded first.
     */
    public TimesCardInfo createTimesCardInfo(int currentTimes) {
        TimesCardInfo timesCardInfo = new TimesCardInfo();
        timesCardInfo.suplusTimes = mTimesCardInfo.suplusTimes;
        timesCardInfo.cardType = mTimesCardInfo.cardType;
        timesCardInfo.cardName = mTimesCardInfo.cardName;
        timesCardInfo.memberMobile = mTimesCardInfo.memberMobile;
        timesCardInfo.memberName = mTimesCardInfo.memberName;
        timesCardInfo.totalTimes = mTimesCardInfo.totalTimes;
        timesCardInfo.currentTimes = String.valueOf(currentTimes);
        return timesCardInfo;
    }

    public String getCradNo() {
        // Returns an empty string until a detail load succeeds.
        return mTimesCardInfo == null ? "" : mTimesCardInfo.cardNo;
    }
}
