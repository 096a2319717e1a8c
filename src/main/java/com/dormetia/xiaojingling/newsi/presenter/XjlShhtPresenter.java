/*
 * Serves as a base presenter that builds the shared request parameter map and signs it, makes
 * order numbers, reports the newest operator's role, and tracks paging for a pull-to-refresh list.
 * The list hooks onRefresh and onLoadMore set mCurrentPage and then call loadPageData, which does
 * nothing here unless overridden. The inner XjlObserver closes the loading view, finishes the
 * refresh layout, and steps mCurrentPage back when a load-more request fails. The static helpers
 * read the most recent operator from the local database, and the TLS helpers hand certificate and
 * host name checks to the platform defaults.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.DeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.EbillSignUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.SystemUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressWarnings("ALL")
public class XjlShhtPresenter<V extends IView> extends BasePresenter<V> implements OnRefreshLoadMoreListener {
    /**
     * Update details; getApkName and getDownloadUrl return two of them, and this class never
     * assigns any of them.
     */
    protected String mLatestVersion;
    protected double mLatestVersionCode;
    protected double mMinVersion;
    protected String mDownloadUrl;

    /**
     * Keys of the shared request map: initParameters fills each of these except SIGN, which
     * putSign or putAppVersionSign sets after the other entries.
     */
    public static final String SIGN = "sign";
    public static final String RANDOM = "random";
    public static final String APP_ID = "appId";
    public static final String MACADDRESS = "macAddress";
    public static final String APPEXTNO = "appExtNo";//手机序列号(手机IMEI)
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDLE = "latitudle";
    /**
     * 操作员ID
     */
    public static final String LOGINEMPLOYEELD = "loginEmployeeld";

    protected static final String SUIT_MERCHANT_CODE = "suitMerchantCode";
    /**
     *  应用版本
     */
    public static final String APPVERSION = "appVersion";
    /**
     * These paging keys name the request fields, while this class keeps their values in
     * mCurrentPage and mPageSize without putting them into a map.
     */
    protected static final String CURRENT_PAGE = "currentPage";
    /**
     * 商户号
     */
    public static final String MERCHANT_CODE = "merchantCode";

    /**
     * 设置每页显示条数 上限
     */
    protected static final int MAX_QUERY_COUNT = 40;
    /**
     * 设置每页显示条数 下限
     */
    protected static final int MIN_QUERY_COUNT = 20;

    protected static final String PAGE_SIZE = "pageSize";


    /**
     * Two pairs of date fields: mBeginDate and mEndDate change only through setTradeDate, while
     * beginDate and endDate start as today's yyyyMMdd date in the constructor.
     */
    protected String mBeginDate;
    protected String mEndDate;
    protected String beginDate;
    protected String endDate;
    protected String mBeginTime;
    protected String mEndTime;
    protected boolean isPaySucceed;

    /**
     * Relative folder for a downloaded update, built with the platform separator, so it reads
     * apk/downApk on Android.
     */
    public String APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";

    protected String mMerchantCode;
    protected int mQueryCount;
    protected long mDelay;

    /**
     * Resolved at runtime, so a subclass instance logs under its own simple class name;
     * XjlObserver.onError prefixes its message with it.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 每页条数
     */
    public int mPageSize = 10;

    /**
     * 从那一页开始显示的标识
     */
    public int mCurrentPage = 1;

    /**
     * 总页数
     */
    public int mPageCount = 1;


    public XjlShhtPresenter() {
        // Both ends of the range start at today, and the date is read once here, so a presenter
        // kept past midnight still holds the earlier day.
        this.mBeginTime = "000000";
        this.mEndTime = "235959";
        this.beginDate = TimeUtils.currentTime("yyyyMMdd");
        this.endDate = TimeUtils.currentTime("yyyyMMdd");
        this.mDelay = 1;
    }

    /**
     * 实用化接口,签名方法
     *
     * @param params
     */
    public static void putSign(HashMap<String, String> params) {
        // Signs with the key of the newest stored operator; with no operator the map is left
        // without a SIGN entry. The signature covers the map as it is at this call, so every other
        // field must be put in first.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo != null) {
            String sign = SignUtils.getParametersToString1(params, operatorInfo.key);
            params.put(SIGN, sign);
        }
    }

    /**
     * 获取 versionName
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            // Any exception is swallowed and the empty string returned, so callers never see a
            // failure.
            version = SystemUtils.getVersionName(context);
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 外部订单号
     *
     * @return
     */
    public static String createOutTradeNo(String merchantCode) {
        String LastLong;
        // The result is a 17-digit timestamp, part of the merchant code and 5 random digits. A
        // code over ten characters keeps its last ten; a shorter one drops its first four, and one
        // under four characters makes substring throw. For example, a 15-character code gives 17 +
        // 10 + 5 = 32 characters, and an 8-character code gives 17 + 4 + 5 = 26.
        if (merchantCode.length() > 10) {
            LastLong = merchantCode.substring(merchantCode.length() - 10);

        } else {
            LastLong = merchantCode.substring(4);
        }
        String outTradeNo = TimeUtils.currentTime("yyyyMMddHHmmssSSS").concat(LastLong);

        // Five digits from 0 to 9 give 100000 possible suffixes, separating numbers made in the
        // same millisecond for the same code.
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            int rand1 = random.nextInt(10);
            stringBuffer.append(rand1);
        }
        outTradeNo = outTradeNo.concat(stringBuffer.toString());
        return outTradeNo;
    }

    public void setTradeDate(String beginDate, String endDate) {
        // Stored as given, with no format or order check.
        mBeginDate = beginDate;
        mEndDate = endDate;
    }

    public String getMerchantCode() {
        return mMerchantCode;
    }

    public void setMerchantCode(String mMerchantCode) {
        this.mMerchantCode = mMerchantCode;
    }


    @Override
    public void resetCurrentPage() {
        // Pages are 1-based: page 1 means a refresh and any higher page a load-more, which is how
        // isRefresh and XjlObserver tell them apart.
        mCurrentPage = 1;
    }

    @Override
    public void updateCurrentPage() {
        mCurrentPage++;
    }

    @Override
    public boolean isRefresh() {
        return mCurrentPage == 1;
    }

    /**
     * 初始化公共请求参数
     *
     * @return
     */
    public static HashMap<String, String> initParameters() {
        // Builds a fresh map of common fields; the caller then adds its own fields and signs last,
        // so the signature covers them.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> params = new HashMap<>();
        // A new random int on every call, which may be negative.
        params.put(RANDOM, String.valueOf(new Random().nextInt()));
        params.put(APP_ID, operatorInfo.appId);//合作方标识

        //获取mac地址
        try {
            // A failure only logs and leaves macAddress out; an empty or null address is sent as
            // an empty string.
            String mac = SystemUtils.getMacAddress(XjlApp.app);
            params.put(MACADDRESS, TextUtils.isEmpty(mac) ? "" : mac);
        } catch (Exception ex) {
            Log.e("TAG", "获取mac异常!");
        }
        //手机序列号(IMEI)，获取失败时忽略
        try {
            // The IMEI is read twice; the key is added only when the first read is non-empty, and
            // any exception skips it.
            if (!TextUtils.isEmpty(DeviceUtils.getDeviceImei(XjlApp.app))) {
                params.put(APPEXTNO, DeviceUtils.getDeviceImei(XjlApp.app));
            }
        } catch (Exception ex) {
            Log.e("TAG", "获取Imei异常!");
        }
        //手机位置
        params.put(LONGITUDE, String.valueOf(XjlApp.longitude));
        // Coordinates are whatever the static XjlApp fields hold at this moment, turned to text by
        // String.valueOf.
        params.put(LATITUDLE, String.valueOf(XjlApp.latitude));
        //应用版本
        params.put(APPVERSION, SystemUtils.getVersionName(XjlApp.app));

        if (operatorInfo != null) {
            //操作员ID
            params.put(LOGINEMPLOYEELD, operatorInfo.getOperatorId());
        }
        // Skipped when null or empty, so the merchant code key may be absent.
        if (!TextUtils.isEmpty(operatorInfo.merchantCode)) {
            params.put(MERCHANT_CODE, operatorInfo.merchantCode);
        }
        return params;
    }

    public String getApkName() {
        return "xjl_shht" + mLatestVersion;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }


    protected void putAppVersionSign(HashMap<String, String> params) {
        // Unlike putSign, this uses EbillSignUtils with the partner key from ApiFactory and sets
        // SIGN whether or not an operator is stored.
        String sign = EbillSignUtils.getParametersToString1(params, ApiFactory.getInstance().getPartnerKey());
        params.put(SIGN, sign);
    }


    public String getPackageName(Context context) {
        String packageName = "";
        try {
            // Reads the name back from the package info; any exception yields the empty string.
            packageName = SystemUtils.getPackageInfo(context, context.getPackageName(), 0).packageName;
        } catch (Exception e) {
        }
        return packageName;
    }


    /**
     * 获取外部订单号
     *
     * @return
     */
    public String createOutTradeNo() {
        // Delegates to ApiFactory, not to the static createOutTradeNo above. This and the two
        // methods below dereference the operator directly, so they need one stored.
        OperatorInfo operatorInfo = queryLatestOperator();
        return ApiFactory.createOutTradeNo(operatorInfo.merchantCode);
    }

    /**
     * 获取外部单据号
     *
     * @return
     */
    public String createDepositFinishOrder() {
        OperatorInfo operatorInfo = queryLatestOperator();
        return ApiFactory.createDepositFinishOrder(operatorInfo.merchantCode);
    }

    /**
     * 获取外部单据号
     *
     * @return
     */
    public String createDepositOrder() {
        OperatorInfo operatorInfo = queryLatestOperator();
        return ApiFactory.createDepositOrder(operatorInfo.merchantCode);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes isRefresh true while the request runs, so XjlObserver.onComplete clears the
        // layout's no-more-data state afterwards.
        mCurrentPage = 1;
        loadPageData(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, and XjlObserver.onError steps it back if that load
        // fails. Example: with mPageCount 3 and page 2 shown, page 3 is requested; at page 3
        // hasMore is false and the footer is set to no more data.
        if (hasMore()) {
            mCurrentPage += 1;
            loadPageData(refreshLayout);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * loadPageData(RefreshLayout) calls this, so overriding this one is enough when the layout is
     * not needed.
     */
    protected void loadPageData() {
    }

    /**
     * 查询最近的操作人员
     */
    public OperatorInfo queryLatestOperator() {
        // Reads through the app instance's database field, while the static helpers call
        // GreenDB.getInstance; both ask for the newest operator.
        return XjlApp.app.mGreenDB.queryLatestOperator();
    }


    @Override
    public boolean hasMore() {
        // mPageCount starts at 1, so until something raises it, hasMore is false and load-more
        // ends at once.
        return mCurrentPage < mPageCount;
    }

    protected void loadPageData(RefreshLayout refreshLayout) {
        loadPageData();
    }

    /**
     * 是否为员工角色
     *
     * @return
     */
    public boolean isEmployee() {
        // Each role check queries the database on every call and dereferences the result, so it
        // follows whichever operator is newest and needs one stored.
        return queryLatestOperator().role == 2;
    }

    /**
     * 是否为总部角色
     *
     * @return
     */
    public boolean isHeadquarters() {
        return queryLatestOperator().role == 0;
    }

    /**
     * 是否为总部角色
     *
     * @return
     */
    public boolean isGivePermission() {
        // Delegates to OperatorInfo instead of comparing the role here.
        return queryLatestOperator().isHeadquarters();
    }

    /**
     * 是否为门店角色
     *
     * @return
     */
    public boolean isStore() {
        return queryLatestOperator().role == 1;
    }

    /**
     * 是否为店长角色
     *
     * @return
     */
    public boolean isStoreManager() {
        return queryLatestOperator().role == 3;
    }



    /**
     * 获取当前日期
     *
     * @return
     */
    public String getTodayDate() {
        // The first argument is a day offset from today, formatted as yyyyMMdd; the next method
        // passes -1.
        return DateUtils.calculateDateByDay(0, "yyyyMMdd");
    }

    /**
     * 获取昨天日期
     *
     * @return
     */
    public String getYesterdayDate() {
        return DateUtils.calculateDateByDay(-1, "yyyyMMdd");
    }

    public String getLatestVersionDesc() {
        return "温馨提示：\n您有新的版本即将更新\n";
    }


    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // No key managers are given, so no client certificate is offered; trust checks go
            // through getTrustManager, and any setup failure is rethrown unchecked.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {

        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is looked up on each call, so a later change to the default
                // applies.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    public static X509TrustManager getX509TrustManager() {

        X509TrustManager trustManager = null;

        try {

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Exactly one X509TrustManager is expected; otherwise this exception is caught below,
            // printed, and null is returned.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {

                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));

            }

            trustManager = (X509TrustManager) trustManagers[0];

        } catch (Exception e) {

            e.printStackTrace();

        }

        return trustManager;


    }

    public static TrustManager[] getTrustManager() {
        // 委托给系统默认的证书校验
        final X509TrustManager defaultManager = getX509TrustManager();
        return new TrustManager[]{
                new X509TrustManager() {

                    @Override
                    public void checkClientTrusted(
                            java.security.cert.X509Certificate[] chain,
                            String authType) throws CertificateException {
                        // Without a default manager every chain is rejected rather than accepted.
                        if (defaultManager == null) {
                            throw new CertificateException("No default trust manager");
                        }
                        defaultManager.checkClientTrusted(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(
                            java.security.cert.X509Certificate[] chain,
                            String authType) throws CertificateException {
                        if (defaultManager == null) {
                            throw new CertificateException("No default trust manager");
                        }
                        defaultManager.checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Reports no issuers when the default manager is missing.
                        return defaultManager == null ? new X509Certificate[0] : defaultManager.getAcceptedIssuers();
                    }
                }};
    }


    /**
     * Inner, non-static class: it reads and changes the enclosing presenter's page counter and
     * view, so all its observers share one list state; subclasses still implement onNext.
     */
    public abstract class XjlObserver<T> implements Observer<T> {
        private RefreshLayout mRefreshLayout;

        public XjlObserver(){}
        /**
         * Pass the refresh layout for list requests; the no-argument form skips all layout and
         * page handling.
         */
        public XjlObserver(RefreshLayout refreshLayout) {
            mRefreshLayout = refreshLayout;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (isViewAttached()) {
                showLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.e(e);
            LogUtils.e(TAG + e);
            // A failed load-more steps the page back, so the next load-more asks for the same
            // page, and a refresh keeps page 1; this happens even when no view is attached.
            if (mRefreshLayout != null && !isRefresh()) {
                mCurrentPage--;
            }

            if (isViewAttached()) {
                getView().closeLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }


        @Override
        public void onComplete() {
            if (isViewAttached()) {
                getView().closeLoading();
                if (mRefreshLayout != null) {
                    // After a successful refresh the no-more-data state is cleared so loading more
                    // works again; both refresh and load-more are finished to close whichever one
                    // was running.
                    if (isRefresh()) {
                        mRefreshLayout.resetNoMoreData();
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }
    }
}
