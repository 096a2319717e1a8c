/*
 * Fetches the details of one recharge activity by activityId and hands them to the view, or shows
 * a toast on failure. The loading dialog is closed on both the success and error paths.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockDetailsEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

public class RechargeLockDetailsPresenter extends XjlShhtPresenter<RechargeLockDetailsPresenter.RechargeLockDetailsView> {
    //充值详情
    public void getRechargeDiscountDetailsList(String activityId) {
        OperatorInfo operatorInfo = queryLatestOperator();
        // A fresh random int is added on each call, so two requests for the same activity differ.
        // SignUtils signs random, appId and activityId with the operator's key, and the map with
        // that sign in it is then passed to putSign.
        HashMap<String, String> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        parameters.put("activityId", activityId);
        String sign = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        parameters.put("sign", sign);
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().getRechargeDetails(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeLockDetailsEntity>() {
                    @Override
                    public void onNext(RechargeLockDetailsEntity detailsEntity) {
                        closeLoading();
                        // Reuses the inherited isPaySucceed as the success flag. On failure,
                        // subMsg is shown when non-empty, otherwise msg.
                        isPaySucceed = detailsEntity.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onGetRechargeDetailsSuccess(detailsEntity);
                            }
                        } else {
                            if (!UIUtils.isEmpty(detailsEntity.subMsg)) {
                                showToast(detailsEntity.subMsg);
                            } else {
                                showToast(detailsEntity.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the loading dialog is closed so
                        // it does not stay up after a failed request.
                        super.onError(e);
                        closeLoading();
                    }
                });
    }


    public interface RechargeLockDetailsView extends IView {

        void onGetRechargeDetailsSuccess(RechargeLockDetailsEntity detailsEntity);
    }

}
