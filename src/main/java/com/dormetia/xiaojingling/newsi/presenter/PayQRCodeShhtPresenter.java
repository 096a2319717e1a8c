/*
 * Polls the Alipay box's bind and online state every three seconds for a device view.
 * startAlipayBoxQuery starts an interval whose first tick is immediate. Each tick, delivered on
 * the main thread, calls alipayBoxQuery, whose reply is turned into two booleans for
 * onAlipayBoxQuery. The interval is held in a CompositeDisposable, so clearAlipayBoxQuery or
 * stopAlipayBoxQuery ends polling.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AlipayBoxInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IDevicePresenter;
import com.dormetia.xiaojingling.newsi.presenter.iview.IDeviceView;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PayQRCodeShhtPresenter extends XjlShhtPresenter<IDeviceView.IAlipayBoxQuery> implements IDevicePresenter.IAlipayBoxQuery {

    /**
     * Holds the polling subscription. clear() disposes it and still accepts later additions.
     * dispose() also marks the container itself disposed, so anything added afterwards is disposed
     * at once and polling cannot restart on this instance.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Computes the sign with SignUtils.getParametersToString1 and a fixed key string, then stores
     * it under "sign".
     */
    protected void putSign2(HashMap<String, String> parameters) {
        String sing = SignUtils.getParametersToString1(parameters, "YOUR_SIGN_KEY");
        parameters.put("sign", sing);
    }

    public void startAlipayBoxQuery() {
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        // interval(0, 3000 ms) emits 0, 1, 2 … at 0 s, 3 s and 6 s. The tick value is only logged.
        DisposableObserver<Long> disposableObserver = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getObserver());
        mCompositeDisposable.add(disposableObserver);
    }

    private DisposableObserver getObserver() {
        return new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                LogUtils.i(aLong);
                alipayBoxQuery();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public void stopAlipayBoxQuery(){
        mCompositeDisposable.dispose();
    }

    public void clearAlipayBoxQuery(){
        mCompositeDisposable.clear();
    }

    @Override
    public void alipayBoxQuery() {
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        ApiFactory.getInstance().getDeviceApi().alipayBoxQuery(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AlipayBoxInfo>(){
                    @Override
                    public void onNext(AlipayBoxInfo alipayBoxInfo) {
                        super.onNext(alipayBoxInfo);
                        LogUtils.i(alipayBoxInfo);
                        // Only the value 1 counts as bound or online; 0 or any other code maps to
                        // false.
                        boolean bind = alipayBoxInfo.bindStatus == 1 ? true : false;
                        boolean online = alipayBoxInfo.status == 1 ? true : false;
                        getView().onAlipayBoxQuery(bind, online );
                    }
                });
    }
}
