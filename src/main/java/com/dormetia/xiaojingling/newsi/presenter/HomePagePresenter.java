/*
 * Polls the pay API for new successful orders, stores unseen ones in the local GreenDB, plays a
 * sound for freshly paid ones and hands the refreshed order list to the home view. It also loads
 * the home page figures: the new member count and trade totals over a window taken from the saved
 * interval setting or from the last shift. Each request method builds a base map, adds its keys,
 * signs it, sends it on the io scheduler and delivers the reply to IHomePageView on the main
 * thread. Three pieces of state are shared. The polling request map is read by the io-thread
 * request and rewritten by onAcceptOrder. merchantGroupList fills merchantCodes before it calls
 * newMemberCount and trade. getLastShift sets the window fields that trade then reads.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AdConfigDetailInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AppPushInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AppVersionInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePrintTemplateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantGroupInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.PreparationCouponInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.VerifyOrderMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.VerifyOrderPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SimpleDateFormatUtil;
import com.dormetia.xiaojingling.newsi.utils.SingleThreadExecutorManager;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.TTSUtil;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.Preconditions;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @description: 主页面逻辑层
 */
public class HomePagePresenter extends XjlShhtPresenter<HomePagePresenter.IHomePageView> {

    private static final String TAG = "HomePagePresenter";
    /**
     * Delay in seconds applied to each poll result before it is delivered. repeat resubscribes
     * only after that delayed completion, so successive bill requests are spaced at least this far
     * apart.
     */
    private static final int DELAY_TIME = 2;
    /**
     * Holds the endless polling subscription from billLoop so that disposeBillLoop can stop it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private TTSUtil mTTSUtil = new TTSUtil(XjlApp.app);
    /**
     * Scratch copy of the latest non-duplicate poll page. onAcceptOrder clears and refills it,
     * then stamps and stores each order from it.
     */
    private List<OrderDetailInfo> mDataList = new ArrayList<>();
    private GreenDB mGreenDB = GreenDB.getInstance(XjlApp.app);
    /**
     * Upper bound of the polling window. It starts at the constructor's value and is moved to the
     * current time after every poll result.
     */
    private String mBillEndTime;
    /**
     * Request map reused by every poll. billLoop fills it, the io-thread request copies it, and
     * onAcceptOrder rewrites the time bounds and sign on the main thread, which is why those later
     * accesses lock on the map itself.
     */
    private HashMap<String, String> parameters;
    /**
     * Last page returned by bill(). The view reads it through getBillInfo after onBill fires.
     */
    private BasePageInfo mBillInfo;
    /**
     * Filled from the last group returned by merchantGroupList. newMemberCount and trade read it
     * for group employees; empty means no group scope is applied.
     */
    private String merchantCodes = "";/**集团商户编号集合*/
    /**
     * True only when the last update query returned forceUpdate equal to "1".
     */
    private boolean mforceUpdate;

    /**
     * Last input given to getMerber, kept even when it was empty or rejected.
     */
    private String mCouponNo;
    public Gson gson = new Gson();

    /**
     * Sets the first polling window end with TimeUtils.calculateTime at offset 3 and builds the
     * shared request map once. billLoop adds to this same map instead of creating a new one.
     */
    public HomePagePresenter() {
        this.mBillEndTime = TimeUtils.calculateTime(3, "yyyyMMddHHmmss");
        this.parameters = initParameters();
    }

    public String getMerchantCodes() {
        return merchantCodes;
    }

