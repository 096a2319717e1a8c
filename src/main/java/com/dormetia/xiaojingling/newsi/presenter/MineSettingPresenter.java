/*
 * Reads and changes the station's automatic channel flag on the server through the setting API.
 * Each request is signed, runs on the io scheduler and delivers its answer on the main thread. A
 * successful read goes to getAutoChannelStatus, a successful change goes to setChannelSuccess, and
 * a refused change shows the server's subMsg.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AutoChannelInfo;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The settings hub: the gas station's automatic payment-channel switch (type 1 automatic, 0
 * manual) and the offline report on logout.
 */
public class MineSettingPresenter extends AppSavePresenter<MineSettingPresenter.MineSettingView> {

    public void getgetAutoChannelStatus() {
        HashMap<String, String> params = initParameters();
        putSign(params);
        ApiFactory.getInstance().getSettingApi().getAutoChannel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AutoChannelInfo>() {
                    @Override
                    public void onNext(AutoChannelInfo info) {
                        // A failed read is dropped without a toast, so the view keeps whatever it
                        // showed before.
                        if (info.succeed() && isViewAttached()) getView().getAutoChannelStatus(info);
                    }
                });
    }

    public void setAutoChannelStatus(boolean auto) {
        HashMap<String, String> params = initParameters();
        // type is put into the map before putSign is called on it.
        params.put("type", auto ? "1" : "0");
        putSign(params);
        ApiFactory.getInstance().getSettingApi().setAutoChannel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AutoChannelInfo>() {
                    @Override
                    public void onNext(AutoChannelInfo info) {
                        // The attachment check comes first, so when the view is gone even the
                        // failure toast is skipped.
                        if (!isViewAttached()) return;
                        if (info.succeed()) getView().setChannelSuccess();
                        else showToast(info.subMsg);
                    }
                });
    }

    public interface MineSettingView extends IView {
        void getAutoChannelStatus(AutoChannelInfo info);

        void setChannelSuccess();
    }
}
