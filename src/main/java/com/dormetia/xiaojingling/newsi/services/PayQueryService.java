/*
 * Polls the payment API for one order until the payment succeeds, a parameter error comes back, or
 * the attempts run out, then opens the success screen and stops itself. startService packs the
 * order number and a JSON coupon list into the intent. onCreate puts the service in the
 * foreground, which startForegroundService on Android O requires. onStartCommand signs the query
 * parameters and builds an RxJava chain that repeats the request with growing delays. On success,
 * any coupons are consumed through couponConsume before PaySucceedActivity opens, and
 * disposePreauthQuery ends both the polling and the service; mQueryCount, mDelay and isPaySucceed
 * are shared across polls by the chain's operators.
 */
package com.dormetia.xiaojingling.newsi.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PayQueryService extends Service {

    /**
     * Seconds to hold back each poll's response and the next request. It starts at 1, and
     * doOnSubscribe rewrites it for every poll.
     */
    protected long mDelay = 1;

    /**
     * With these limits, polls 1 to 19 wait 1 s, polls 20 to 44 wait 2 s, and polls 45 to 84 wait
     * 3 s. From poll 85 on, mDelay keeps its last value of 3.
     */
    protected final static int MIN_QUERY_COUNT = 20;
    protected final static int MID_QUERY_COUNT = 45;
    /**
     * 最大轮询次数
     */
    protected final static int MAX_QUERY_COUNT = 85;

    /**
     * Set on the main thread from each poll's orderStatus. Once it is true, doOnSubscribe stops
     * changing mDelay.
     */
    protected boolean isPaySucceed;

    /**
     * Incremented on every subscription to the request, including repeats and retries, so it
     * counts requests sent rather than responses received.
     */
    private int mQueryCount;

    /**
     * Holds the polling subscription. Once dispose() has run on it, RxJava also disposes anything
     * added to it later.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private String mOutTradeNo;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so this service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private static int randomNumber;

    /**
     * Coupons travel as a JSON string under "couponData" and are parsed back in onStartCommand. A
     * null list serializes to the text "null", which parses back to null.
     */
    public static void startService(Context context, ArrayList<CouponListInfo> mCouponData, String outTradeNo) {
        Intent serviceIntent = new Intent(context, PayQueryService.class);
        serviceIntent.putExtra("outTradeNo", outTradeNo);
        serviceIntent.putExtra("couponData", new Gson().toJson(mCouponData));
        // From Android O on, startForegroundService requires the service to call startForeground
        // shortly after it starts, and onCreate does this.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    private int mConsumeCount;
    private int startForegroundId = new Random().nextInt();
    private Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        // Below O, an empty Notification with id 1 is used just to enter the foreground state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startCustomForeground();
        } else {
            startForeground(1, new Notification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removes the foreground state and the notification set up in onCreate, so polling goes on
        // as a plain started service.
        stopForeground(true);
        mOutTradeNo = intent.getStringExtra("outTradeNo");

        couponData = intent.getStringExtra("couponData");
        // If parsing throws, mCouponData keeps its earlier value (null on a fresh instance), and
        // polling goes ahead without coupons.
        if (!TextUtils.isEmpty(couponData)) {
            try {
                mCouponData = new Gson().fromJson(couponData, new TypeToken<List<CouponListInfo>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("TAG", "解析失敗!");
            }

        }
        // Without an order number, nothing is polled.
        if (!TextUtils.isEmpty(mOutTradeNo)) {
            try {
                // If this lookup or a later field read throws, for example when
                // queryLatestOperator yields null, the catch below logs it and no polling starts.
                OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
                HashMap<String, String> params = new HashMap<>();
                //随机数
                params.put("random", String.valueOf(new Random().nextInt()));
                params.put("appId", operatorInfo.appId);
                if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
                    params.put("merchantCode", operatorInfo.merchantCode);
                }
                params.put("outTradeNo", mOutTradeNo);
                //签名
                String paraFilter = SignUtils.getParametersToString1(params, operatorInfo.key);
                // The signature is computed from the map before "sign" is added, so it covers
                // random, appId, merchantCode and outTradeNo but not itself. Every repeat reuses
                // this one map, so each poll sends the same random value and signature.
                params.put("sign", paraFilter);
                // Each cycle sends the request, then holds back the emission and the completion
                // for mDelay seconds; repeat() then resubscribes for the next poll. retryWhen()
                // resubscribes mDelay seconds after a request error, so a failure starts another
                // poll and reaches the error consumer below only once the count has passed
                // MAX_QUERY_COUNT. mDelay is read for each poll, after doOnSubscribe has set it for
                // that poll's count.
                mCompositeDisposable.add(ApiFactory.getInstance().getPayApi().payQueryV1(params)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                mQueryCount++;
                                //子线程
                                LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                                LogUtils.i("mQueryCount:" + mQueryCount);

                                // The checks are exclusive: 1 below MIN_QUERY_COUNT, 2 below
                                // MID_QUERY_COUNT, 3 below MAX_QUERY_COUNT.
                                if (!isPaySucceed) {
                                    if (mQueryCount < MIN_QUERY_COUNT) {
                                        mDelay = 1L;
                                    } else if (mQueryCount < MID_QUERY_COUNT) {
                                        mDelay = 2L;
                                    } else if (mQueryCount < MAX_QUERY_COUNT) {
                                        mDelay = 3L;
                                    }

                                }
                            }
                        })
                        .doOnNext(new Consumer<OrderDetailInfo>() {
                            @Override
                            public void accept(OrderDetailInfo orderDetailInfo) throws Exception {
                                //子线程
                                LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable e) throws Exception {
                                //子线程
                                LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                                LogUtils.e("loopSequence doOnError: " + e.getMessage());
                            }
                        })
                        .flatMap(new Function<OrderDetailInfo, ObservableSource<OrderDetailInfo>>() {
                            @Override
                            public ObservableSource<OrderDetailInfo> apply(@NonNull OrderDetailInfo orderDetailInfo) throws Exception {
                                return Observable.just(orderDetailInfo).delay(mDelay, TimeUnit.SECONDS);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .repeat()
                        .retryWhen(errors -> errors.flatMap(throwable -> mQueryCount > MAX_QUERY_COUNT
                                ? Observable.<Long>error(throwable)
                                : Observable.timer(mDelay, TimeUnit.SECONDS)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<OrderDetailInfo>() {
                            @Override
                            public void accept(OrderDetailInfo orderMsgInfo) throws Exception {
                                LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                                // Any other status, including a missing one, counts as not yet
                                // paid and lets the chain repeat.
                                isPaySucceed = "SUCCESS".equals(orderMsgInfo.orderStatus);

                                //成功跳转
                                if (isPaySucceed) {
                                    String data = ApiFactory.getInstance().getGson().toJson(orderMsgInfo);

                                    // With no coupons, the success screen opens at once. Otherwise
                                    // couponConsume opens it once every consume call has answered.
                                    if (mCouponData != null && !mCouponData.isEmpty()) {
                                        couponConsume(mCouponData, mOutTradeNo, data);
                                    } else {
                                        PaySucceedActivity.jumpTo(PayQueryService.this, data, true);
                                    }
                                    //清理一次交易
                                    disposePreauthQuery();
                                } else {
                                    // A non-success result at count 86 is the first to end polling
                                    // here. That comes after roughly 195 seconds of delays (19×1 +
                                    // 25×2 + 42×3) plus request time.
                                    if (mQueryCount > MAX_QUERY_COUNT) {
                                        mCompositeDisposable.dispose();
                                        PayQueryService.this.stopSelf();
                                    }

                                    // A PARAMETER_ERROR subCode ends polling at once, after
                                    // queuing the error sound.
                                    if ("PARAMETER_ERROR".equals(orderMsgInfo.subCode)) {
                                        speak();
                                        mCompositeDisposable.dispose();
                                        PayQueryService.this.stopSelf();
                                    }

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only the thread name is logged; this handler does not stop the
                                // service.
                                LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                            }
                        }));
            } catch (Exception e) {
                Log.e("TAG", "---------123123123-------------------------" + e.getMessage());
            }


        }
        return START_NOT_STICKY;  // Service恢复后将不再启动
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here also cancels the polling when the service is stopped from outside.
        disposePreauthQuery();

    }

    /**
     * Not assigned in this class; payQuery dereferences it directly, so it must be set before
     * payQuery runs.
     */
    Observable<OrderDetailInfo> orderMsgInfoObservable = null;

    /**
     * Another polling chain over orderMsgInfoObservable. Unlike the chain in onStartCommand, its
     * delay is read once when the chain is built, and retry() resubscribes immediately after any
     * error with no count limit. Its non-success branches call stopSelf without disposing the
     * composite first.
     */
    public void payQuery(String outTradeNo) {
        Disposable subscribe = orderMsgInfoObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mQueryCount++;
                        //子线程
                        LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                        LogUtils.i("mQueryCount:" + mQueryCount);

                        if (!isPaySucceed) {
                            if (mQueryCount < MIN_QUERY_COUNT) {
                                mDelay = 1L;
                            }
                            if (mQueryCount < MID_QUERY_COUNT) {
                                mDelay = 2L;
                            }
                            if (mQueryCount < MAX_QUERY_COUNT) {
                                mDelay = 3L;
                            }

                        }
                    }
                })
                .doOnNext(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo orderDetailInfo) throws Exception {
                        //子线程
                        LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        //子线程
                        LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                        LogUtils.e("loopSequence doOnError: " + e.getMessage());
                    }
                })
                .delay(mDelay, TimeUnit.SECONDS, false)
                .subscribeOn(Schedulers.io())
                .repeat()
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo orderMsgInfo) throws Exception {
                        LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                        isPaySucceed = "SUCCESS".equals(orderMsgInfo.orderStatus);

                        //成功跳转
                        if (isPaySucceed) {
                            String data = ApiFactory.getInstance().getGson().toJson(orderMsgInfo);
                            if (mCouponData != null && !mCouponData.isEmpty()) {
                                // Uses the outTradeNo argument, not mOutTradeNo, as the order
                                // number when consuming coupons.
                                couponConsume(mCouponData, outTradeNo, data);
                            } else {
                                PaySucceedActivity.jumpTo(PayQueryService.this, data, true);
                            }
                            disposePreauthQuery();
                        } else {
                            if (mQueryCount > MAX_QUERY_COUNT) {
                                PayQueryService.this.stopSelf();
                            }
                            if ("PARAMETER_ERROR".equals(orderMsgInfo.subCode)) {
                                speak();
                                PayQueryService.this.stopSelf();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Filled by onStartCommand from the "couponData" extra and read when payment succeeds.
     */
    ArrayList<CouponListInfo> mCouponData;
    /**
     * The raw JSON text as received in the intent.
     */
    String couponData;

    /**
     * Sends one consume request per coupon, all at once, so responses can arrive in any order.
     * mConsumeCount counts every response delivered to onNext, succeeded or not, and every error.
     */
    public void couponConsume(ArrayList<CouponListInfo> couponData, String outTradeNo, final String message) {
        // One operator lookup serves every consume request, and its operatorId goes into each one.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        // Reset before any request is sent, so a count from an earlier call does not carry over.
        mConsumeCount = 0;
        ArrayList<CouponListInfo> mCouponDatas = new ArrayList<>();
        for (CouponListInfo couponInfo : couponData) {
            // Each coupon gets its own map with a fresh random value, because putSign signs that
            // map. With an empty list, no request is sent and PaySucceedActivity never opens from
            // here.
            HashMap<String, String> params = initParameters();
            String couponCode = couponInfo.getCouponNo();
            double couponValue = couponInfo.getMyDiscountAmount();
            params.put("consumeSource", "2");
            params.put("couponNo", couponCode);
            params.put("orderNo", outTradeNo);
            params.put("discountAmt", String.valueOf(SomeUtils.keepTwoSecimalStr(couponValue)));
            params.put("operatorId", operator.operatorId);
            XjlShhtPresenter.putSign(params);
            // These subscriptions are not added to mCompositeDisposable, so disposePreauthQuery,
            // which the caller runs right after this method returns, does not cancel them. Their
            // callbacks arrive on the main thread.
            ApiFactory.getInstance().getMarketingApi().consume(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CouponListInfo>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CouponListInfo couponListInfos) {
                    // Each consume that succeeds posts event_consumed_on_member, so listeners hear
                    // it once per coupon.
                    if (couponListInfos.succeed()) {
                        CommonEventBus.post(new CommonEvent<String>("event_consumed_on_member"));
                        mCouponDatas.add(couponListInfos);
                    }
                    // The last response or error to arrive opens PaySucceedActivity.
                    mConsumeCount++;
                    // Example: with 3 coupons, where one ends in onError and two in onNext, the
                    // count reaches 3 on whichever callback comes last, and only that one opens
                    // the screen.
                    if (mConsumeCount == couponData.size()) {
                        PaySucceedActivity.jumpTo(PayQueryService.this, message, true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors count toward the total too, so a failed coupon does not stop the
                    // success screen from opening.
                    mConsumeCount++;
                    if (mConsumeCount == couponData.size()) {
                        PaySucceedActivity.jumpTo(PayQueryService.this, message, true);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Builds the fields every signed request shares: a fresh random number, the operator's appId
     * and, when present, merchantCode. Callers add their own fields and then the signature.
     */
    public static HashMap<String, String> initParameters() {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        //随机数
        params.put("random", String.valueOf(new Random().nextInt()));
        params.put("appId", operator.appId);
        if (!TextUtils.isEmpty(operator.merchantCode)) {
            params.put("merchantCode", operator.merchantCode);
        }
        return params;
    }

    /**
     * dispose() cancels the polling chain and makes the composite dispose anything added later.
     * stopSelf then ends the service, and onDestroy calls this method again, where the second
     * dispose has no further effect.
     */
    public void disposePreauthQuery() {
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        PayQueryService.this.stopSelf();
    }

    private void speak() {
        // Sound key 22 plays through ThreadPoolManager, not on the main thread the subscriber runs
        // on.
        ThreadPoolManager.post(new Runnable() {
            @Override
            public void run() {
                SoundPlayerUtil.soundMapPlay(22);
            }
        });
    }


    public static final String CHANNEL_ID_STRING = "service_02";

    /**
     * Registers the "query" channel with IMPORTANCE_NONE and puts the service in the foreground
     * with id 2. onStartCommand removes that state again with stopForeground(true).
     */
    private void startCustomForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "query";
            String CHANNEL_ONE_NAME = "PayQueryService";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this,CHANNEL_ONE_ID)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(2, notification);
        }
    }
}
