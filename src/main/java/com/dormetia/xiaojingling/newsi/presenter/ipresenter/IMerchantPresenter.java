/*
 * Declares the login contract: a cashier login with name and password, and a check of whether the
 * stored token is still valid.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface IMerchantPresenter {

    interface ILogin {
        /**
         * 收银员登录
         *
         * @param loginName
         * @param password
         */
        void login(String loginName, String password);

        /**
         * 登录校验，token是否过期
         */
        void check();
    }

}
