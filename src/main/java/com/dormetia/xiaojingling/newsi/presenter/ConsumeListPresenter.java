/*
 * Loads the coupons offered as a filter for consumption records and hands them to the view, headed
 * by a synthetic "all coupons" entry. couponConsumeList builds signed parameters, runs the request
 * on an IO thread and delivers the result on the main thread. There mDataList is rebuilt in place,
 * and getDataList exposes that same list object.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.evtevex.presenter.presenter.IPageDataPresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsumeListPresenter extends XjlShhtPresenter<ConsumeListPresenter.IConsumeListView> implements IPageDataPresenter<CouponListInfo> {
    public interface IConsumeListView extends IView {
        void onCouponConsumeList(List<CouponListInfo> mDataList);
    }

    private List<CouponListInfo> mDataList = new ArrayList<>();

    public void couponConsumeList() {
        HashMap<String, String> parameters = initParameters();
        // For a headquarters account the default merchantCode is dropped and put back only from a
        // non-empty mMerchantCode, so an empty one queries with no merchant code at all.
        if (isHeadquarters()) {
            parameters.remove("merchantCode");
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
        }
        // Signing comes after the merchant code is settled, so the sign is computed over the final
        // parameter set.
        putSign(parameters);
        ApiFactory.getInstance().getMarketingApi().couponConsumeList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CouponListInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CouponListInfo> listInfo) {
                        if (listInfo.succeed() && isViewAttached()) {
                            // Only couponName is set on this placeholder, and it always sits at
                            // index 0 ahead of the server items.
                            CouponListInfo couponListInfo = new CouponListInfo();
                            couponListInfo.couponName = "全部优惠券";
                            // The list is cleared only on a successful response with a view
                            // attached, so a failed call leaves the previous entries in place.
                            mDataList.clear();
                            mDataList.add(couponListInfo);
                            mDataList.addAll(listInfo.couponList);
                            if (isViewAttached()) {
                                getView().onCouponConsumeList(mDataList);
                            }
                        }
                    }
                });
    }

    @Override
    public List<CouponListInfo> getDataList() {
        return mDataList;
    }
}
