/*
 * Fetches the latest operator's wallet list from the settle-accounts API and keeps it for the view
 * to read. executeWalletList reads the latest operator record and builds a signed parameter map.
 * It sends the request on an IO thread and handles the reply on the main thread. On a successful
 * reply with the view still attached, it stores the wallets and calls onExecuteWalletList, after
 * which the view reads them through getWalletInfoList.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WalletInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WalletListPresenter extends XjlShhtPresenter<WalletListPresenter.IWalletListView> {

    private static final String TAG = "WalletListPresenter";

    /**
     * Null until the first successful reply, and replaced as a whole, not merged, by each later
     * successful reply.
     */
    private List<WalletInfo> walletInfoList;

    public List<WalletInfo> getWalletInfoList() {
        return walletInfoList;
    }

    public void executeWalletList() {
        final HashMap<String, Object> parameters = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("appId", operatorInfo.appId);
        parameters.put("random", new Random().nextInt());
        parameters.put("merchantCode",operatorInfo.merchantCode);
        parameters.put("channelType","1");
        parameters.put("outTradeNo", ApiFactory.createOutTradeNo(operatorInfo.merchantCode));

        // The signature covers every parameter put so far, using the operator's key, so sign has
        // to be added last and nothing may be added after it.
        String signParams = SignUtils.getParametersToString1(parameters, operatorInfo.key);
        parameters.put("sign", signParams);
        ApiFactory.getInstance().getSettleAccountsApi().frontWalletList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<WalletInfo>>(){
                    @Override
                    public void onNext(BasePageInfo<WalletInfo> walletInfoBasePageInfo) {
                        // A failed reply or a detached view leaves the previous list in place, and
                        // the view is not notified.
                        if (walletInfoBasePageInfo.succeed() && isViewAttached()){
                            walletInfoList = walletInfoBasePageInfo.wallets;
                            getView().onExecuteWalletList();
                        }
                    }
                });
    }

    public interface IWalletListView extends IView{
        void onExecuteWalletList();
    }
}
