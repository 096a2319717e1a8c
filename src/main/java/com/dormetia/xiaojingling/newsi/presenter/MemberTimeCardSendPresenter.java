/*
 * Loads the times cards the logged-in operator may give out, page by page, into one list that the
 * view shows and whose time limits the user ticks; it then sends the ticked limits to a member as
 * a signed request. executePageRequest does the base paging step and then executeMemberCouponSend,
 * which refills the shared list or appends to it. sendPrize reads the tick state from that same
 * list through filterList into mCouponParamList and sends it as JSON. setMemberId must be called,
 * and a page loaded and ticked, before sendPrize has anything to send.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CardParamInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CardTimeLimitsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.ListTimesCardInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PrizeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MemberTimeCardSendPresenter extends BasePresenter<MemberTimeCardSendPresenter.IMemberCouponSendView> implements IParameter, IPageDataPresenter<ListTimesCardInfo> {

    private static final String TAG = "MemberTimeCardSendPresenter";
    /**
     * Backing list returned by getDataList: page responses fill it, the view ticks limits on its
     * items, and filterList reads those isChecked flags, so all three work on the same instances.
     */
    private List<ListTimesCardInfo> couponListInfoList = new ArrayList<>();
    private long                    cardId;
    private String                  memberId;
    /**
     * Rebuilt from scratch on each sendPrize, with one entry per ticked time limit, and serialised
     * by getGiveCoupon.
     */
    private List<CardParamInfo>     mCouponParamList   = new ArrayList<>();

    public MemberTimeCardSendPresenter() {
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Builds the paging request from initParameters and the current page, with 20 items per page.
     * It rewrites the merchant field by operator type, signs the final map, and on success stores
     * the page into the shared list.
     */
    public void executeMemberCouponSend() {
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = initParameters();
        params.put("currentPage", String.valueOf(mCurrentPage));
        params.put("pageSize", String.valueOf(20));
        // A branch operator's code is sent as suitMerchantCode in place of merchantCode; for
        // headquarters merchantCode is dropped and nothing replaces it.
        if (!loginEntity.isHeadquarters()) {
            params.remove("merchantCode");
            params.put("suitMerchantCode", loginEntity.merchantCode);
        }else {
            params.remove("merchantCode");
        }
        // The sign is computed last so it covers every final key; any parameter put after this
        // line would not be part of the signature.
        params.put("sign", SignUtils.getParametersToString1(params, loginEntity.key));
        ApiFactory.getInstance().getMarketingApi().timesCardList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<ListTimesCardInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<ListTimesCardInfo> data) {
                        // Only successful responses are handled; a failed response updates neither
                        // the list nor the view.
                        if (data.succeed()) {
                            mPageCount = data.pageCount;
                            // A refresh replaces the list, and any other page is appended to it;
                            // mPageCount from the response lets the paging base decide whether
                            // more pages exist.
                            if (isRefresh()) {
                                getDataList().clear();
                            }
                            getDataList().addAll(data.items);
                            if (isViewAttached()) {
                                getView().onLoadPageData(isRefresh(), getDataList());
                            }
                        }
                    }
                });
    }

    @Override
    public List<ListTimesCardInfo> getDataList() {
        return couponListInfoList;
    }

    /**
     * Common fields: a random integer as a string, the appId, and merchantCode only when the
     * operator has a non-empty one.
     */
    protected HashMap<String, String> initParameters() {
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", loginEntity.appId);
        if (!TextUtils.isEmpty(loginEntity.merchantCode)) {
            params.put("merchantCode", loginEntity.merchantCode);
        }
        return params;
    }

    public void sendPrize() {
        // filterList runs first so the sent data matches the current ticks; if nothing is ticked
        // the user gets a toast and no request is made.
        filterList();
        if (mCouponParamList.isEmpty()) {
            showToast("未勾选任何次卡");
            return ;
        }
        OperatorInfo loginEntity = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> params = new HashMap<>();
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", loginEntity.appId);
        params.put("operatorId", loginEntity.getOperatorId());
        if (!TextUtils.isEmpty(loginEntity.merchantCode)) {
            params.put("merchantCode", loginEntity.merchantCode);
        }
        params.put("memberIds", memberId);
        // Sent as a JSON array string, for example [{"cardId":7,"cardLimitId":1}], built from
        // mCouponParamList.
        params.put("giveTimescard", getGiveCoupon());
        params.put("sign", SignUtils.getParametersToString1(params, loginEntity.key));

        ApiFactory.getInstance().getMarketingApi().sendPrize(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<PrizeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<PrizeInfo> data) {
                        if (data.succeed()) {
                            // On success an app-wide event is posted before the view is told, and
                            // the view then always receives true here.
                            CommonEventBus.post(new CommonEvent<>("event_card_send_on_member"));
                            if (isViewAttached()) {
                                getView().onExecuteCouponGet(data.succeed());
                            }
                        } else {
                            // On failure the toast shows subMsg when it is non-empty, and
                            // otherwise shows message.
                            showToast(UIUtils.isEmpty(data.subMsg) ?data.message: data.subMsg);
                        }
                    }
                });
    }

    /**
     * Flattens the ticks into card/limit pairs. For example, card 7 with limits 1 (ticked), 2
     * (unticked) and 3 (ticked) gives (7,1) and (7,3). A card with null limits, or with no ticked
     * limit, adds nothing.
     */
    private void filterList() {
        mCouponParamList.clear();
        for (int i = 0 ; i < couponListInfoList.size(); i++){
            //记录次卡id
            long couponCardId = couponListInfoList.get(i).cardId;
            List<CardTimeLimitsInfo> cardTimeLimits = couponListInfoList.get(i).cardTimeLimits;
            //记录所有勾选的限制id
            if (cardTimeLimits != null){
                for (int j = 0 ;j < cardTimeLimits.size();j++){
                    if (cardTimeLimits.get(j).isChecked){
                        long id = cardTimeLimits.get(j).id;
                        CardParamInfo info = new CardParamInfo();
                        info.cardId = couponCardId;
                        info.cardLimitId = id;
                        mCouponParamList.add(info);
                    }
                }
            }
        }

    }

    private String getGiveCoupon() {
        return ApiFactory.getInstance().getGson().toJson(mCouponParamList);
    }

    /**
     * The base paging step runs before the request, so page and refresh state are set when
     * executeMemberCouponSend reads mCurrentPage and isRefresh.
     */
    @Override
    public void executePageRequest() {
        super.executePageRequest();
        executeMemberCouponSend();
    }

    /**
     * Adds a callback for the gift result to the paging view.
     */
    public interface IMemberCouponSendView extends IPageDataView<ListTimesCardInfo> {
        void onExecuteCouponGet(boolean succeed);
    }
}
