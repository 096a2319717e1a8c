/*
 * Queries, binds and unbinds a payment voice-broadcast box through the device API and caches what
 * the server reports. Each request starts from initParameters, adds its own keys and calls putSign
 * last, then runs on the io scheduler and is observed on the main thread. The query stores bind
 * status, activation, pay URL and device serial, which the getters expose and unbind reuses.
 * Unbind sends the serial cached by the last successful query, so a query has to complete first or
 * the serial sent is null. Results reach the view only if one is attached when the response
 * arrives.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AlipayBoxInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IDevicePresenter;
import com.dormetia.xiaojingling.newsi.presenter.iview.IDeviceView;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 支付宝语音播报器
 */
public class AlipayBoxPresenter extends XjlShhtPresenter<AlipayBoxPresenter.IAlipayBoxView> implements IDevicePresenter.IAlipayBoxQuery, IDevicePresenter.IAlipayBoxBind, IDevicePresenter.IAlipayBoxUnBind {
    /**
     * True only when the server's status field equals 1; both query and bind overwrite it.
     */
    private boolean mIsActivated;
    /**
     * Query derives this from bindStatus == 1, while bind derives it from whether the bind request
     * succeeded.
     */
    private boolean mIsBind;
    private boolean mIsUnBindSucceed;
    /**
     * Set only by the query; the pay URL returned by bind is passed to the view but never stored
     * here.
     */
    private String mPayUrl;
    /**
     * Serial from the last query; unbind sends this value, so it stays null until a query response
     * arrives.
     */
    private String mDeviceSn;


    @Override
    public void alipayBoxQuery() {
        // Every request here follows the same order: base parameters, extra keys, then putSign
        // after all keys are in place.
        HashMap<String, String> initParameters = initParameters();
        putSign(initParameters);
        ApiFactory.getInstance().getDeviceApi().alipayBoxQuery(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AlipayBoxInfo>() {
                    @Override
                    public void onNext(AlipayBoxInfo alipayBoxInfo) {
                        // Example: bindStatus 1 with status 0 reports bound but not activated.
                        mIsBind = (1 == alipayBoxInfo.bindStatus);
                        mIsActivated = (alipayBoxInfo.status == 1);
                        mPayUrl = alipayBoxInfo.payUrl;
                        mDeviceSn = alipayBoxInfo.deviceSn;
                        // When no view is attached the state is still cached, so the getters
                        // reflect this response afterwards.
                        if (getView() != null) {
                            getView().onAlipayBoxQuery(mIsBind, mIsActivated);
                        }
                    }
                });
    }

    public String getDeviceSn() {
        return mDeviceSn;
    }

    @Override
    public void alipayBoxBind(String account) {
        HashMap<String, String> initParameters = initParameters();
        // The caller's account value is sent under the deviceSn key.
        initParameters.put("deviceSn", account);
        putSign(initParameters);
        ApiFactory.getInstance().getDeviceApi().alipayBoxBind(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AlipayBoxInfo>() {
                    @Override
                    public void onNext(AlipayBoxInfo info) {
                        mIsBind = info.isSucceed();
                        if (info.isSucceed()) {
                            showToast(info.msg);
                        } else {
                            showToast(info.msg);
                        }
                        mIsActivated = (info.status == 1);
                        if (getView() != null) {
                            // The view receives the bind response's payUrl directly, so getPayUrl
                            // keeps returning the value from the last query.
                            getView().onAlipayBoxBind(mIsBind, mIsActivated, info.payUrl);
                        }
                    }
                });
    }

    public boolean isActivated() {
        return mIsActivated;
    }

    public boolean isBind() {
        return mIsBind;
    }

    @Override
    public void alipayBoxUnBind() {
        HashMap<String, String> initParameters = initParameters();
        initParameters.put("deviceSn", mDeviceSn);
        putSign(initParameters);
        ApiFactory.getInstance().getDeviceApi().alipayBoxUnBind(initParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AlipayBoxInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The loading indicator opened here is closed in onComplete or onError.
                        showLoading();
                    }

                    @Override
                    public void onNext(AlipayBoxInfo info) {
                        super.onNext(info);
                        // The view is notified whether or not unbind succeeded; it must read
                        // isUnBindSucceed for the outcome.
                        mIsUnBindSucceed = info.isSucceed();
                        if (getView() != null) {
                            getView().onAlipayBoxUnBind();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }
                });
    }

    public String getPayUrl() {
        return mPayUrl;
    }

    public boolean isUnBindSucceed() {
        return mIsUnBindSucceed;
    }

    /**
     * Combines the query and unbind callbacks from IDeviceView with the bind callback declared
     * here.
     */
    public interface IAlipayBoxView extends IView, IDeviceView.IAlipayBoxQuery, IDeviceView.IAlipayBoxUnBind {
        void onAlipayBoxBind(boolean isBind, boolean isActivated, String qrcode);
    }
}
