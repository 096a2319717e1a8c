/*
 * Takes a pre-authorization payment and, when the first answer is not a success, polls the order
 * until it is. preauthPay sends the charge; on success it tells the view and prints a receipt.
 * Otherwise, if the server returned an order number, it shows a loading dialog and starts
 * preauthQuery. The loop shares the inherited isPaySucceed, mQueryCount and mDelay with
 * preauthPay. It is held in mCompositeDisposable, so disposePreauthQuery or a success stops it.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IPayPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.PreAuthOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.PreAuthOrderPosMaker;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PreAuthPresenter extends XjlShhtPresenter<PreAuthPresenter.IPreAuthView> implements IPayPresenter.IPreAuthPay {

    public interface IPreAuthView extends IView {
        void onPreauthPay(String successInfo);

        void onPreauthQuery(boolean isPaySucceed, String successInfo);
    }

    /**
     * Holds the polling subscription; clear() disposes what it holds and leaves it reusable.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Clears the CompositeDisposable, disposing the current loop while leaving the container
     * usable, so a later preauthQuery() on this instance keeps running.
     */
    public void disposePreauthQuery() {
        mCompositeDisposable.clear();
    }

    /**
     * Polls without end. repeat() resubscribes after each response and retryWhen() resubscribes
     * mDelay seconds after any error, so the loop runs until the disposable is disposed.
     */
    public void preauthQuery(String autoCode) {
        // Built and signed once, so every repeated request resends this same signed map.
        HashMap<String, String> parameters = initParameters();
        parameters.put("outTradeNo", autoCode);
        parameters.put("showType", "1");
        putSign(parameters);
        Disposable disposable = ApiFactory.getInstance().getPayApi().preauthQueryV1(parameters)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Runs on every resubscription, so mQueryCount counts requests. Once it
                        // passes 20, the wait drops to 2 seconds for later cycles; for example,
                        // the 21st request sets mDelay to 2 and each later timer reads that value.
                        // If a success was already seen, the new subscription is disposed and the
                        // loop cleared before another request goes out.
                        mQueryCount++;
                        LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                        LogUtils.i("mQueryCount:" + mQueryCount);
                        if (isPaySucceed) {
                            disposable.dispose();
                            disposePreauthQuery();
                        } else {
                            if (mQueryCount > 20 && mDelay != 2) {
                                mDelay = 2;
                            }
                        }
                    }
                })
                .doOnNext(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo payInfo) {
                        LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                        Log.d(TAG, "loopSequence doOnNext: " + payInfo);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                        LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                    }
                })
                .delay(new Function<OrderDetailInfo, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(OrderDetailInfo payInfo) {
                        return Observable.timer(mDelay, TimeUnit.SECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .repeat()
                .retryWhen(errors -> errors.flatMap(throwable -> Observable.timer(mDelay, TimeUnit.SECONDS)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo payInfo) {
                        LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                        // Runs on the main thread. Only orderStatus SUCCESS counts, and the flag
                        // is also read by doOnSubscribe to stop a cycle already queued.
                        isPaySucceed = "SUCCESS".equals(payInfo.orderStatus);
                        if (isPaySucceed) {
                            // 直接打印小票
                            payInfo.isSupply = false;
                            payInfo.mPreAuthType = 0;
                            XjlPrinterManager.startPrint(new PreAuthOrderMaker(payInfo), new PreAuthOrderPosMaker(payInfo));
                            disposePreauthQuery();
                            if (isViewAttached()) {
                                closeLoading();
                                String tradeInfoToJson = ApiFactory.getInstance().getGson().toJson(payInfo);
                                getView().onPreauthQuery(isPaySucceed, tradeInfoToJson);
                            }
                        } else {
                            // After more than 40 requests, each further non-success answer is
                            // passed to the view as a failure, while polling goes on until
                            // disposed.
                            if (mQueryCount > 40) {
                                if (isViewAttached()) {
                                    String tradeInfoToJson = ApiFactory.getInstance().getGson().toJson(payInfo);
                                    getView().onPreauthQuery(false, tradeInfoToJson);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                        // do nothing
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void preauthPay(String money, String autoCode, String mOrderRemark) {
        HashMap<String, String> parameters = initParameters();
        OperatorInfo operatorInfo = queryLatestOperator();
        // A new number comes from createDepositOrder for each charge. orderRemark is sent only
        // when non-empty, while orderSource 2, appType 0 and the operator's id are fixed.
        final String outTradeNo = createDepositOrder();
        parameters.put("outTradeNo", outTradeNo);
        parameters.put("totalAmount", money);
        parameters.put("authCode", autoCode);
        if (!TextUtils.isEmpty(mOrderRemark)) {
            parameters.put("orderRemark", mOrderRemark);
        }
        parameters.put("orderSource", "2");
        parameters.put("operatorId", operatorInfo.operatorId);
        parameters.put("appType", "0");
        putSign(parameters);
        ApiFactory.getInstance().getPayApi().preauthPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {

                    @Override
                    public void onNext(OrderDetailInfo payInfo) {
                        // Written before any polling starts, so a failure sets the flag false and
                        // the loop is free to run.
                        isPaySucceed = payInfo.isSucceed();
                        closeLoading();
                        if (isPaySucceed) {
                            if (isViewAttached()) {
                                showToast(payInfo.msg);
                                String tradeInfoToJson = ApiFactory.getInstance().getGson().toJson(payInfo);
                                getView().onPreauthPay(tradeInfoToJson);
                            }
                            // The receipt prints on success whether or not a view is attached;
                            // only the toast and onPreauthPay need one.
                            payInfo.isSupply = false;
                            payInfo.mPreAuthType = 0;
                            XjlPrinterManager.startPrint(new PreAuthOrderMaker(payInfo), new PreAuthOrderPosMaker(payInfo));
                        } else {
                            showToast(payInfo.subMsg);
                            // Polling starts only when the failed answer carries an order number;
                            // the loading dialog stays up until the loop's success path calls
                            // closeLoading.
                            if (!UIUtils.isEmpty(payInfo.outTradeNo)) {
                                //预授权查询
                                showLoading("支付中,请稍等...", true);
                                preauthQuery(payInfo.outTradeNo);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
