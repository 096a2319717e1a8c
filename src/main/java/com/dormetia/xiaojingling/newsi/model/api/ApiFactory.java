/*
 * Singleton that lazily builds and caches Retrofit service proxies against two base URLs derived
 * from one system property. It also builds page URLs and trade numbers. create makes the Retrofit
 * for a host on first need and caches each service under its interface class. setMode clears both
 * Retrofits and the cache so that the next call rebuilds them with the new logging level. create
 * and setMode are synchronized on the instance, so the cache and both Retrofit fields change
 * together.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.api.caterers.IGoodsApi;
import com.dormetia.xiaojingling.newsi.model.api.caterers.IOrderFood;
import com.dormetia.xiaojingling.newsi.model.api.caterers.IRegionTableApi;
import com.dormetia.xiaojingling.newsi.model.api.caterers.IShopConfig;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every address derives from the system property
 * xjl.backend.url (default http://127.0.0.1:18089/): the open API at its root, the catering
 * (restaurant) API under "restaurant/".
 */
public class ApiFactory {
    private static final String BASE_URL = withSlash(System.getProperty("xjl.backend.url", "http://127.0.0.1:18089/"));
    /**
     * One shared java.util.Random, whose nextInt may be called from several threads.
     */
    private static final Random RANDOM = new Random();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ApiFactory sInstance;

    /**
     * serializeNulls makes Gson write null fields as JSON null instead of leaving them out of
     * request bodies.
     */
    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    /**
     * Keyed by interface alone, so each service is cached with whichever base URL it was first
     * created for; every getter passes a fixed flag.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;
    private Retrofit mRestaurantRetrofit;
    /** 0 release, 1 develop (logs request and response bodies). */
    private int mMode;

    private ApiFactory() {
    }

