/*
 * Lists the merchant's settlement accounts and fetches an authorisation URL for one transaction,
 * both through signed calls to the settle-accounts API observed on the main thread. The account
 * list is kept on the presenter, and the view reads it through getAccountList after
 * onKsAccountList fires. The URL is not kept but passed straight to onKsAuthUrl.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The settlement accounts that can withdraw from the wallet, and the authorisation page of one.
 */
public class WalletAccountListPresenter extends XjlShhtPresenter<WalletAccountListPresenter.IWalletAccountListView> {
    /**
     * Null until the first successful answer arrives with the view attached; a later failure keeps
     * the previous list.
     */
    private List<AccountListInfo.AccountListBean> mAccountList;

    public List<AccountListInfo.AccountListBean> getAccountList() {
        return mAccountList;
    }

    public void ksAccountList() {
        HashMap<String, String> params = initParameters();
        putSign(params);
        ApiFactory.getInstance().getSettleAccountsApi().ksAccountList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AccountListInfo>() {
                    @Override
                    public void onNext(AccountListInfo info) {
                        // A failure shows subMsg even when the view is gone.
                        if (!info.isSucceed()) {
                            showToast(info.subMsg);
                        } else if (isViewAttached()) {
                            // The list is stored before the callback, so onKsAccountList can
                            // already read it through getAccountList.
                            mAccountList = info.accountList;
                            getView().onKsAccountList();
                        }
                    }
                });
    }

    public void ksAuthUrl(String transactionId) {
        HashMap<String, String> params = initParameters();
        // transactionId is put into the map before putSign is called on it.
        params.put("transactionId", transactionId);
        putSign(params);
        ApiFactory.getInstance().getSettleAccountsApi().ksAuthUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<UrlInfo>() {
                    @Override
                    public void onNext(UrlInfo info) {
                        if (!info.succeed()) {
                            showToast(info.subMsg);
                        } else if (isViewAttached()) {
                            getView().onKsAuthUrl(info.url);
                        }
                    }
                });
    }

    public interface IWalletAccountListView extends IView {
        void onKsAccountList();

        void onKsAuthUrl(String authUrl);
    }
}
