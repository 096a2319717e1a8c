/*
 * Declares trade statistics loading, either with no arguments or with a given begin and end date.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface IShiftPresenter {

    /**
     * 交易统计
     */
    interface ITrade {
        void trade();

        void trade(String beginDate, String endDate);
    }
}
