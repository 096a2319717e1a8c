/*
 * Loads a merchant's coupon templates page by page and sends the ones the operator has picked to
 * one member. executeMemberCouponSend, run by executePageRequest, signs a paged list request and
 * drops templates that have no cardTemplate or whose type is 4 or 6. The rest go into
 * couponListInfoList, which getDataList and getCouponListInfoList both expose. filterCouponList
 * then turns rows with a positive checkedCouponNum into mCouponParamList, and sendPrize serializes
 * that list, so filterCouponList must run before sendPrize. Both requests start from
 * initParameters and are signed with the latest operator's key after all other entries are in.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponParamInfo;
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

/**
 * 会员发卡券的Presenter
 * 发券成功后发送事件@see CommonEventBus#post()
 * 事件名称:event_send_prize_give_coupon
 */
public class MemberCouponSendPresenter extends BasePresenter<MemberCouponSendPresenter.IMemberCouponSendView> implements IParameter, IPageDataPresenter<CouponListInfo> {

    /**
     * Backing list for the page view: a refresh empties and refills it, and a later page appends
     * to it. filterCouponList later reads the checkedCouponNum of these same objects.
     */
    private List<CouponListInfo> couponListInfoList = new ArrayList<>();
    private List<CouponListInfo> mFilterCouponList = new ArrayList<>();

    /**
     * Rebuilt by each filterCouponList call and read only through getGiveCoupon when sendPrize
     * builds its request.
     */
    private List<CouponParamInfo> mCouponParamList = new ArrayList<>();
    private long cardId;//卡券ID

    private static final String TAG = "MemberCouponSendPresenter";
    private String memberId;//会员Id

    /**
     * 卡包ID
     */
    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    /**
     * 会员ID
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the live list, not a copy; it is the same object getDataList returns.
     */
    public List<CouponListInfo> getCouponListInfoList() {
        return couponListInfoList;
    }

    /**
     * 获取卡券列表
     */
    public void executeMemberCouponSend() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> parametes = initParameters();
        parametes.put("status", 0);
        parametes.put("pageNumber", mCurrentPage);
        parametes.put("pageSize", 20);
        // The sign is added last because it is computed over the map as it stands, so an entry put
        // after this line would not be covered by it.
        parametes.put("sign", SignUtils.getParametersToString1(parametes, operatorInfo.key));

