/*
 * Fetches the headquarters' store list and keeps it for the view. getMerchantList sends a signed
 * request without the merchant code, keeps a non-empty reply list in mMerchants and calls
 * onGetMerchantList. setMerchants lets a caller put a list in place without any request.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.HashMap;

/**
 * The headquarters' stores, for the store pickers of the title bar and the pre-authorisation list.
 */
public class MerchantListPresenter extends XjlShhtPresenter<MerchantListPresenter.IMerchantListView> {
    /**
     * Null until a list is set or fetched.
     */
    private List<MerchantInfo> mMerchants;

    public List<MerchantInfo> getMerchants() {
        return mMerchants;
    }

    public void setMerchants(List<MerchantInfo> merchants) {
        mMerchants = merchants;
    }

    public void getMerchantList() {
        HashMap<String, String> params = initParameters();
        // The merchant code is taken out before signing, so the request is not limited to one
        // store and the signature is made without it.
        params.remove(MERCHANT_CODE);
        putSign(params);
        ApiFactory.getInstance().getMerchantApi().list(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<MerchantInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MerchantInfo> info) {
                        if (!info.succeed()) {
                            showToast(info.subMsg);
                        } else if (info.merchantList != null && !info.merchantList.isEmpty() && isViewAttached()) {
                            mMerchants = info.merchantList;
                            getView().onGetMerchantList();
                        }
                    }
                });
    }

    public interface IMerchantListView extends IView {
        void onGetMerchantList();
    }
}
