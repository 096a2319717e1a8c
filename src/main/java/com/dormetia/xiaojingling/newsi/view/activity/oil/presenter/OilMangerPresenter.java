/*
 * Backs an oil management screen with two separate loads. getGasolineList fetches one page of oil
 * items, optionally for a single merchant, and reports success or failure to the view.
 * getMerchantList fills mMerchantList, but only for an operator whose role is 0, and then tells
 * the view to read the list through getMerchant. Both requests run on an IO thread and deliver
 * their results on the main thread.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OilMangerPresenter extends XjlShhtPresenter<OilMangerPresenter.OilMangerPresenterView> {
    //商户列表
    protected List<MerchantInfo> mMerchantList = new ArrayList<>();
    /**
     * Requests page 1 with a page size of 100 and adds merchantCode only when it is non-empty. A
     * response that does not report success calls onOilFail.
     */
    public void getGasolineList(String mMerchantCode) {
        HashMap<String, String> parameter = initParameters();
        parameter.put("currentPage", "1");
        parameter.put("pageSize", "100");

        if (!TextUtils.isEmpty(mMerchantCode)) {
            parameter.put("merchantCode", mMerchantCode);
        }

        putSign(parameter);
        ApiFactory.getInstance().getOilApi()
                .getOilList(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OilClassifyItem>>() {
                    @Override
                    public void onNext(BasePageInfo<OilClassifyItem> basePageInfo) {
                        if (basePageInfo.isSucceed()) {
                            getView().onOilSuccess(basePageInfo.items);
                        } else {
                            getView().onOilFail();
                        }
                    }
                });
    }

    public void getMerchantList() {
        // If there is no stored operator, or its role is not 0, nothing is cleared or requested
        // and the view is never notified, so mMerchantList keeps its previous contents.
        if (XjlApp.app.mGreenDB.queryLatestOperator() == null) {
            return;
        }
        int is_Shhy = XjlApp.app.mGreenDB.queryLatestOperator().getRole();
        //仅角色为0的操作员加载商户列表
        if (is_Shhy != 0){
            return;
        }
        // The list is emptied before the request, so getMerchant returns an empty list while the
        // request is in flight.
        mMerchantList.clear();

        HashMap<String, String> parameter = initParameters();
        // Any merchantCode put in by initParameters is removed, so the list request is sent
        // without one.
        parameter.remove("merchantCode");
        putSign(parameter);
        ApiFactory.getInstance().getCommercialTenantApi()
                .list(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MerchantListInfo>() {
                    @Override
                    public void onNext(MerchantListInfo merchantListInfo) {
                        if (merchantListInfo.isSucceed()) {
                            mMerchantList.addAll(merchantListInfo.merchantList);
                        }
                        // The view is notified even when the response fails, and in that case the
                        // list stays empty. The attach check skips the callback if the view has
                        // gone.
                        if (isViewAttached()) {
                            getView().onGetMerchantList();
                        }
                    }
                });
    }

    /**
     * Returns the field itself, so later clears and additions show through to the caller.
     */
    public List<MerchantInfo> getMerchant() {
        return mMerchantList;
    }

    public interface OilMangerPresenterView extends IView {
        void onOilSuccess(List<OilClassifyItem> entities);
        void onOilFail();

        void onGetMerchantList();
    }

}
