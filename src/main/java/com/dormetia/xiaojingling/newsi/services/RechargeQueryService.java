/*
 * Polls a payment API from a started Android service for one order's status. A loop stops on
 * success, on a PARAMETER_ERROR result, after more than 85 requests, or when an error is passed on
 * past that limit. startService passes the trade number as an extra, and onCreate enters the
 * foreground as newer Android requires. onStartCommand builds a signed parameter map from the
 * latest operator record and subscribes an RxJava loop: it requests on io threads, waits a delay
 * that grows with the request count, repeats, and delivers results on the main thread. Each loop
 * lives in mCompositeDisposable; endQuery removes a finished loop and calls stopSelf once none is
 * left, and onDestroy disposes the rest.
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

import androidx.core.app.NotificationCompat;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 充值前台服务，轮询检测支付状态
 */
public class RechargeQueryService extends Service {

    private static int randomNumber;
    /**
     * Request counter used only by payQuery; unlike the per-call counter in onStartCommand, every
     * payQuery loop shares it and nothing resets it.
     */
    private int mQueryCount;
    /**
     * Delay in seconds for payQuery, set from mQueryCount by the same 1, 2 and 3 second tiers as
     * the onStartCommand loop.
     */
    protected long mDelay = 1;
    /**
     * 询问次数阈值：20次以内
     */
    protected static final int MIN_QUERY_COUNT = 20;
    /**
     * 询问次数阈值：45次以内
     */
    protected static final int MID_QUERY_COUNT = 45;
    /**
     * 询问次数上限：85次
     */
    protected static final int MAX_QUERY_COUNT = 85;

    private String mOutTradeNo;
    /**
     * Written by every loop with its latest result; once true, doOnSubscribe in both loops stops
     * changing the delay.
     */
    protected boolean isPaySucceed;
    private int mConsumeCount;

    private Notification notification;
    public static final String CHANNEL_ID_STRING = "service_01";
    private int startForegroundId;

