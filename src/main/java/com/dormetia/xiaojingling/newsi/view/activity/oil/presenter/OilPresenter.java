/*
 * Loads the oil list with no merchant filter. getGasolineList asks for page 1 with a page size of
 * 100 and runs the request on an IO thread. On the main thread it passes the page items to
 * onOilSuccess when the response reports success, and calls onOilFail otherwise.
 */
package com.dormetia.xiaojingling.newsi.view.activity.oil.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OilPresenter extends XjlShhtPresenter<OilPresenter.GasolineView> {

    public void getGasolineList() {
        HashMap<String, String> parameter = initParameters();
        // No later page is ever requested, so the view gets only what page 1 returns.
        parameter.put("currentPage", "1");
        parameter.put("pageSize", "100");

        // putSign is called once the paging fields are in place.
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
