/*
 * Validates and submits a withdrawal from one wallet. setWalletInfo must run first, since
 * getParameters reads the coreMerchantNo and walletNo fields of the parsed WalletInfo.
 * executeWalletWithdraw checks the entered amount against the withdrawable amount, signs the
 * request with the operator's key and sends it. On success with the view attached, it keeps the
 * reply as JSON for getWithdrawInfoJson, notifies the view and posts a withdraw-succeeded event.
 * It shows the server message for each reply.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.config.IParameter;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.WalletInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WithdrawInfo;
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

public class WalletWithdrawPresenter extends XjlShhtPresenter<WalletWithdrawPresenter.IWalletWithdrawView> implements IParameter {

    private static final String TAG = "WalletWithdrawPresenter";

    private WalletInfo mWalletInfo;

    /**
     * Holds the last successful reply, serialized with the shared Gson, so it can be passed on as
     * a string.
     */
    private String mWithdrawInfoJson;

    public String getWithdrawInfoJson() {
        return mWithdrawInfoJson;
    }

    public void setWalletInfo(String walletJson) {
        mWalletInfo = ApiFactory.getInstance().getGson().fromJson(walletJson, WalletInfo.class);
    }

    public void executeWalletWithdraw(String amount,String waitAmount){
        if (TextUtils.isEmpty(amount)){
            showToast("请输入提现金额");
            return;
        }
        double amountValue;
        double waitAmountValue;
        // If either value is not numeric, the same enter-amount prompt is shown and nothing is
        // sent.
        try {
            amountValue = Double.parseDouble(amount);
            waitAmountValue = Double.parseDouble(waitAmount);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // Checks run in this order: amount 50 against 30 available stops here, while an amount of
        // 0 or less passes this check and is stopped by the next one.
        if (amountValue>waitAmountValue){
            showToast("提现金额不可大于可提现金额");
            return;
        }
        if (amountValue<=0){
            showToast("提现金额应大于0");
            return;
        }
        HashMap<String, Object> parameters = getParameters();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        // The amount text as entered is sent rather than the parsed double, so "10.50" goes out as
        // "10.50".
        parameters.put("withdrawAmount",amount);
        // Signed after withdrawAmount is added, so the signature covers the amount; adding
        // anything afterwards would leave it out of the signature.
        String signParams = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        parameters.put("sign", signParams);
        ApiFactory.getInstance().getSettleAccountsApi().frontWalletWithdraw(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<WithdrawInfo>(){
                    @Override
                    public void onNext(WithdrawInfo withdrawInfo) {
                        if (withdrawInfo.succeed()&&isViewAttached()){
                            mWithdrawInfoJson = ApiFactory.getInstance().getGson().toJson(withdrawInfo);
                            getView().onExecuteWalletWithdraw();
                            CommonEventBus.post(new CommonEvent<>("event_withdraw_succeed"));
                        }
                        // Shown whether or not the reply succeeded and whether or not the view is
                        // attached.
                        showToast(withdrawInfo.msg);
                    };
                });
    }

    protected HashMap<String, Object> getParameters() {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("random", new Random().nextInt());
        parameters.put("appId", operatorInfo.appId);
        parameters.put("coreMerchantNo", mWalletInfo.coreMerchantNo);
        parameters.put("walletNo", mWalletInfo.walletNo);
        parameters.put("operationNo", operatorInfo.operatorId);
        parameters.put("operationCn",operatorInfo.operatorName);
        parameters.put("outTradeNo",ApiFactory.createOutTradeNo(operatorInfo.merchantCode));
        // outTradeNo and withdrawNo each come from their own call to createOutTradeNo.
        parameters.put("withdrawNo", ApiFactory.createOutTradeNo(operatorInfo.merchantCode));
        parameters.put("withdrawType",2);
        return parameters;
    }

    public interface IWalletWithdrawView extends IView{
        void onExecuteWalletWithdraw();
    }
}
