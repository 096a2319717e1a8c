/*
 * Loads the settlement accounts for the current operator and caches them for the view. accountList
 * builds signed parameters, drops the merchant code for role-0 operators and calls the
 * settle-accounts API off the main thread. On a successful reply it stores the list and notifies
 * the view, which then reads it through getAccountList.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AccountListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.ISettleAccountsPresenter;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AccountListPresenter extends XjlShhtPresenter<AccountListPresenter.IAccountListView>
        implements ISettleAccountsPresenter.IAccountList {


    /**
     * Null until the first successful reply, replaced wholesale on each success, and left
     * unchanged on failure.
     */
    private List<AccountListInfo.AccountListBean> mAccountList;

    /**
     * 获取结算账户列表
     */
    @Override
    public void accountList() {
        HashMap<String, String> parameters = initParameters();
        // The latest stored operator decides whether merchantCode is sent. A null operator would
        // fail on the role check below.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        //角色为 0 时不传商户编号字段
        if (operatorInfo.role == 0 && parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }
        putSign(parameters);
        ApiFactory.getInstance().getSettleAccountsApi().accountList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AccountListInfo>(){
                    @Override
                    public void onNext(AccountListInfo info) {
                        // Failed replies are dropped silently: the cached list is kept and the
                        // view is not called.
                        if (info.isSucceed()) {
                            mAccountList = info.accountList;
                            getView().onAccountList();
                        }
                    }
                });
    }

    /**
     * Returns the cached list itself, which is null before the first success.
     */
    public List<AccountListInfo.AccountListBean> getAccountList() {
        return mAccountList;
    }

    public interface IAccountListView extends IView {
        void onAccountList();
    }
}
