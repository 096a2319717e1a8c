/*
 * Fetches payment-code data for the latest stored operator's merchant and passes it to the view.
 * An optional CollectBean supplies the amount, remark, operator and undiscounted amount. Employees
 * and store managers fall back to their own operator id when the bean gives none. The loading
 * indicator is closed on both the success and the error path.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.entity.CollectBean;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CollectionPresenter extends XjlShhtPresenter<CollectionPresenter.IConsumeView> {


    public interface IConsumeView extends IView {
        void onGetPayCode(CollectData payCodeData);
    }

    public void getPayCodeData(CollectBean collectBean) {
        // The merchant and role come from the operator stored locally, not from the bean.
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("merchantCode", info.getMerchantCode());
        // With a null bean only merchantCode (and possibly the operator fallback) is sent. Empty
        // optional fields are sent as "" rather than left out, while totalAmount is passed exactly
        // as given.
        if (collectBean != null) {
            parameters.put("totalAmount", collectBean.getTotalAmount());
            parameters.put("orderRemark", TextUtils.isEmpty(collectBean.getOrderRemark()) ? "" : collectBean.getOrderRemark());
            parameters.put("operatorId", TextUtils.isEmpty(collectBean.getOperatorId()) ? "" : collectBean.getOperatorId());
            parameters.put("unDiscountAmount", !TextUtils.isEmpty(collectBean.getUnDiscountAmount()) ? collectBean.getUnDiscountAmount() : "");
        }
        // For these roles the operator's own id replaces the field only when the bean is null or
        // its operatorId is empty. A non-empty id from the bean is kept.
        if (info.isEmployee() || info.isStoreManager()) {
            if (collectBean == null || TextUtils.isEmpty(collectBean.getOperatorId())) {
                parameters.put("operatorId", info.getOperatorId());
            }
        }
        putSign(parameters);
        ApiFactory.getInstance().getPayApi()
                .getJsPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<CollectData>() {
                    @Override
                    public void onNext(CollectData info) {
                        closeLoading();
                        // A reply the server marks as failed ends silently here; only transport
                        // errors reach onError and show a toast.
                        if (!info.isSucceed()) {
                            return;
                        }
                        if (isViewAttached()) {
                            getView().onGetPayCode(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取付款数据失败");
                        closeLoading();
                    }
                });
    }
}
