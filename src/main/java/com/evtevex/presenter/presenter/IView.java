package com.evtevex.presenter.presenter;

/**
 * What a presenter may ask of its view.
 */
public interface IView {

    void showToast(String msg);

    void showLoading();

    void showLoading(String msg);

    void showLoading(String msg, boolean cancelable);

    void closeLoading();
}