    /**
     * Holds every active polling subscription; endQuery and disposePreauthQuery both act on it,
     * and endQuery stops the service only when it is empty.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public RechargeQueryService() {
        startForegroundId = new Random().nextInt();
    }

    /**
     * Starts the service with the trade number under the outTradeNo extra. On Android 8.0 and
     * later it uses startForegroundService, which obliges the service to call startForeground soon
     * after; onCreate does so.
     */
    public static void startService(Context context, String outTradeNo) {
        Intent intent = new Intent(context, RechargeQueryService.class);
        intent.putExtra("outTradeNo", outTradeNo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android 8.0 and later need a notification tied to a channel; older versions accept a
        // bare Notification, here with id 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startCustomForeground();
        } else {
            startForeground(4, new Notification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops the foreground state entered in onCreate and removes its notification, so polling
        // runs as a plain started service.
        stopForeground(true);
        // Because START_NOT_STICKY is returned below, the system does not restart the service with
        // a null intent after killing it; an empty trade number starts no loop.
        mOutTradeNo = intent.getStringExtra("outTradeNo");
        if (!TextUtils.isEmpty(mOutTradeNo)) {
            try {
                //用最新的合作商信息也就是最后一条合作商信息
                OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
                HashMap<String, String> parameters = new HashMap<>();
                // The map, with its random value and sign, is built once, so every repeated or
                // retried request sends the same values.
                parameters.put("random", String.valueOf(new Random().nextInt()));
                parameters.put("appId", operatorInfo.appId);
                if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
                    parameters.put("merchantCode", operatorInfo.merchantCode);
                }
                parameters.put("outTradeNo", mOutTradeNo);
                // The sign is computed with the operator key only after all other entries are in,
                // and is then added to the map itself.
                parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
                // Each pass of repeat() or retryWhen() resubscribes the whole chain, so doOnSubscribe
                // runs once per request and queryCount counts requests. Each onStartCommand call
                // keeps its own counter, delay and loop.
                final AtomicInteger queryCount = new AtomicInteger();
                final AtomicLong queryDelay = new AtomicLong(1);
                // Filled with this loop's own subscription after subscribe returns, so the
                // callbacks can end just this loop through endQuery.
                final AtomicReference<Disposable> queryLoop = new AtomicReference<>();
                Disposable queryDisposable = ApiFactory.getInstance().getPayApi().payQueryV1(parameters)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                int count = queryCount.incrementAndGet();
                                LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                                LogUtils.i("mQueryCount:" + count);
                                // Sets queryDelay by request count. Requests 1 to 19 give 1, requests
                                // 20 to 44 give 2, and requests 45 to 84 give 3. From 85 on,
                                // queryDelay keeps its last value.
                                if (!isPaySucceed) {
                                    //根据询问的次数触发不同的延时发送
                                    if (count < MIN_QUERY_COUNT) {
                                        queryDelay.set(1);
                                    } else if (count < MID_QUERY_COUNT) {
                                        queryDelay.set(2);
                                    } else if (count < MAX_QUERY_COUNT) {
                                        queryDelay.set(3);
                                    }
                                }
                            }
                        })
                        .doOnNext(new Consumer<OrderDetailInfo>() {
                            @Override
                            public void accept(OrderDetailInfo orderDetailInfo) throws Exception {
                                LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                                LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                            }
                        })
                        .delay(new Function<OrderDetailInfo, ObservableSource<Long>>() {
                            @Override
                            public ObservableSource<Long> apply(OrderDetailInfo orderDetailInfo) throws Exception {
                                // Holds each response for queryDelay seconds before it goes
                                // downstream and before repeat starts the next request. For
                                // example, request 30 sets 2, so the next request starts about 2 s
                                // after its response.
                                return Observable.timer(queryDelay.get(), TimeUnit.SECONDS);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .repeat()
                        .retryWhen(new Function<Observable<Throwable>, ObservableSource<Long>>() {
                            @Override
                            public ObservableSource<Long> apply(Observable<Throwable> errors) throws Exception {
                                return errors.flatMap(new Function<Throwable, ObservableSource<Long>>() {
                                    @Override
                                    public ObservableSource<Long> apply(Throwable throwable) throws Exception {
                                        // An error on request 86 or later is passed on to the
                                        // error consumer, which ends the loop. An earlier error
                                        // waits queryDelay seconds, for example 3 s after request
                                        // 50, and then resubscribes.
                                        if (queryCount.get() > MAX_QUERY_COUNT) {
                                            return Observable.error(throwable);
                                        }
                                        return Observable.timer(queryDelay.get(), TimeUnit.SECONDS);
                                    }
                                });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<OrderDetailInfo>() {

                            @Override
                            public void accept(OrderDetailInfo orderDetailInfo) throws Exception {
                                LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                                // Each result overwrites the shared flag, so one loop's result
                                // also affects the delay tiers of any other running loop.
                                isPaySucceed = "SUCCESS".equals(orderDetailInfo.orderStatus);
                                //SUCCESS:支付成功，业务再做其它处理。
                                if (isPaySucceed) {
                                    CommonEventBus.post(new CommonEvent<>("event_recharge_query_service_consume"));
                                    endQuery(queryLoop.get());
                                } else {
                                    // With more than 85 requests counted, a non-success result
                                    // ends the loop.
                                    if (queryCount.get() > MAX_QUERY_COUNT) {
                                        endQuery(queryLoop.get());
                                    }
                                    // PARAMETER_ERROR plays an audible alert and ends the loop,
                                    // whatever the count.
                                    if ("PARAMETER_ERROR".equals(orderDetailInfo.subCode)) {
                                        speak();
                                        endQuery(queryLoop.get());
                                    }
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                                // Reached when an error gets past retryWhen; it ends only this
                                // loop.
                                endQuery(queryLoop.get());
                            }
                        })
                ;
                // Set only after subscribe returns; adding the loop to the composite lets endQuery
                // and onDestroy dispose it.
                queryLoop.set(queryDisposable);
                mCompositeDisposable.add(queryDisposable);
            } catch (Exception e) {
                Log.e("TAG", "---------123123123-------------------------" + e.getMessage());
            }
        }
        //被系统杀死后不自动重启
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every loop still running when the service is destroyed.
        disposePreauthQuery();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    Observable<OrderDetailInfo> orderMsgInfoObservable = null;

    /**
     * 支付查询
     *
     * @param outTradeNo 外部订单号
     */
    public void payQuery(String outTradeNo) {
        // Builds the chain from orderMsgInfoObservable and uses the class fields mQueryCount and
        // mDelay, so all calls share one counter. The delay operator reads mDelay once, when the
        // chain is assembled, and retry() resubscribes on every error with no count limit.
        Disposable mQueryDisposable = orderMsgInfoObservable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                mQueryCount++;
                LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                LogUtils.i("mQueryCount:" + mQueryCount);
                if (!isPaySucceed) {
                    //根据询问的次数触发不同的延时发送
                    if (mQueryCount < MIN_QUERY_COUNT) {
                        mDelay = 1;
                    } else if (mQueryCount < MID_QUERY_COUNT) {
                        mDelay = 2;
                    } else if (mQueryCount < MAX_QUERY_COUNT) {
                        mDelay = 3;
                    }
                }
            }
        })
                .doOnNext(new Consumer<OrderDetailInfo>() {
                    @Override
                    public void accept(OrderDetailInfo orderDetailInfo) throws Exception {
                        LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                        LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                    }
                })
                .delay(mDelay, TimeUnit.SECONDS, false)
                .subscribeOn(Schedulers.io())
                .repeat()
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailInfo>() {

                    @Override
                    public void accept(OrderDetailInfo orderDetailInfo) throws Exception {
                        LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                        isPaySucceed = "SUCCESS".equals(orderDetailInfo.orderStatus);
                        //SUCCESS:支付成功，业务再做其它处理。
                        if (isPaySucceed) {
                            CommonEventBus.post(new CommonEvent<>("event_recharge_query_service_consume"));
                            disposePreauthQuery();
                        } else {
                            // Past 85 requests or on PARAMETER_ERROR, the whole composite is
                            // disposed, which ends every loop and not only this one.
                            if (mQueryCount > MAX_QUERY_COUNT) {
                                mCompositeDisposable.dispose();
                                stopSelf();
                            }
                            if ("PARAMETER_ERROR".equals(orderDetailInfo.subCode)) {
                                speak();
                                mCompositeDisposable.dispose();
                                stopSelf();
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                    }
                })
        ;
        /**
         * 将订阅加入集合，便于统一取消
         */
        mCompositeDisposable.add(mQueryDisposable);
    }

    /**
     * Builds the same random, appId and optional merchantCode entries as onStartCommand, but adds
     * neither outTradeNo nor sign.
     */
    public static HashMap<String, String> initParameters() {
        //用最新的合作商信息也就是最后一条合作商信息
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operatorInfo.appId);
        if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
            parameters.put("merchantCode", operatorInfo.merchantCode);
        }
        return parameters;
    }

    /**
     * Disposes all loops at once and stops the service; payQuery calls it on success and onDestroy
     * calls it on teardown.
     */
    public  void disposePreauthQuery() {
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        stopSelf();
    }

    /**
     * Ends one polling loop and stops the service once no loop is left.
     */
    private void endQuery(Disposable loop) {
        // CompositeDisposable.remove also disposes the loop, so removing it ends its polling. The
        // service stops only when no loop from another onStartCommand is still held.
        mCompositeDisposable.remove(loop);
        if (mCompositeDisposable.size() == 0) {
            stopSelf();
        }
    }

    /**
     * Plays sound 22 through SoundPlayerUtil on a ThreadPoolManager thread, off the main thread
     * where the result consumers run.
     */
    private void speak() {
        ThreadPoolManager.post(new Runnable() {
            @Override
            public void run() {
                SoundPlayerUtil.soundMapPlay(22);
            }
        });
    }

    /**
     * 创建自定义通知
     */
    private void startCustomForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "recharge";
            // IMPORTANCE_NONE keeps this channel's notifications from being shown. Creating a
            // channel again with an existing id does not change its importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "rechargeQueryService",
                    NotificationManager.IMPORTANCE_NONE);

            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            service.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            Notification notification = builder.setOngoing(true)
                    .setPriority(NotificationManager.IMPORTANCE_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();

            // Uses notification id 3, while the path for versions before 8.0 in onCreate uses 4.
            startForeground(3, notification);
        }
    }
}