        ApiFactory.getInstance().getMerchantApi()
                .merchantCouponList(parametes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<CouponListInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CouponListInfo> couponInfoListPageInfo) {
                        // A failed response changes neither the list nor the view.
                        if (couponInfoListPageInfo.succeed()) {
                            mPageCount = couponInfoListPageInfo.totalPage;
                            // Both branches keep an item only if cardTemplate is non-null and its
                            // type is neither 4 nor 6; a refresh clears the list first, while a
                            // later page appends. For example, items with types 1, 4 and 6 add
                            // only the type 1 item.
                            if (isRefresh()) {
                                getDataList().clear();

                                if (couponInfoListPageInfo.items != null) {
                                    for (int i = 0; i < couponInfoListPageInfo.items.size(); i++) {
                                        if (couponInfoListPageInfo.items.get(i).cardTemplate != null &&
                                                couponInfoListPageInfo.items.get(i).cardTemplate.type != 4
                                                && couponInfoListPageInfo.items.get(i).cardTemplate.type != 6) {
                                            getDataList().add(couponInfoListPageInfo.items.get(i));
                                        }
                                    }
                                }
                            } else {
                                if (couponInfoListPageInfo.items != null) {
                                    for (int i = 0; i < couponInfoListPageInfo.items.size(); i++) {
                                        if (couponInfoListPageInfo.items.get(i).cardTemplate != null &&
                                                couponInfoListPageInfo.items.get(i).cardTemplate.type != 4
                                                && couponInfoListPageInfo.items.get(i).cardTemplate.type != 6) {
                                            getDataList().add(couponInfoListPageInfo.items.get(i));
                                        }
                                    }
                                }
                            }
                            if (isViewAttached()) {
                                // The view gets the whole accumulated list, not just this page's
                                // items.
                                getView().onLoadPageData(isRefresh(), getDataList());
                            }
                        }
                    }

                });
    }

    @Override
    public List<CouponListInfo> getDataList() {
        return couponListInfoList;
    }

    /**
     * 过滤已勾选的卡券
     *
     * @return 是否有已勾选的卡券
     */
    public boolean filterCouponList() {
        // Cleared first, so rows unchecked since the last call leave no entries behind.
        mCouponParamList.clear();
        for (int i = 0; i < couponListInfoList.size(); i++) {
            CouponListInfo couponListInfo = couponListInfoList.get(i);
            // Worked case: rows with checkedCouponNum 2, 0 and 1 give two entries with counts 2
            // and 1, each carrying its row's cardTemplate.cardId, and the method returns true.
            // With no checked rows it returns false.
            if (couponListInfo.checkedCouponNum > 0) {
                int checkedCouponNum = couponListInfo.checkedCouponNum;
                long cardId = couponListInfo.cardTemplate.cardId;
                CouponParamInfo couponParamInfo = new CouponParamInfo();
                couponParamInfo.count = checkedCouponNum;
                couponParamInfo.cardId = cardId;
                mCouponParamList.add(couponParamInfo);
            }
        }
        return !mCouponParamList.isEmpty();
    }

    /**
     * Builds the base map that both requests here start from: a new random int as a string, the
     * latest operator's appId, and merchantCode only when it is non-empty.
     */
    protected HashMap<String, Object> initParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> params = new HashMap<>();
        Random random = new Random();
        int randomCode = random.nextInt();
        params.put("random", String.valueOf(randomCode));
        params.put("appId", operatorInfo.appId);
        if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
            params.put("merchantCode", operatorInfo.merchantCode);
        }
        return params;
    }

    /**
     * 发优惠券
     */
    public void sendPrize() {
        HashMap<String, Object> params = initParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // memberIds carries the single memberId set through setMemberId. giveCoupon is the JSON of
        // whatever mCouponParamList holds from the last filterCouponList call.
        params.put("memberIds", memberId);
        params.put("giveCoupon", getGiveCoupon());
        //操作人id
        params.put("operatorId", operatorInfo.getOperatorId());
        params.put("sign", SignUtils.getParametersToString1(params, operatorInfo.key));
        ApiFactory.getInstance().getMarketingApi().sendPrize(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<PrizeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<PrizeInfo> baseInfo) {
                        // The event is posted on every success; the view callback also needs a
                        // view attached.
                        if (baseInfo.succeed()) {
                            //发送优惠券成功，发送事件
                            CommonEventBus.post(new CommonEvent<Object>("event_send_prize_give_coupon"));
                            if (isViewAttached()) {
                                // Only reached on success, so the view receives true here.
                                getView().onExecuteCouponGet(baseInfo.succeed());
                            }
                        } else {
                            // On failure the toast prefers subMsg and falls back to msg when
                            // UIUtils.isEmpty reports subMsg empty.
                            showToast(UIUtils.isEmpty(baseInfo.subMsg) ? baseInfo.msg : baseInfo.subMsg);
                        }
                    }
                });
    }

    private String getGiveCoupon() {
        // Serializes mCouponParamList with the factory's Gson into a JSON array that holds one
        // object per checked template, each with its count and cardId.
        return ApiFactory.getInstance().getGson().toJson(mCouponParamList);
    }

    @Override
    public void executePageRequest() {
        // The superclass step runs before the list request is sent.
        super.executePageRequest();
        executeMemberCouponSend();
    }

    /**
     * View for this presenter: page callbacks come from IPageDataView, and onExecuteCouponGet
     * reports a finished send.
     */
    public interface IMemberCouponSendView extends IPageDataView<CouponListInfo> {
        void onExecuteCouponGet(boolean succeed);
    }
}
