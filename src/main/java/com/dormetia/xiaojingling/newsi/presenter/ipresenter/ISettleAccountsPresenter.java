/*
 * Groups four single-method presenter contracts for settlement accounts: account list, in and out
 * records by account code and transaction type, the card-binding authorization URL, and
 * withdrawable accounts.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface ISettleAccountsPresenter {

    /**
     * 获取快胜账户列表
     */
    interface IAccountList {
        void accountList();
    }

    /**
     * 获取快胜账户进出账记录
     */
    interface IAccountRecord {
        void accountRecord(String accCode, String transType);
    }

    /**
     * 获取快胜绑卡公众号授权地址
     */
    interface IKsAuthUrl {
        void ksAuthUrl();
    }

    /**
     * 获取快胜可提现账户列表
     */
    interface IKsAccountList {
        void ksAccountList();
    }

}
