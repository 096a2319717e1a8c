/*
 * Reads and writes two store push switches through the merchant API. Each request is signed and
 * its answer observed on the main thread. The get and set helpers hold the shared subscription
 * code, and a boolean picks the view callback: true for the API switch, false for the plug-in one.
 * A read passes isOpened to the view only on success. A write gives no callback on success and
 * calls the matching Failed method when the server refuses or the request errors.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AppPushInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The store's two push switches kept on the server: orders paid through the open API, and orders
 * of the plug-in (status "1" on, "2" off). A failed change is reported so the view can undo it.
 */
public class VoiceSettingPresenter extends XjlShhtPresenter<VoiceSettingPresenter.IVoiceSettingPresenterView>
        implements IVoiceSettingPresenter {

    /**
     * Signs the map in place and returns it, so each request can be built in one expression.
     */
    private HashMap<String, String> signed(HashMap<String, String> params) {
        putSign(params);
        return params;
    }

    private void get(Observable<AppPushInfo> request, boolean api) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AppPushInfo>() {
                    @Override
                    public void onNext(AppPushInfo info) {
                        // Unsuccessful reads are dropped, leaving the switch as the view last set
                        // it.
                        if (!info.succeed() || !isViewAttached()) return;
                        if (api) getView().onGetApiAppPush(info.isOpened());
                        else getView().onGetPlugAppPush(info.isOpened());
                    }
                });
    }

    private void set(Observable<BaseInfo> request, boolean api) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        // Success gives no callback; only a refusal reaches the view here.
                        if (info.succeed() || !isViewAttached()) return;
                        if (api) getView().onSetApiAppPushFailed();
                        else getView().onSetPlugAppPushFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        if (api) getView().onSetApiAppPushFailed();
                        else getView().onSetPlugAppPushFailed();
                    }
                });
    }

    private static HashMap<String, String> status(boolean isOpen) {
        HashMap<String, String> params = initParameters();
        // Off is sent as 2, not 0; for example, setPlugAppPush(false) sends status 2.
        params.put("status", isOpen ? "1" : "2");
        return params;
    }

    @Override
    public void getApiAppPush() {
        get(ApiFactory.getInstance().getMerchantApi().getApiAppPush(signed(initParameters())), true);
    }

    @Override
    public void setApiAppPush(boolean isOpen) {
        set(ApiFactory.getInstance().getMerchantApi().setApiAppPush(signed(status(isOpen))), true);
    }

    @Override
    public void getPlugAppPush() {
        get(ApiFactory.getInstance().getMerchantApi().getPlugAppPush(signed(initParameters())), false);
    }

    @Override
    public void setPlugAppPush(boolean isOpen) {
        set(ApiFactory.getInstance().getMerchantApi().setPlugAppPush(signed(status(isOpen))), false);
    }

    public interface IVoiceSettingPresenterView extends IView {
        void onGetApiAppPush(boolean open);

        void onGetPlugAppPush(boolean open);

        void onSetApiAppPushFailed();

        void onSetPlugAppPushFailed();
    }
}
