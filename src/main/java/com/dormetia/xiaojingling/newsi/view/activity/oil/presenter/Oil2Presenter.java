/*
 * Loads an oil list for a screen and hands it to a GasolineView. getGasolineList builds a paged
 * request, optionally narrowed to one merchant, and runs it on an IO thread. Back on the main
 * thread it calls onOilSuccess with the page items when the response reports success, and
 * onOilFail otherwise.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class Oil2Presenter extends XjlShhtPresenter<Oil2Presenter.GasolineView> {

    public void getGasolineList(String mMerchantCode) {
        HashMap<String, String> parameter = initParameters();
        // Only page 1 with a page size of 100 is asked for, and no later page is ever requested.
        parameter.put("currentPage", "1");
        parameter.put("pageSize", "100");

        // A null or empty code leaves merchantCode out, so the request is not narrowed to a
        // merchant.
        if (!TextUtils.isEmpty(mMerchantCode)) {
            parameter.put("merchantCode", mMerchantCode);
        }

        // putSign is called only after every field has been added to the map.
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

    public  interface GasolineView extends IView {
        void onOilSuccess(List<OilClassifyItem> entities);
        void onOilFail();
    }

}