    public static ApiFactory getInstance() {
        // The first check avoids locking once an instance exists, and the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (ApiFactory.class) {
                if (sInstance == null) {
                    sInstance = new ApiFactory();
                }
            }
        }
        return sInstance;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Selects release (0) or develop (1) mode; services are built again on next use.
     */
    public synchronized void setMode(int mode) {
        mMode = mode;
        // The mode is read only in build, so existing Retrofits and the services made from them
        // must be dropped for a mode change to apply.
        mRetrofit = null;
        mRestaurantRetrofit = null;
        mServices.clear();
    }

    /** Root of the open API, ends with "/". */
    public String getDevelopModeUrl() {
        return BASE_URL;
    }

    /** Root of the catering API, ends with "/". */
    public String getRestaurantUrl() {
        return BASE_URL + "restaurant/";
    }

    /** Key that signs app version requests: system property xjl.partner.key. */
    public String getPartnerKey() {
        // Returns an empty string when the property is not set.
        return System.getProperty("xjl.partner.key", "");
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Page a customer opens (by scanning its QR code) to become a member of the operator's shop.
     */
    public String memberCard(OperatorInfo operatorInfo) {
        String url = getDevelopModeUrl() + "open/memberCard";
        // With no operator the URL is returned without a query string.
        if (operatorInfo == null) {
            return url;
        }
        try {
            // Both values are URL-encoded, so characters such as '&' or spaces in them cannot
            // break the query.
            return url + "?appId=" + URLEncoder.encode(String.valueOf(operatorInfo.appId), "UTF-8")
                    + "&merchantCode=" + URLEncoder.encode(String.valueOf(operatorInfo.merchantCode), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this exception is not
            // expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /** New trade number: merchant code, time to the second and four random digits. */
    public static String createOutTradeNo(String merchantCode) {
        // A null merchant code gives an empty prefix. nextInt(10000) gives 0 to 9999, padded to
        // four digits, so 42 becomes "0042". Merchant "M001" therefore yields "M001", then the
        // 14-digit local time, then "0042", 22 characters in all.
        return (merchantCode == null ? "" : merchantCode)
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%04d", RANDOM.nextInt(10000));
    }

    /** Trade number of a pre-authorization (deposit). */
    public static String createDepositOrder(String merchantCode) {
        // The "YS" prefix marks a pre-authorization number; the rest comes from createOutTradeNo.
        return "YS" + createOutTradeNo(merchantCode);
    }

    /** Trade number that completes a pre-authorization. */
    public static String createDepositFinishOrder(String merchantCode) {
        // "YSW" starts with "YS", so a check that only looks for a "YS" prefix cannot tell these
        // two kinds apart.
        return "YSW" + createOutTradeNo(merchantCode);
    }

    private Retrofit build(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Mode 1 logs full request and response bodies; any other value logs only the request line
        // and the response status.
        logging.setLevel(mMode == 1 ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The cast holds because each cache entry is stored under the class it was created from.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T create(Class<T> service, boolean restaurant) {
        Object api = mServices.get(service);
        if (api == null) {
            if (restaurant) {
                // The catering Retrofit is built only when the first catering service is
                // requested, using the root plus "restaurant/".
                if (mRestaurantRetrofit == null) {
                    mRestaurantRetrofit = build(getRestaurantUrl());
                }
                api = mRestaurantRetrofit.create(service);
            } else {
                if (mRetrofit == null) {
                    mRetrofit = build(getDevelopModeUrl());
                }
                api = mRetrofit.create(service);
            }
            mServices.put(service, api);
        }
        return (T) api;
    }

    public IPayApi getPayApi() {
        return create(IPayApi.class, false);
    }

    public IMemberApi getMemberApi() {
        return create(IMemberApi.class, false);
    }

    public IMerchantApi getMerchantApi() {
        return create(IMerchantApi.class, false);
    }

    public IStatisticsApi getStatisticsApi() {
        return create(IStatisticsApi.class, false);
    }

    public IOilApi getOilApi() {
        return create(IOilApi.class, false);
    }

    public IMarketingApi getMarketingApi() {
        return create(IMarketingApi.class, false);
    }

    public IShiftApi getShiftApi() {
        return create(IShiftApi.class, false);
    }

    public IEmployeeApi getEmployeeApi() {
        return create(IEmployeeApi.class, false);
    }

    public InvoiceApi getmInvoiceApi() {
        return create(InvoiceApi.class, false);
    }

    public IDeviceApi getDeviceApi() {
        return create(IDeviceApi.class, false);
    }

    public ISettleAccountsApi getSettleAccountsApi() {
        return create(ISettleAccountsApi.class, false);
    }

    public IOilTimedPriceApi getOilTimePriceApi() {
        return create(IOilTimedPriceApi.class, false);
    }

    public IWaterLoanApi getWaterLoanApi() {
        return create(IWaterLoanApi.class, false);
    }

    public ICommercialTenantApi getCommercialTenantApi() {
        return create(ICommercialTenantApi.class, false);
    }

    public ISettingApi getSettingApi() {
        return create(ISettingApi.class, false);
    }

    public ITerminalApi getTerminalApi() {
        return create(ITerminalApi.class, false);
    }

    public IPrintTemplateApi getmIPrintTemplateApi() {
        return create(IPrintTemplateApi.class, false);
    }

    public IUploadApi getUploadApi() {
        return create(IUploadApi.class, false);
    }

    /**
     * This service and the four after it pass true and so resolve against the catering root
     * instead of the open API root.
     */
    public ISignInRecordApi getSignInRecordApi() {
        return create(ISignInRecordApi.class, true);
    }

    public IOrderFood getFoodOrder() {
        return create(IOrderFood.class, true);
    }

    public IGoodsApi getGoodsApi() {
        return create(IGoodsApi.class, true);
    }

    public IRegionTableApi getRegionTableApi() {
        return create(IRegionTableApi.class, true);
    }

    public IShopConfig getShopConfig() {
        return create(IShopConfig.class, true);
    }
}