    /**
     * 以本地最新订单的支付时间为起点,每隔2秒轮询一次账单
     */
    public void billLoop() {
        // Headquarters accounts never poll, and polling does not start without a stored operator.
        if (isHeadquarters()) {
            return;
        }
        OperatorInfo info = queryLatestOperator();
        if (info == null) {
            return;
        }
        OrderDetailInfo order = null;
        // Store-level accounts take the newest local order of the whole store as the start point.
        // Other accounts take the newest order stored for their own operatorId.
        if (isStore()) {/**本门店*/
            order = mGreenDB.loadLastOrder(info.merchantCode);
        } else {/**本人本门店*/
            order = mGreenDB.loadLastOrder(info.merchantCode, info.operatorId);
        }
        // With no local order, the window starts at calculateTime offset -15. Otherwise it starts
        // at the payTime of the newest stored order.
        if (order == null) {
            String timeString = TimeUtils.calculateTime(-15, "yyyyMMddHHmmss");
            parameters.put("billBeginTime", timeString);
        } else {
            parameters.put("billBeginTime", order.payTime);
        }
        parameters.put("billEndTime", mBillEndTime);
        parameters.put("pageNumber", "1");
        parameters.put("pageSize", "4");
        parameters.put("orderStatus", "SUCCESS");
        // Roles 2 and 3 limit the poll to the operator's own orders.
        if (info.role == 2 || info.role == 3) {
            parameters.put("operatorId", info.operatorId);
        }
        // The sign is computed after every other key is in place because it covers the map's
        // contents. Any later change to the map needs a fresh sign, which onAcceptOrder does.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, info.getKey()));
        // defer rebuilds the request on each subscription from a locked copy of the shared map, so
        // every repeat sends the latest window and sign. delay holds each result, and errors too
        // since delayError is true, for DELAY_TIME seconds. repeat resubscribes once the delayed
        // request completes and retry resubscribes after any error, so polling runs until
        // disposed.
        Disposable subscribe = Observable.defer(new Callable<ObservableSource<BasePageInfo<OrderDetailInfo>>>() {
                    @Override
                    public ObservableSource<BasePageInfo<OrderDetailInfo>> call() {
                        HashMap<String, String> snapshot;
                        synchronized (parameters) {
                            snapshot = new HashMap<>(parameters);
                        }
                        return ApiFactory.getInstance().getPayApi().bill(snapshot);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
                    }
                }).doOnNext(new Consumer<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void accept(BasePageInfo<OrderDetailInfo> basePageInfo) {
                        LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());
                        Log.d(TAG, "loopSequence doOnNext: " + basePageInfo);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
                        LogUtils.e("loopSequence doOnError: " + throwable.getMessage());
                    }
                }).delay(DELAY_TIME, TimeUnit.SECONDS, true).subscribeOn(Schedulers.io())
                .repeat()
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePageInfo<OrderDetailInfo>>() {
                    // Each poll result arrives on the main thread and is handed to onAcceptOrder,
                    // which also prepares the next request's window.
                    @Override
                    public void accept(BasePageInfo<OrderDetailInfo> orderDetailInfoBasePageInfo) {
                        LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());
                        onAcceptOrder(orderDetailInfoBasePageInfo);
                    }
                }, new Consumer<Throwable>() {
                    // Upstream errors are absorbed by retry, so this consumer only receives an
                    // exception thrown inside onAcceptOrder. RxJava then ends the subscription,
                    // and this handler just logs the thread name.
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                    }
                });
        // Kept in the composite so that disposeBillLoop can end the endless repeat.
        mCompositeDisposable.add(subscribe);
    }

    /**
     * @descripton 根据物理卡编号获取物理卡信息
     */
    public void getPhysicalCardDetails(String physicalCardNo) {
        HashMap<String, String> parameters = initParameters();
        parameters.put("physicalCardUid", physicalCardNo);
        // The empty check runs before signing and sending, so an empty card number makes no
        // request and calls neither view callback.
        if (TextUtils.isEmpty(physicalCardNo)) return;
        putSign(parameters);
        ApiFactory.getInstance()
                .getOilApi()
                .getPhysicalCardDetails(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean physicalCardDetailsInfo) {
                        // A non-success reply reaches the view as an error carrying the server
                        // message, which is also shown as a long toast.
                        if (physicalCardDetailsInfo.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(physicalCardDetailsInfo);
                        } else {
                            getView().getPhysicalCardDetailsError(physicalCardDetailsInfo.msg);
                            Toast.makeText(XjlApp.app, physicalCardDetailsInfo.msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A null throwable gives the view an empty message, and the user sees a
                        // network toast.
                        getView().getPhysicalCardDetailsError(throwable != null ? throwable.getMessage() : "");
                        showToast("网络异常!请检查网络!");
                    }
                });
    }

    /**
     * Handles one poll page on the main thread: it moves the next window, drops failed, empty or
     * already-seen pages, stores new orders, announces recent ones and pushes the stored list to
     * the view.
     */
    private void onAcceptOrder(BasePageInfo<OrderDetailInfo> basePageInfo) {
        OperatorInfo operatorInfo = queryLatestOperator();
        // The window end moves to now and the map is re-signed before any result check, so failed
        // or empty polls also advance the next request. The lock is needed because the next
        // io-thread request may be copying the map at the same moment.
        mBillEndTime = TimeUtils.currentTime("yyyyMMddHHmmss");
        synchronized (parameters) {
            parameters.put("billEndTime", mBillEndTime);
            parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.getKey()));
        }
        if (!basePageInfo.isSucceed()) {
            return;
        }
        if (basePageInfo.orderDetails == null) {
            return;
        }
        if (basePageInfo.orderDetails.isEmpty()) {
            return;
        }
        // The newest stored order is looked up for the whole store regardless of operator, and its
        // payTime becomes the next window start.
        OrderDetailInfo lastOrder = mGreenDB.loadLastOrder(operatorInfo.merchantCode);
        if (lastOrder != null) {
            synchronized (parameters) {
                parameters.put("billBeginTime", lastOrder.payTime);
                parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.getKey()));
            }
            /**应该请求下remote的接口，如果查到最新的订单数据和remote中的第一条数据相同，就不刷新数据*/
            OrderDetailInfo orderDetailInfo = basePageInfo.orderDetails.get(0);
            // Index 0 is treated as the newest remote order. If its payTime equals the payTime of
            // the newest local order, the page holds nothing new and the list is not redrawn. A
            // later remote payTime goes on to storage.
            if (lastOrder.payTime.equals(orderDetailInfo.payTime)) {
                LogUtils.i("--->本地已经拉取到最新订单无需更新页面");
                return;
            }
        }
        mDataList.clear();
        mDataList.addAll(basePageInfo.orderDetails);
        // Each order is tagged with the current operator so that the operator-filtered loadOrder
        // finds it. Orders whose outTradeNo is already stored are skipped, so overlapping pages
        // neither duplicate rows nor repeat the announcement.
        for (OrderDetailInfo orderDetailInfo : mDataList) {
            orderDetailInfo.operatorId = operatorInfo.operatorId;
            if (mGreenDB.loadOrderBy(orderDetailInfo.outTradeNo) == null) {
                // Only orderSource 0 orders paid within the last 10 seconds are spoken. A payTime
                // 4 s ago gives 4000 < 10000 and plays; 12 s ago gives 12000 and stays silent, but
                // the order is still stored.
                if (orderDetailInfo.orderSource == 0) {
                    long millis = TimeUtils.timeToStamp(orderDetailInfo.payTime, "yyyyMMddHHmmss");
                    if (System.currentTimeMillis() - millis < 10000L) {
                        localSpeak(orderDetailInfo.getPayType(), String.valueOf(orderDetailInfo.getTotalAmount()));
                    }
                }
                // speaked is set on every newly stored order, whether or not it was announced.
                orderDetailInfo.speaked = true;
                mGreenDB.insertOrder(orderDetailInfo);
            }
        }
        List<OrderDetailInfo> orders;
        // Employees see only their own stored orders; every other role sees the whole store's.
        if (isEmployee()) {
            orders = mGreenDB.loadOrder(operatorInfo.merchantCode, operatorInfo.operatorId);
        } else {
            orders = mGreenDB.loadOrder(operatorInfo.merchantCode);
        }

        // An empty result or a detached view leaves the displayed list as it was.
        if (Preconditions.isNotEmpty(orders) && isViewAttached()) {
            getView().onBillLoop(orders);
        }
    }

    /**
     * Converts payType into the code passed to soundMapPlay; any other or empty type keeps -1. The
     * amount is then played as a second sound.
     */
    private void localSpeak(String payType, String money) {
        int finalType = -1;
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("ALIPAY")) {
                finalType = 0x10;
            } else if (payType.equals("WXPAY")) {
                finalType = 0x11;
            } else if (payType.equals("MPAY")) {
                finalType = 0x12;
            } else if (payType.equals("BANK")) {
                finalType = 0x14;
            } else if (payType.equals("UNIONPAY")) {
                finalType = 0x15;
            } else if (payType.equals("CASH")) {
                finalType = 0x13;
            }
        }
        // This copy is needed because finalType is reassigned, and the Runnable can only capture
        // effectively final locals.
        int finalFinalType = finalType;
        // Both sounds and the 1200 ms pause between them run inside the posted Runnable, so the
        // sleep does not run on the caller's thread.
        SingleThreadExecutorManager.post(new Runnable() {
            @Override
            public void run() {
                SoundPlayerUtil.soundMapPlay(finalFinalType);
                try {
                    Thread.sleep(1200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SoundPlayerUtil.playMoney(money);
            }
        });
    }

    public String getCouponNo() {
        return mCouponNo;
    }

    /**
     * 获取会员信息
     *
     * @param couponNo
     */
    @Deprecated
    public void getMerber(String couponNo) {
        // mCouponNo is set before the empty check, so getCouponNo reflects even empty or rejected
        // input.
        this.mCouponNo = couponNo;
        HashMap<String, String> parameters = initParameters();
        if (UIUtils.isEmpty(couponNo)) {
            return;
        }
        // Any input starting with "80", an 18-character input starting with "81", or any
        // 11-character input is sent as memberCardNo. An 18-character input starting with "90" is
        // sent as couponNo. Because the length check comes first, an 11-character input starting
        // with "90" still goes as a member card number.
        if (couponNo.startsWith("80") || (couponNo.startsWith("81") && couponNo.length() == 18) || couponNo.length() == 11) {
            parameters.put("memberCardNo", couponNo);
        } else if (couponNo.startsWith("90") && couponNo.length() == 18) {
            parameters.put("couponNo", couponNo);
        } else {
            showToast("券号或者会员号不正确");
            return;
        }
        putSign(parameters);
        ApiFactory.getInstance().getMemberApi().getMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        // The member info is delivered only while the view is attached.
                        if (isViewAttached()) {
                            getView().onGetMerber(memberInfo);
                        }
                    }
                });
    }

    /**
     * Fetches the first page of up to 4 SUCCESS orders with refundType 0 once and keeps it in
     * mBillInfo. onBill carries no data, so the view must call getBillInfo.
     */
    public void bill() {
        if (isHeadquarters()) {
            return;
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("pageNumber", "1");
        parameters.put("pageSize", "4");
        parameters.put("orderStatus", "SUCCESS");
        parameters.put("refundType", "0");
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        if (info == null) {
            return;
        }
        // Only role 2 narrows this query to the operator, whereas billLoop also narrows it for
        // role 3.
        if (info.role == 2) {
            parameters.put("operatorId", info.operatorId);
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, info.getKey()));
        ApiFactory.getInstance().getPayApi().billAll(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<OrderDetailInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<OrderDetailInfo> orderDetailInfo) {
                        mBillInfo = orderDetailInfo;
                        if (isViewAttached()) {
                            getView().onBill();
                        }
                    }
                });
    }

    /**
     * @description 获取自定义支付列表
     **/
    public void getCustomPayTypeList() {
        // Signs the bare base map with the latest operator's key. On success the view receives
        // shopPayConfigList; on a network error only a toast is shown.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> mMap = initParameters();
        mMap.put("sign", SignUtils.getParametersToString1(mMap, operatorInfo.key));
        ApiFactory.getInstance()
                .getMemberApi()
                .getCustomPayTypeList(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayTypeInfo>() {
                    @Override
                    public void onNext(CustomPayTypeInfo custompaytypes) {
                        Log.e("TAG", "支付方式+" + custompaytypes.toString());
                        if (custompaytypes != null && custompaytypes.isSucceed()) {
                            getView().getCustomPayTypeList(custompaytypes.shopPayConfigList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取自定义支付列表失败!请检查网络状态!");
                    }
                });
    }

    public BasePageInfo getBillInfo() {
        return mBillInfo;
    }


    /**
     * app版本更新查询
     */
    public void appUpdateQuery() {
        // The version check is skipped when the app name lacks the given text, and on smart
        // devices.
        if (!UIUtils.getString(R.string.app_name).contains("小精灵")) {
            return;
        }
        if (SmartDeviceUtils.isSmartDevice()) {
            return;
        }
        HashMap<String, String> parameters = initParameters();
        parameters.put("appCode", "ANDROID-MOBILE-NEWSI");
        parameters.put("clientVersion", getVersionName(XjlApp.app));
        putSign(parameters);
        ApiFactory.getInstance().getMerchantApi().appUpdateQuery(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AppVersionInfo>() {
                    @Override
                    public void onNext(AppVersionInfo appVersionInfo) {
                        // Versions are compared as doubles: server "2.3" against local "2.1" gives
                        // 2.3 > 2.1, so the user gets a toast and onAppUpdate. If the server value
                        // fails to parse, mLatestVersionCode keeps its previous value.
                        mLatestVersion = appVersionInfo.latestVersion;
                        try {
                            mLatestVersionCode = Double.parseDouble(mLatestVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double localVersionCode = Double.parseDouble(getVersionName(XjlApp.app));
                        mDownloadUrl = appVersionInfo.downloadUrl;
                        // The download URL and the force flag are stored before the success check,
                        // and isForceUpdate reads the flag.
                        mforceUpdate = "1".equals(appVersionInfo.forceUpdate);
                        if (appVersionInfo.isSucceed() && mLatestVersionCode > localVersionCode) {
                            showToast("检测到最新版本" + mLatestVersion);
                            getView().onAppUpdate();
                        }
                    }
                });
    }

    public void getAdConfigDetail() {
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        ApiFactory.getInstance().getMerchantApi().getAdConfigDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AdConfigDetailInfo>() {
                    @Override
                    public void onNext(AdConfigDetailInfo adConfigDetailInfo) {
                        // On success, the three ad settings are copied onto the latest operator
                        // record, which is then written back in place of the stored row.
                        if (adConfigDetailInfo.succeed()) {
                            OperatorInfo operatorInfo = queryLatestOperator();
                            operatorInfo.noAdStatus = adConfigDetailInfo.noAdStatus;
                            operatorInfo.firingAdStatus = adConfigDetailInfo.firingAdStatus;
                            operatorInfo.intervalAdTime = adConfigDetailInfo.intervalAdTime;
                            XjlApp.app.mGreenDB.insertOrReplaceOperator(operatorInfo);
                        }
                    }
                });
    }

    public boolean isForceUpdate() {
        return mforceUpdate;
    }

    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        super.loadPageData(refreshLayout);
    }

    /**
     * Stops the polling subscription and deletes every locally stored order. The next
     * billBeginTime that billLoop computes therefore uses the -15 fallback.
     */
    public void disposeBillLoop() {
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        mGreenDB.deleteAllOrder();
    }

    public void onEventObject(Context context) {
        OperatorInfo operatorInfo = queryLatestOperator();
        Map map = new HashMap();
        map.put("operatorName", operatorInfo.operatorName);
        map.put("operatorId", operatorInfo.operatorId);
        map.put("role", operatorInfo.role);
        map.put("merchantName", operatorInfo.merchantName);
        map.put("merchantCode", operatorInfo.merchantCode);
    }

    /**
     * 新增会员
     */
    private void newMemberCount() {
        HashMap<String, String> parameters = initParameters();
        // Group employees with known group codes query by groupMerchantCodes in place of
        // merchantCode. Other accounts use mMerchantCode when it is set, and headquarters drops
        // merchantCode altogether.
        if (queryLatestOperator().isHeadquartersEmployee()) {/**集团员工*/
            if (!TextUtils.isEmpty(merchantCodes)) {
                parameters.remove("merchantCode");
                parameters.put("groupMerchantCodes", merchantCodes);
            }
        } else {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
            if (queryLatestOperator().isHeadquarters()) {
                parameters.remove("merchantCode");
            }
        }
        // Begin and end are both today's date, so the count covers the current day only.
        String start = TimeUtils.currentTime("yyyyMMdd");
        String end = TimeUtils.currentTime("yyyyMMdd");
        parameters.put("beginDate", start);
        parameters.put("endDate", end);
        putSign(parameters);
        ApiFactory.getInstance().getStatisticsApi().newMemberCountResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The raw body is read for a "count" value as a string. A non-JSON body or
                        // a missing count is caught, and the view is not called.
                        try {
                            String string = responseBody.string();
                            JsonParser parser = new JsonParser();
                            JsonObject obj = parser.parse(string).getAsJsonObject();
                            JsonPrimitive count = obj.getAsJsonPrimitive("count");
                            String s = count.getAsString();
                            if (isViewAttached()) {
                                getView().onNewMemberCount(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取最近的一次交接班记录
     */
    public void getLastShift() {
        HashMap<String, String> parameters = initParameters();
        // Looks for shifts between calculateTime offset -7 and now. Role 2 limits the search to
        // the operator's own shifts.
        String signInTime = TimeUtils.calculateTime(-7, "yyyyMMddHHmmss");
        String signOutTime = TimeUtils.currentTime("yyyyMMddHHmmss");
        parameters.put("signInTime", signInTime);
        parameters.put("signOutTime", signOutTime);
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo.role == 2) {
            parameters.put("operatorId", operatorInfo.operatorId);
        }
        putSign(parameters);
        ApiFactory.getInstance().getShiftApi().queryResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        StatisticsBean singleBean = null;
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // Only on code SUCCESS is shiftLogs parsed, sorted by StatisticsBean's
                            // own ordering, and its first element taken. Any parse error leaves
                            // singleBean null.
                            if ("SUCCESS".equals(object.getString("code"))) {
                                Type type = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                List<StatisticsBean> list = ApiFactory.getInstance().getGson().fromJson(object.getString("shiftLogs"), type);
                                if (list != null && list.size() > 0) {
                                    XjlApp.app.mGreenDB.queryLatestOperator();
                                    Collections.sort(list);
                                    singleBean = list.get(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            // The window starts at the chosen shift's signOutTime in "yyyy-MM-dd
                            // HH:mm:ss" form: the time part "08:30:00" becomes mBeginTime "083000"
                            // and the dashes are stripped from the date part. With no such shift,
                            // the operator's loginTime is converted instead.
                            if (singleBean != null && !TextUtils.isEmpty(singleBean.signOutTime)) {
                                String signOutTime = singleBean.signOutTime;
                                beginDate = signOutTime.split(" ")[0].replaceAll("-", "");
                                mBeginTime = signOutTime.split(" ")[1].replaceAll(":", "");
                            } else {
                                String loginTime = operatorInfo.loginTime;
                                beginDate = TimeUtils.timeToTime(loginTime, "yyyyMMddHHmmss", "yyyyMMdd");
                                mBeginTime = TimeUtils.timeToTime(loginTime, "yyyyMMddHHmmss", "HHmmss");
                            }
                            // The window ends at the current time, split the same way into an end
                            // date and an end time.
                            String endTime = format.format(new Date(System.currentTimeMillis()));
                            endDate = endTime.split(" ")[0].replaceAll("-", "");
                            mEndTime = endTime.split(" ")[1].replaceAll(":", "");
                            // trade overwrites these fields only when the interval state is empty,
                            // "1" or "2". With state "3", the shift window survives. An exception
                            // anywhere above skips trade without notice.
                            trade();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds the statistics window from the saved interval state, scopes it by role, and reports
     * the trade and order totals through onSummaryMerchant.
     */
    private void trade() {
        HashMap<String, String> parameters = initParameters();
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState());
        // An empty state or "1" means the whole current day, from 000000 to 235959.
        if (TextUtils.isEmpty(intervalState) || "1".equals(intervalState)) {
            mBeginTime = "000000";
            mEndTime = "235959";
            beginDate = TimeUtils.currentTime("yyyyMMdd");
            endDate = TimeUtils.currentTime("yyyyMMdd");
        } else if ("2".equals(intervalState)) {
            // State "2" reads a saved "HH:mm-HH:mm" range and falls back to "00:00-06:00" when
            // none is stored.
            String intervalTime = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalTime());
            if (TextUtils.isEmpty(intervalTime)) {
                intervalTime = "00:00-06:00";
            }
            String[] split = intervalTime.split("-");
            String firstInterval = split[0];
            String secondInterval = split[1];
            int firstIntervalHour = Integer.parseInt(firstInterval.split(":")[0]);
            int firstIntervalMin = Integer.parseInt(firstInterval.split(":")[1]);

            int secondIntervalHour = Integer.parseInt(secondInterval.split(":")[0]);
            int secondIntervalMin = Integer.parseInt(secondInterval.split(":")[1]);

            // Hours and minutes are zero-padded with seconds fixed at 00, so "8:5" becomes
            // "080500".
            mBeginTime = String.format("%02d", firstIntervalHour) + String.format("%02d", firstIntervalMin) + "00";
            mEndTime = String.format("%02d", secondIntervalHour) + String.format("%02d", secondIntervalMin) + "00";

            SimpleDateFormatUtil.getDateFormatDate(mBeginTime, "HHmmss");
            SimpleDateFormatUtil.getDateFormatDate(mEndTime, "HHmmss");
            beginDate = TimeUtils.currentTime("yyyyMMdd");
            Calendar calendar = Calendar.getInstance();
            // A range that ends at or before its start crosses midnight, so the end date becomes
            // tomorrow. "22:30-06:00" gives 223000 today through 060000 tomorrow, and an equal
            // start and end covers a full 24 hours.
            if (firstIntervalHour > secondIntervalHour || (firstIntervalHour == secondIntervalHour && firstIntervalMin >= secondIntervalMin)) {
                calendar.add(Calendar.DATE, 1);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            endDate = sdf.format(calendar.getTime());
        }
        parameters.put("beginTime", mBeginTime);
        parameters.put("endTime", mEndTime);
        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        parameters.put("orderType", "-1");
        // Same scoping as newMemberCount, except that employees here also add their operatorId.
        if (queryLatestOperator().isHeadquartersEmployee()) {/**集团员工*/
            if (!TextUtils.isEmpty(merchantCodes)) {
                parameters.remove("merchantCode");
                parameters.put("groupMerchantCodes", merchantCodes);
            }
        } else {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
            if (queryLatestOperator().isHeadquarters()) {
                parameters.remove("merchantCode");
            }
            if (queryLatestOperator().isEmployee()) {
                parameters.put("operatorId", queryLatestOperator().operatorId);
            }
        }
        // AB accounts always add operatorId and call tradeAB; the others call trade. putSign runs
        // last in both branches so that it covers every key.
        if ("1".equals(queryLatestOperator().isAB)) {
            parameters.put("operatorId", queryLatestOperator().operatorId);
            putSign(parameters);

            ApiFactory.getInstance().getStatisticsApi().tradeAB(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {
                            // Totals are delivered as trade amount, trade count, then order
                            // amount, and only while a view exists.
                            if (statisticsInfo.succeed()) {
                                if (getView() != null) {
                                    getView().onSummaryMerchant(statisticsInfo.statistics.totalTradeAmt, statisticsInfo.statistics.totalTradeCnt, statisticsInfo.statistics.totalOrderAmt);
                                }
                            }
                        }
                    });
        } else {
            putSign(parameters);

            ApiFactory.getInstance().getStatisticsApi().trade(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {
                            if (statisticsInfo.succeed()) {
                                if (getView() != null) {
                                    getView().onSummaryMerchant(statisticsInfo.statistics.totalTradeAmt, statisticsInfo.statistics.totalTradeCnt, statisticsInfo.statistics.totalOrderAmt);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * @description 汇总信息
     **/
    public void summaryMerchant() {
        // Group employees need their group codes first, so merchantGroupList fetches them and then
        // starts newMemberCount and trade itself. Other accounts load the member count and then
        // either the shift-based window (state "3") or trade directly.
        if (queryLatestOperator().isHeadquartersEmployee()) {/**集团员工 首页数据*/
            merchantGroupList();//查询当前用户的集团商户代码 后 进行汇总查询
        } else {/**非集团员工*/
            newMemberCount();
            String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState());
            if ("3".equals(intervalState)) {
                getLastShift();
            } else {
                trade(); /** 汇总该门店订单金额、交易笔数 */
            }
        }
    }

    /**
     * @description 获取商户列表
     **/
    private void merchantGroupList() {
        // Signs a fresh map with a random nonce, appId and employeeId, without the shared base
        // parameters.
        HashMap<String, Object> mMap = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        mMap.put("random", String.valueOf(new Random().nextInt()));
        mMap.put("appId", operatorInfo.appId);
        mMap.put("employeeId", operatorInfo.operatorId);
        mMap.put("sign", SignUtils.getParametersToString1(mMap, operatorInfo.key));
        ApiFactory.getInstance()
                .getMerchantApi()
                .merchantGroupList(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<MerchantGroupInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MerchantGroupInfo> merchantGroupInfo) {
                        if (merchantGroupInfo.succeed() && isViewAttached()) {
                            String groupName = "";
                            String merchantNames = "";
                            List<MerchantGroupInfo> list = merchantGroupInfo.merchantGroupList;
                            if (list != null) {
                                merchantCodes = "";
                                // Each pass overwrites the three values, so only the last group is
                                // kept. With two groups, the second group's codes, names and group
                                // name are used.
                                for (MerchantGroupInfo mInfo : list) {
                                    merchantCodes = mInfo.merchantCodes;
                                    merchantNames = mInfo.merchantNames;
                                    groupName = mInfo.groupName;
                                }
                                // The values are saved before newMemberCount and trade run,
                                // because both read merchantCodes.
                                SPUtils.put(XjlApp.app, "key_merchantCodes_groupName", groupName);
                                SPUtils.put(XjlApp.app, "key_merchantCodes", merchantCodes);
                                SPUtils.put(XjlApp.app, "key_merchantNames", merchantNames);
                                newMemberCount();
                                trade();
                            } else {
                                // A null list, a failed reply or a detached view clears the codes
                                // and saved values, and no statistics are requested.
                                merchantCodes = "";
                                SPUtils.put(XjlApp.app, "key_merchantCodes_groupName", "");
                                SPUtils.put(XjlApp.app, "key_merchantCodes", "");
                                SPUtils.put(XjlApp.app, "key_merchantNames", "");
                            }
                        } else {
                            merchantCodes = "";
                            SPUtils.put(XjlApp.app, "key_merchantCodes_groupName", "");
                            SPUtils.put(XjlApp.app, "key_merchantCodes", "");
                            SPUtils.put(XjlApp.app, "key_merchantNames", "");
                        }
                        // The view is told the codes even when they are empty.
                        if (isViewAttached()) {
                            getView().getMerchantCodesSuccess(merchantCodes);
                        }
                    }
                });
    }

    @Override
    public void executePageRequest() {
        // A page refresh reloads the summary figures.
        summaryMerchant();
    }

    public void updateStatusForApp(String orderNo) {
        // Sends orderNo as fetchCode together with the operator and the current time, signing
        // last.
        HashMap<String, Object> mMap = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        mMap.put("random", String.valueOf(new Random().nextInt()));
        mMap.put("appId", operatorInfo.appId);
        mMap.put("fetchCode", orderNo);
        mMap.put("merchantCode", operatorInfo.merchantCode);
        mMap.put("operatorId", operatorInfo.operatorId);
        mMap.put("operatorName", operatorInfo.operatorName);
        mMap.put("operatorTime", DateUtils.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        mMap.put("sign", SignUtils.getParametersToString1(mMap, operatorInfo.key));
        ApiFactory.getInstance()
                .getFoodOrder()
                .updateStatusForApp(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> resultInfo) {
                        // On success with an attached view, the result goes to the view as JSON
                        // and a verification receipt is printed through both the network and POS
                        // makers. The server message is toasted in every case.
                        if (resultInfo.succeed()) {
                            if (isViewAttached()) {
                                OrderFoodInfo orderFoodInfo = resultInfo.result;
                                String response = ApiFactory.getInstance().getGson().toJson(orderFoodInfo);
                                getView().onUpdateStatusForApp(response);
                                XjlPrinterManager.startPrint(new VerifyOrderMaker(orderFoodInfo), new VerifyOrderPosMaker(orderFoodInfo));
                            }
                        }
                        showToast(resultInfo.msg);
                    }
                });
    }

    public void mixedPayStatus() {
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        ApiFactory.getInstance().getMerchantApi().mixedPayStatus(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AppPushInfo>() {
                    @Override
                    public void onNext(AppPushInfo info) {
                        if (info.isSucceed()) {
                            // On success the status is kept in the static
                            // StaticValue.mixedPayStatus.
                            StaticValue.mixedPayStatus = info.status;
                        }
                    }
                });
    }


    /***
     * @description 获取小票的模板
     */
    public void UpdatePrintTemplate() {
        // Fetches the store's receipt templates and replaces the stored set.
        HashMap<String, Object> mMap = new HashMap<>();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        mMap.put("random", String.valueOf(new Random().nextInt()));
        mMap.put("appId", operatorInfo.appId);
        mMap.put("merchantCode", operatorInfo.merchantCode);
        mMap.put("sign", SignUtils.getParametersToString1(mMap, operatorInfo.key));
        ApiFactory.getInstance()
                .getmIPrintTemplateApi()
                .getPrintTemplate(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePrintTemplateInfo>() {
                    @Override
                    public void onNext(BasePrintTemplateInfo basePrintTemplateInfo) {
                        Log.e("TAG", "打印小票的模板是：" + basePrintTemplateInfo.toString());
                        if (basePrintTemplateInfo != null && basePrintTemplateInfo.getReceipts() != null) {
                            List<PrintTemplateEntity> receipts = new ArrayList<PrintTemplateEntity>();
                            // Every formatJson is parsed before anything is deleted. A parse
                            // exception therefore stops the handler before the delete, and the
                            // stored templates stay as they were.
                            for (BasePrintTemplateInfo.PrintTemplateInfo item : basePrintTemplateInfo.getReceipts()) {
                                PrintTemplateEntity p = new Gson().fromJson(item.formatJson, PrintTemplateEntity.class);
                                p.setPrintTemplateType(item.type);
                                receipts.add(p);
                            }
                            XjlApp.app.mGreenDB.deleteAllPrintTemplate();
                            XjlApp.app.mGreenDB.insertPrintTemplate(receipts);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "异常" + e.toString());
                        super.onError(e);
                    }
                });
    }

    public void couponExchangeQuery(String coupon) {
        // Shows loading first; every response and failure path below closes it again.
        showLoading();
        //请求输入券码信息查询卡卷
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Map<String, String> params = new HashMap<>();
        params.put("merchant_code", queryLatestOperator().merchantCode);
        params.put("coupon_code", coupon);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The client-sign header is the MD5 of appId, timestamp, key and the JSON body text.
        // client-time carries the same timestamp, so the body must be built from the same
        // unchanged map.
        String md5 = BankCardActivity.MD5.md5(queryLatestOperator().appId + timestamp + queryLatestOperator().key + gson.toJson(params));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(params));
        Request request = new Request.Builder().url(ApiFactory.getInstance().getRestaurantUrl() + "market/coupon/prepare")
                .header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", timestamp)
                .addHeader("client-sign", md5)
                .post(requestBody)
                .build();
        // enqueue delivers both callbacks on an OkHttp worker thread, not on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // An empty body does nothing beyond closing the loading indicator. Code 200
                    // passes the data and the original coupon to the view, any other code toasts
                    // the server message, and any exception toasts its message.
                    String responseStr = response.body().string();
                    Log.e("TAG", responseStr);
                    if (!TextUtils.isEmpty(responseStr)) {
                        PreparationCouponInfo resultInfo = gson.fromJson(responseStr, PreparationCouponInfo.class);
                        if (resultInfo.getCode() == 200) {
                            getView().querySuccess(resultInfo.getData(), coupon);
                        } else {
                            showToast(resultInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    showToast("接口异常!" + e.getMessage());
                } finally {
                    closeLoading();
                }
            }
        });
    }

    /**
     * Callbacks through which the presenter hands each loaded result to the home screen.
     */
    public interface IHomePageView extends IView {
        void onBillLoop(List<OrderDetailInfo> dataList);

        void onGetMerber(MemberInfo memberInfo);

        void onBill();

        /**
         * Receives the values in the order trade amount, trade count, order amount, as sent from
         * trade.
         */
        void onSummaryMerchant(double mTotalTradeAmt, int mTotalTradeCnt, double mTotalOrderAmt);

        void onNewMemberCount(String newMemberCount);//新增会员

        void onAppUpdate();

        void getCustomPayTypeList(List<CustomPayTypeEntity> mCustomPayTypeEntityList);

        /**
         * May receive an empty string when no group codes were found.
         */
        void getMerchantCodesSuccess(String merchantCodes);

        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean physicalCardDetailsInfo);

        void getPhysicalCardDetailsError(String throwable);

        void onUpdateStatusForApp(String response);

        void querySuccess(PreparationCouponInfo.DataBean dataList, String coupon);
    }
}
