/*
 * Fetches the recharge discount activities for a member, optionally narrowed by oil type, and
 * hands the result to the view. The request map is signed with the latest operator's key, sent on
 * an io thread and answered on the main thread. The outcome also sets the inherited isPaySucceed
 * flag.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeLockEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

public class RechargeLockPresenter extends XjlShhtPresenter<RechargeLockPresenter.RechargeLockView> {

    /**
     *充值优惠活动请求接口
     * @param memberId
     * @param oilsType 油品类型，为 3 时不传
     */
    public void getRechargeDiscountList(String memberId, int oilsType){
        OperatorInfo operatorInfo = queryLatestOperator();
        HashMap<String, String> params = new HashMap<>(8);
        // A new random int is added on every call, so repeated requests for the same member sign
        // different maps.
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", operatorInfo.appId);
        params.put("memberId", memberId);
        // An oilsType of 3 leaves the key out entirely; any other value is sent as text, for
        // example 0 becomes "0".
        if (oilsType != 3) {
            params.put("oilsType", String.valueOf(oilsType));
        }
        // The sign is computed over the map before the sign entry is put, so it never covers
        // itself.
        String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
        params.put("sign", sign);
        putSign(params);
        ApiFactory.getInstance().getPayApi().getRechargeDiscountList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RechargeLockEntity>() {
                    @Override
                    public void onNext(RechargeLockEntity result) {
                        closeLoading();
                        // A failure is also recorded in isPaySucceed. The message shown is subMsg
                        // when it is non-empty and msg otherwise.
                        isPaySucceed = result.isSucceed();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                getView().onGetRechargeActivitySuccess(result);
                            }
                        } else {
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error this only closes the loading dialog; the view gets no callback.
                        closeLoading();
                    }
                });

    }
    /**
     * Implemented by the screen that shows the discount activities; it is called only for a
     * successful response.
     */
    public interface RechargeLockView extends IView {
        void onGetRechargeActivitySuccess(RechargeLockEntity result);
    }
}
