/*
 * Requests a flow-credit authorization and keeps the URL returned for it. authFlowCredit builds
 * and signs its parameters with helpers from the base presenter and calls the water-loan API off
 * the main thread. On success it stores respUrl for getRespUrl before telling an attached view
 * through onAuthFlowCredit. A failed reply shows a page-load-failed toast instead.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.FlowCreditInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IWaterLoanPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WaterLoanShhtPresenter extends XjlShhtPresenter<WaterLoanShhtPresenter.IWaterLoanView> implements IWaterLoanPresenter.IAuthFlowCredit {

    private String mRespUrl;

    @Override
    public void authFlowCredit() {
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        ApiFactory.getInstance().getWaterLoanApi().authFlowCredit(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<FlowCreditInfo>(){
                    @Override
                    public void onNext(FlowCreditInfo flowCreditInfo) {
                        if (flowCreditInfo.isSucceed()){
                            // Stored even if the view has detached, so getRespUrl still returns it
                            // later.
                            mRespUrl = flowCreditInfo.respUrl;
                            if (isViewAttached())
                                getView().onAuthFlowCredit();
                        }else{
                            showToast("网页加载失败!");
                        }

                    };
                });
    }

    public String getRespUrl() {
        return mRespUrl;
    }

    public interface IWaterLoanView extends IView{
        void onAuthFlowCredit();
    }
}
