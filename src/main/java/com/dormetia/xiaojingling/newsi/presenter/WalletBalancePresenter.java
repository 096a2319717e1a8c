/*
 * Holds one wallet parsed from the JSON it was given and asks the settle-accounts API for that
 * wallet's balance. setWalletInfo has to run first. executeWalletBalance then signs appId, a
 * random number, merchantCode and walletNo with the operator key. On success it stores the
 * BalanceInfo before telling the view, which reads it through getBalanceInfo.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BalanceInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WalletInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

/**
 * The balance of one front wallet (given as JSON by the wallet list).
 */
public class WalletBalancePresenter extends XjlShhtPresenter<WalletBalancePresenter.IWalletBalanceView> {
    /**
     * The raw JSON is kept alongside the parsed object, so getWalletInfoJson returns exactly what
     * was passed in.
     */
    private String mWalletInfoJson;
    private WalletInfo mWalletInfo;
    private BalanceInfo mBalanceInfo;

    public void setWalletInfo(String walletInfoJson) {
        mWalletInfoJson = walletInfoJson;
        mWalletInfo = ApiFactory.getInstance().getGson().fromJson(walletInfoJson, WalletInfo.class);
    }

    public String getWalletInfoJson() {
        return mWalletInfoJson;
    }

    public WalletInfo getWalletInfo() {
        return mWalletInfo;
    }

    public BalanceInfo getBalanceInfo() {
        return mBalanceInfo;
    }

    public void executeWalletBalance() {
        // Without a parsed wallet, whether before setWalletInfo or after JSON that parsed to null,
        // nothing is sent and the view hears nothing.
        if (mWalletInfo == null) {
            return;
        }
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", operator.appId);
        // nextInt covers the whole int range, so the value can be negative.
        params.put("random", new Random().nextInt());
        params.put("merchantCode", operator.merchantCode);
        params.put("walletNo", mWalletInfo.walletNo);
        // The signature is computed while the map holds only the four fields and is added
        // afterwards, so sign never covers itself.
        params.put("sign", SignUtils.getParametersToString1(params, operator.key));
        ApiFactory.getInstance().getSettleAccountsApi().frontWalletBalance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BalanceInfo>() {
                    @Override
                    public void onNext(BalanceInfo info) {
                        if (!info.succeed()) {
                            showToast(info.subMsg);
                        } else if (isViewAttached()) {
                            // The balance is kept only when the view is attached; otherwise the
                            // earlier value stays.
                            mBalanceInfo = info;
                            getView().onExecuteWalletBalance();
                        }
                    }
                });
    }

    public interface IWalletBalanceView extends IView {
        void onExecuteWalletBalance();
    }
}
