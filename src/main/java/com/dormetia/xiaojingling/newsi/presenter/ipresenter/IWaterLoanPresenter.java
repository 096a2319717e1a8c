/*
 * Declares one presenter call that loads the authorized credit amount and its flow.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface IWaterLoanPresenter {

    /**
     * 授权金额和流水
     */
    interface IAuthFlowCredit {
        void authFlowCredit();
    }

}
