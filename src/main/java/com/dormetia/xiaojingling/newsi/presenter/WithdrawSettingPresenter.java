/*
 * Switches a wallet's withdraw setting and tracks whether it is now on. Callers set walletNo and
 * operationType, and may seed isOpened through setOpened, before calling executeWithdrawSetting.
 * That method builds the parameters, signs them with the operator's key and posts the wallet
 * update. With the view attached, a successful reply sets isOpened from operationType. For any
 * reply, a wallet-update event is posted, the view is notified and the server message is shown.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

public class WithdrawSettingPresenter extends XjlShhtPresenter<WithdrawSettingPresenter.IWithdrawSettingView> {

    private static final String TAG = "WithdrawSettingPresenter";

    private String operationType;
    private String walletNo;
    /**
     * Changes only on a successful reply, so after a failure it still reflects the state from
     * before the request.
     */
    private boolean isOpened;

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setWalletNo(String walletNo) {
        this.walletNo = walletNo;
    }

    public void executeWithdrawSetting() {
        HashMap<String, Object> parameters = getParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        String signParams = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        // Signed after getParameters has filled every field, so the signature covers the whole
        // map.
        parameters.put("sign", signParams);
        ApiFactory.getInstance().getSettleAccountsApi().frontWalletUpdate(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>(){
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (isViewAttached()){
                            if (baseInfo.succeed()){
                                // Only operationType "1" counts as opened; any other value, null
                                // included, sets false.
                                isOpened="1".equals(operationType);
                            }
                            // Posted, and the view notified, even when the update failed, so
                            // listeners have to read the current state rather than assume success.
                            CommonEventBus.post(new CommonEvent<>("event_wallet_update"));
                            getView().onExecuteWithdrawSetting();
                            showToast(baseInfo.msg);
                        }
                    };
                });
    }

    protected HashMap<String, Object> getParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("random", new Random().nextInt());
        parameters.put("appId", operatorInfo.appId);
        parameters.put("walletNo", walletNo);
        parameters.put("operationNo", operatorInfo.operatorId);
        parameters.put("operationCn",operatorInfo.operatorName);
        parameters.put("operationType",operationType);
        parameters.put("outTradeNo", ApiFactory.createOutTradeNo(operatorInfo.merchantCode));
        return parameters;
    }

    public interface IWithdrawSettingView extends IView{
        void onExecuteWithdrawSetting();
    }
}
