/*
 * Loads and refreshes the data behind the merchant home screen. Each request method builds a
 * parameter map from the latest stored operator, signs it, sends one request and either hands the
 * result to an IHomePageView or writes it to local storage. The statistics flow starts at
 * executePageRequest, which takes one of three routes: a group merchant lookup, a last shift
 * lookup or a direct call, and each route can end in getHomeData. The date and time window fields
 * inherited from the base presenter are shared by getLastShift and getHomeData, so the order in
 * which they are set matters. The other methods handle version checks, ad settings, print
 * templates, payment settings, fetch codes and coupon lookups on their own.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.AdConfigDetailInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AppPushInfo;
import com.dormetia.xiaojingling.newsi.model.bean.AppVersionInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePrintTemplateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.HomeData;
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
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.utils.TTSUtil;
import com.dormetia.xiaojingling.newsi.view.activity.BankCardActivity;
import com.dormetia.xiaojingling.newsi.view.activity.StatisticalIntervalActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 首页的数据请求：统计数据、版本检测、自定义支付方式、打印模板、核销码查询等
 */
public class NewHomePresenter extends XjlShhtPresenter<NewHomePresenter.IHomePageView> {
    private final static String TAG = "HomePagePresenter";
    private static final int DELAY_TIME = 2;

    private CompositeDisposable mCompositeDisposable;

    private TTSUtil mTTSUtil;

    private List<OrderDetailInfo> mDataList;

    private GreenDB mGreenDB;

    private BasePageInfo mBillInfo;

    private String mBillEndTime;

    private String mCouponNo; //预备提货码

    /**
     * Filled once in the constructor; every request method builds its own local map with the same
     * name, which shadows this field.
     */
    private HashMap<String, String> parameters;
    //集团商户编码
    private String merchantCodes = "";
    /**
     * Shared by couponExchangeQuery, which uses it to serialize the request body and to parse the
     * raw OkHttp response.
     */
    public Gson gson = new Gson();

    /**
     * Returns the group codes from the latest merchantGroupList response, or an empty string if
     * none were obtained or the lookup failed.
     */
    public String getMerchantCodes() {
        return merchantCodes;
    }

    /**
     * Everything is set up eagerly from the application context, so the presenter can be created
     * before any view attaches.
     */
    public NewHomePresenter() {
        mCompositeDisposable = new CompositeDisposable();
        mTTSUtil = new TTSUtil(XjlApp.app);
        mDataList = new ArrayList<>();
        mGreenDB = GreenDB.getInstance(XjlApp.app);
        mBillEndTime = TimeUtils.calculateTime(3, "yyyyMMddHHmmss");
        parameters = initParameters();
    }

    /**
     * Sent unchanged as the statisticsType parameter by getHomeData; the view can switch it
     * through the setter before the next refresh.
     */
    private String statisticsType = "1";

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    //获取首页的统计数据
    public void getHomeData() {
        // The interval setting decides the window. An empty value or "1" means today from 000000
        // to 235959, and "2" means a custom time range. Any other value, such as "3", leaves the
        // inherited window fields as they were, which is how the window set by getLastShift gets
        // through.
        HashMap<String, String> parameters = initParameters();
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState()); //统计的时间间隔
        if (TextUtils.isEmpty(intervalState) || "1".equals(intervalState)) {
            mBeginTime = "000000";
            mEndTime = "235959";
            beginDate = TimeUtils.currentTime("yyyyMMdd");//开始日期
            endDate = TimeUtils.currentTime("yyyyMMdd");//结束日期
        } else {
            //为2表示自定义时间
            if ("2".equals(intervalState)) {
                String intervalTime = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalTime());  //时段
                if (TextUtils.isEmpty(intervalTime)) {
                    // With no saved range, the custom mode falls back to this range, giving a
                    // window from 000000 to 060000 on the same day.
                    intervalTime = "00:00-06:00";
                }
                // The range must look like HH:mm-HH:mm. With any other shape, the index or parse
                // calls below throw and the request is never sent.
                String[] intervalTimes = intervalTime.split("-"); //00:10-20:00
                String beginTime = intervalTimes[0]; //00:00
                String endTime = intervalTimes[1];  //06:00
                int sBeginHour = Integer.parseInt(beginTime.split(":")[0]);
                int sBeginMinute = Integer.parseInt(beginTime.split(":")[1]);
                int sEndHour = Integer.parseInt(endTime.split(":")[0]);
                int sEndMinute = Integer.parseInt(endTime.split(":")[1]);
                // Hours and minutes are zero-padded and the seconds fixed at 00, so "9:5-18:30"
                // becomes begin 090500 and end 183000.
                mBeginTime = String.format("%02d", sBeginHour) + String.format("%02d", sBeginMinute) + "00";
                mEndTime = String.format("%02d", sEndHour) + String.format("%02d", sEndMinute) + "00";
                SimpleDateFormatUtil.getDateFormatDate(mBeginTime, "HHmmss");
                SimpleDateFormatUtil.getDateFormatDate(mEndTime, "HHmmss");
                beginDate = TimeUtils.currentTime("yyyyMMdd");//开始日期
                Calendar calendar = Calendar.getInstance();
                // If the range crosses midnight, the end date moves to tomorrow. For
                // "22:30-06:00", 22 > 6 gives tomorrow. For "08:00-08:00" the hours match and 0 >=
                // 0, so it also gives tomorrow. For "08:00-18:00" it stays today.
                if (sBeginHour > sEndHour) {
                    calendar.add(Calendar.DATE, 1);  //开始时间晚于结束时间，结束日期为次日
                } else if (sBeginHour == sEndHour && sBeginMinute >= sEndMinute)
                    calendar.add(Calendar.DATE, 1);  //开始时间不早于结束时间，结束日期为次日
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            }
        }
        // These four values come from the inherited fields, which hold whatever the branch above
        // or an earlier getLastShift call left there.
        parameters.put("beginTime", mBeginTime);
        parameters.put("endTime", mEndTime);
        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        parameters.put("statisticsType", statisticsType);
        // isAB is sent only as "1" or "0". Any value other than "1", null included, becomes "0".
        if ("1".equals(queryLatestOperator().isAB)) {
            parameters.put("isAB", "1");
        } else {
            parameters.put("isAB", "0");
        }
        //如果是集团管理员
        if (queryLatestOperator().isHeadquartersEmployee()) {
            // A group manager's request is scoped by groupMerchantCodes instead of merchantCode.
            // If no group codes have been fetched yet, the map keeps whatever initParameters put
            // in.
            if (!TextUtils.isEmpty(merchantCodes)) {
                parameters.remove("merchantCode");
                parameters.put("groupMerchantCodes", merchantCodes);
            }
        } else {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
            // Headquarters operators get merchantCode added and then removed, so they send no
            // merchantCode at all.
            if (queryLatestOperator().isHeadquarters()) {  //总部
                parameters.remove("merchantCode");
            }
            if (queryLatestOperator().isEmployee()) {
                parameters.put("operatorId", queryLatestOperator().operatorId);
            }
            // An operator with isAB "1" who is also a store manager is scoped to their own
            // operatorId, just like an employee.
            if ("1".equals(queryLatestOperator().isAB) && isStoreManager()) {
                parameters.put("operatorId", queryLatestOperator().operatorId);
            }
        }
        // Signing is the last step, after every field has been added, so the signature covers the
        // full request.
        putSign(parameters);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .merchantAppData(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<HomeData>() {
                    @Override
                    public void onNext(HomeData homeData) {
                        // Only a business failure reaches getHomeDataError. Transport errors go
                        // through onError below.
                        closeLoading();
                        if (homeData.succeed()) {
                            getView().getHomeDataSuccess(homeData);
                        } else {
                            getView().getHomeDataError(homeData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures close the loading state and show a generic network
                        // toast as well as telling the view.
                        super.onError(e);
                        closeLoading();
                        getView().getPhysicalCardDetailsError(e != null ? e.getMessage() : "");
                        showToast("网络异常!请检查网络!");
                    }
                });
    }

    //获取物理卡信息
    public void getPhysicalCardDetails(String cardNumber) {
        HashMap<String, String> parameters = initParameters();
        // The card number is put in before the empty check, but an empty number returns before
        // signing, so no request goes out.
        parameters.put("physicalCardUid", cardNumber);
        if (TextUtils.isEmpty(cardNumber)) return;
        putSign(parameters);
        ApiFactory.getInstance()
                .getOilApi()
                .getPhysicalCardDetails(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean oilPhysicalCardDetailsBean) {
                        // On a business failure, the server message goes to the view and is also
                        // shown as a long toast.
                        if (oilPhysicalCardDetailsBean.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(oilPhysicalCardDetailsBean);
                        } else {
                            getView().getPhysicalCardDetailsError(oilPhysicalCardDetailsBean.msg);
                            Toast.makeText(XjlApp.app, oilPhysicalCardDetailsBean.msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().getPhysicalCardDetailsError(e != null ? e.getMessage() : "");
                        showToast("网络异常!请检查网络!");
                    }
                });

    }

    public String getCouponNo() {
        return mCouponNo;
    }

    //获取自定义支付方式的列表
    public void getCustomPayTypeList() {
        // The signature is computed with the operator's key from the map as built so far, so it
        // must stay the last entry added.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getMemberApi()
                .getCustomPayTypeList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayTypeInfo>() {
                    @Override
                    public void onNext(CustomPayTypeInfo customPayTypeInfo) {
                        Log.e("TAG", "支付方式+" + customPayTypeInfo.toString());
                        // A response marked unsuccessful is dropped without telling the view, and
                        // the view only receives the shopPayConfigList.
                        if (customPayTypeInfo != null && customPayTypeInfo.isSucceed()) {
                            getView().getCustomPayTypeList(customPayTypeInfo.shopPayConfigList);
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

    //============================检测最新版本==================================================
    public void appUpdateQuery() {
        //检测升级
        if (!UIUtils.getString(R.string.app_name).contains("小精灵")) {
            // The update check runs only when the app name resource contains the given literal,
            // and never on smart devices.
            return;
        }
        if (SmartDeviceUtils.isSmartDevice()) {
            return;
        }
        HashMap<String, String> parameters = initParameters();
        // The server compares clientVersion with its latest version for this appCode.
        parameters.put("appCode", "ANDROID-MOBILE-NEWSI");
        parameters.put("clientVersion", getVersionName(XjlApp.app));
        putSign(parameters);
        ApiFactory.getInstance()
                .getMerchantApi()
                .appUpdateQuery(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AppVersionInfo>() {
                    @Override
                    public void onNext(AppVersionInfo appVersionInfo) {
                        // If latestVersion can't be parsed as a number, mLatestVersionCode keeps
                        // its earlier value and the check goes on with that.
                        mLatestVersion = appVersionInfo.latestVersion;
                        try {
                            mLatestVersionCode = Double.parseDouble(mLatestVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The two versions are compared as decimals, so latest "2.5" against
                        // installed "2.4" gives 2.5 > 2.4 and the view is told to show the update.
                        double versionCode = Double.parseDouble(getVersionName(XjlApp.app));
                        mDownloadUrl = appVersionInfo.downloadUrl;
                        // The download URL and the force flag are stored even when the response is
                        // not marked successful; only the prompt depends on success.
                        mforceUpdate = "1".equals(appVersionInfo.forceUpdate);
                        if (appVersionInfo.isSucceed()) {
                            if (mLatestVersionCode > versionCode) {
                                showToast("检测到最新版本" + mLatestVersion);
                                getView().onAppUpdate();
                            }
                        }
                    }
                });
    }

    /**
     * 查询广告模式
     */
    public void getAdConfigDetail() {
        // Only the base parameters from initParameters are sent, because the ad settings apply to
        // the whole account.
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        ApiFactory.getInstance()
                .getMerchantApi()
                .getAdConfigDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<AdConfigDetailInfo>() {
                    @Override
                    public void onNext(AdConfigDetailInfo adConfigDetailInfo) {
                        if (adConfigDetailInfo.succeed()) {
                            // The three ad fields are copied into the latest operator record and
                            // written back with insertOrReplaceOperator, so later reads of the
                            // operator see the new ad mode.
                            OperatorInfo operatorInfo = queryLatestOperator();
                            operatorInfo.noAdStatus = adConfigDetailInfo.noAdStatus;
                            operatorInfo.firingAdStatus = adConfigDetailInfo.firingAdStatus;
                            operatorInfo.intervalAdTime = adConfigDetailInfo.intervalAdTime;
                            XjlApp.app.mGreenDB.insertOrReplaceOperator(operatorInfo);
                        }
                    }
                });
    }

    /**
     * Set only by appUpdateQuery when the response's forceUpdate equals "1"; read by the view
     * through isForceUpdate.
     */
    private boolean mforceUpdate;

    public boolean isForceUpdate() {
        return mforceUpdate;
    }


    /**
     * Adds nothing to the base paging behaviour; the home refresh goes through executePageRequest.
     */
    @Override
    protected void loadPageData(RefreshLayout refreshLayout) {
        super.loadPageData(refreshLayout);
    }

    //获取新增的会员数量
    private void newMemberCount() {
        // The same merchant scoping as getHomeData, but without the operator and isAB rules, and
        // always for today only.
        HashMap<String, String> parameters = initParameters();
        //如果是集团管理员
        if (queryLatestOperator().isHeadquartersEmployee()) {
            if (!TextUtils.isEmpty(merchantCodes)) {
                parameters.remove("merchantCode");
                parameters.put("groupMerchantCodes", merchantCodes);
            }
        } else {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
            if (queryLatestOperator().isHeadquarters()) {  //总部
                parameters.remove("merchantCode");
            }
        }
        String beginDate;//开始日期
        String endDate;//结束日期
        beginDate = TimeUtils.currentTime("yyyyMMdd");//开始日期
        endDate = TimeUtils.currentTime("yyyyMMdd");//结束日期

        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        putSign(parameters);
        ApiFactory.getInstance()
                .getStatisticsApi()
                .newMemberCountResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The response is read as raw JSON and only its "count" member is
                            // used, as a string. A missing member or bad JSON is caught and the
                            // view gets nothing.
                            String result = new JsonParser().parse(body.string()).getAsJsonObject().getAsJsonPrimitive("count").getAsString();
                            if (isViewAttached()) {
                                getView().onNewMemberCount(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //======================================首页的查询=================================================
    //获取最后一个班次的数据，用于请求统计数据
    public void getLastShift() {
        // Shifts are queried from the time TimeUtils.calculateTime gives for -7 up to now, and the
        // newest one decides where the statistics window starts.
        HashMap<String, String> parameters = initParameters();
        parameters.put("signInTime", TimeUtils.calculateTime(-7, "yyyyMMddHHmmss"));
        parameters.put("signOutTime", TimeUtils.currentTime("yyyyMMddHHmmss"));
        OperatorInfo latestOperator = XjlApp.app.mGreenDB.queryLatestOperator();
        //员工登录
        if (latestOperator.role == 2) {
            // Role 2 restricts the shift query to the logged-in operator's own shifts.
            parameters.put("operatorId", latestOperator.operatorId);
        }
        putSign(parameters);
        ApiFactory
                .getInstance()
                .getShiftApi()
                .queryResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        JSONObject jsonObject;
                        List<StatisticsBean> shiftLogs;
                        StatisticsBean currShift = null;
                        try {
                            // Any parse failure here leaves currShift null, which falls through to
                            // the login time branch below.
                            result = responseBody.string();
                            jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("SUCCESS".equals(code)) {
                                Type collectionType = new TypeToken<List<StatisticsBean>>() {
                                }.getType();
                                shiftLogs = ApiFactory.getInstance().getGson().fromJson(jsonObject.getString("shiftLogs"), collectionType);
                                if (shiftLogs != null) {
                                    if (shiftLogs.size() > 0) {
                                        XjlApp.app.mGreenDB.queryLatestOperator();
                                        // The list is ordered by StatisticsBean's own comparison,
                                        // and the first element is taken as the current shift.
                                        Collections.sort(shiftLogs);
                                        currShift = shiftLogs.get(0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            // The new window starts where the chosen shift signed out. A sign-out
                            // time of "16:38:49" becomes mBeginTime 163849, and the date part
                            // loses its dashes in the same way.
                            if (currShift != null && !TextUtils.isEmpty(currShift.signOutTime)) {
                                String signOutTime = currShift.signOutTime; //2021-01-20 16:38:49
                                beginDate = signOutTime.split(" ")[0].replaceAll("-", "");
                                mBeginTime = signOutTime.split(" ")[1].replaceAll(":", "");
                            } else {
                                //没有班次记录时从登录时间开始统计
                                String loginTime = latestOperator.loginTime;
                                // With no usable shift, the window starts at the operator's stored
                                // login time, which must be in yyyyMMddHHmmss for the conversion
                                // to work.
                                beginDate = TimeUtils.timeToTime(loginTime, "yyyyMMddHHmmss", "yyyyMMdd");
                                mBeginTime = TimeUtils.timeToTime(loginTime, "yyyyMMddHHmmss", "HHmmss");
                            }
                            // The window always ends at the current time, split into yyyyMMdd and
                            // HHmmss in the same way as the start.
                            String nowtime = df.format(new Date(System.currentTimeMillis()));
                            endDate = nowtime.split(" ")[0].replaceAll("-", "");//2018-08-16
                            mEndTime = nowtime.split(" ")[1].replaceAll(":", "");//17:16:56
                            // getHomeData is called only after all four window fields are set.
                            // With interval state "3", getHomeData doesn't recompute them, so
                            // these values are the ones it sends. A failure in this block skips
                            // the request.
                            getHomeData();
                        } catch (Exception e) {
                        }
                        // Loading is closed on every response, whether the statistics request was
                        // started or not.
                        closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Loading is also closed on completion and on error, so a stream that ends
                        // without onNext still ends the loading state.
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    private void trade() {
        // Builds the same time window as getHomeData, then adds orderType -1 so that orders are
        // left out of the trade totals.
        HashMap<String, String> parameters = initParameters();
        String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState()); //统计的时间间隔
        if (TextUtils.isEmpty(intervalState) || "1".equals(intervalState)) {
            mBeginTime = "000000";
            mEndTime = "235959";
            beginDate = TimeUtils.currentTime("yyyyMMdd");//开始日期
            endDate = TimeUtils.currentTime("yyyyMMdd");//结束日期
        } else {
            //为2表示自定义时间
            if ("2".equals(intervalState)) {
                String intervalTime = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalTime());  //时段
                if (TextUtils.isEmpty(intervalTime)) {
                    intervalTime = "00:00-06:00";
                }
                String[] intervalTimes = intervalTime.split("-");
                String beginTime = intervalTimes[0];
                String endTime = intervalTimes[1];
                int sBeginHour = Integer.parseInt(beginTime.split(":")[0]);
                int sBeginMinute = Integer.parseInt(beginTime.split(":")[1]);
                int sEndHour = Integer.parseInt(endTime.split(":")[0]);
                int sEndMinute = Integer.parseInt(endTime.split(":")[1]);
                mBeginTime = String.format("%02d", sBeginHour) + String.format("%02d", sBeginMinute) + "00";
                mEndTime = String.format("%02d", sEndHour) + String.format("%02d", sEndMinute) + "00";
                SimpleDateFormatUtil.getDateFormatDate(mBeginTime, "HHmmss");
                SimpleDateFormatUtil.getDateFormatDate(mEndTime, "HHmmss");
                beginDate = TimeUtils.currentTime("yyyyMMdd");//开始日期
                Calendar calendar = Calendar.getInstance();
                if (sBeginHour > sEndHour) {
                    calendar.add(Calendar.DATE, 1);  //开始时间晚于结束时间，结束日期为次日
                } else if (sBeginHour == sEndHour && sBeginMinute >= sEndMinute)
                    calendar.add(Calendar.DATE, 1);  //开始时间不早于结束时间，结束日期为次日
                endDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            }
        }
        parameters.put("beginTime", mBeginTime);
        parameters.put("endTime", mEndTime);
        parameters.put("beginDate", beginDate);
        parameters.put("endDate", endDate);
        //交易的数据要剔除订单
        parameters.put("orderType", "-1");
        //如果是集团管理员
        if (queryLatestOperator().isHeadquartersEmployee()) {
            if (!TextUtils.isEmpty(merchantCodes)) {
                parameters.remove("merchantCode");
                parameters.put("groupMerchantCodes", merchantCodes);
            }
        } else {
            if (!UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
            if (queryLatestOperator().isHeadquarters()) {  //总部
                parameters.remove("merchantCode");
            }
            if (queryLatestOperator().isEmployee()) {
                parameters.put("operatorId", queryLatestOperator().operatorId);
            }
        }


        // isAB "1" operators are always scoped to their own operatorId and go to tradeAB. Everyone
        // else goes to trade, and both report through onSummaryMerchant.
        if ("1".equals(queryLatestOperator().isAB)) {
            parameters.put("operatorId", queryLatestOperator().operatorId);
            putSign(parameters);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .tradeAB(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {
                            if (statisticsInfo.succeed()) {
                                // The view may have been detached while the request was running,
                                // so a null view drops the result.
                                if (getView() == null) {
                                    return;
                                }
                                getView().onSummaryMerchant(
                                        statisticsInfo.statistics.totalTradeAmt,
                                        statisticsInfo.statistics.totalTradeCnt,
                                        statisticsInfo.statistics.totalOrderAmt);
                            }
                        }
                    });
        } else {
            putSign(parameters);
            ApiFactory.getInstance()
                    .getStatisticsApi()
                    .trade(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<StatisticsInfo>() {
                        @Override
                        public void onNext(StatisticsInfo statisticsInfo) {
                            if (statisticsInfo.succeed()) {
                                if (getView() == null) {
                                    return;
                                }
                                getView().onSummaryMerchant(
                                        statisticsInfo.statistics.totalTradeAmt,
                                        statisticsInfo.statistics.totalTradeCnt,
                                        statisticsInfo.statistics.totalOrderAmt);
                            }
                        }
                    });
        }

    }

    @Override
    public void executePageRequest() {
        // Refreshing the page goes through summaryMerchant, which picks the statistics route.
        summaryMerchant();
    }

    //获取首页的统计数据
    public void summaryMerchant() {
        //如果是集团管理员，则获取关联的所有SI商户
        if (queryLatestOperator().isHeadquartersEmployee()) {
            // Group managers first need their group merchant codes; merchantGroupList calls
            // getHomeData once the codes arrive.
            merchantGroupList();
        } else {
            String intervalState = SPUtils.get(XjlApp.getApplication(), StatisticalIntervalActivity.getIntervalState()); //统计的时间间隔
            // Interval state "3" means statistics since the last shift; any other state uses the
            // window that getHomeData works out itself.
            if ("3".equals(intervalState)) {
                //如果是最近一个班次
                getLastShift();
            } else {
                getHomeData();
            }
        }
    }

    /**
     * 获取首页的集团merchantCodes
     */
    private void merchantGroupList() {
        // This map is built by hand instead of with initParameters and is scoped by employeeId,
        // with a random value and the appId in the signed fields.
        HashMap<String, Object> parameters = new HashMap<>();
        final OperatorInfo mLastestOperator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", mLastestOperator.appId);
        parameters.put("employeeId", mLastestOperator.operatorId);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, mLastestOperator.key));
        ApiFactory.getInstance().getMerchantApi()
                .merchantGroupList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new XjlObserver<BasePageInfo<MerchantGroupInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MerchantGroupInfo> basePageInfo) {
                        String merchantGroup = "";
                        String groupName = "";
                        if (basePageInfo.succeed() && isViewAttached()) {
                            //获取首页的集团merchantCodes
                            List<MerchantGroupInfo> merchantGroupList = basePageInfo.merchantGroupList;
                            if (merchantGroupList != null) {
                                // Each entry overwrites the three values, so with several groups
                                // the codes, names and group name of the last one are kept.
                                merchantCodes = "";
                                for (MerchantGroupInfo bean : merchantGroupList) {
                                    merchantCodes = bean.merchantCodes;
                                    merchantGroup = bean.merchantNames;
                                    groupName = bean.groupName;
                                }
                                //key_merchantCodes是商户号
                                SPUtils.put(XjlApp.app, "key_merchantCodes_groupName", groupName);
                                // The group codes and names are also saved to preferences under
                                // fixed keys, so other screens can read the current group.
                                SPUtils.put(XjlApp.app, "key_merchantCodes", merchantCodes);
                                SPUtils.put(XjlApp.app, "key_merchantNames", merchantGroup);
                                // Home data is requested only when a group list was returned. A
                                // missing list or a failed response clears the stored values and
                                // skips the request.
                                getHomeData();
                            } else {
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
                        // Loading is closed on every response, because none of the branches above
                        // closes it.
                        closeLoading();
                        // This is called on every response while the view is attached, with an
                        // empty string when no codes were obtained.
                        if (isViewAttached()) {
                            getView().getMerchantCodesSuccess(merchantCodes);
                        }
                    }
                });
    }


    // 扫描解码
    public void updateStatusForApp(String code) {
        // Sends a scanned fetch code together with the operator's identity and the current time in
        // yyyy-MM-dd HH:mm:ss format.
        HashMap<String, Object> parameters = new HashMap<>();
        final OperatorInfo mLastestOperator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", mLastestOperator.appId);
        parameters.put("fetchCode", code);
        parameters.put("merchantCode", mLastestOperator.merchantCode);
        parameters.put("operatorId", mLastestOperator.operatorId);
        parameters.put("operatorName", mLastestOperator.operatorName);
        parameters.put("operatorTime", DateUtils.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        parameters.put("sign", SignUtils.getParametersToString1(parameters, mLastestOperator.key));
        ApiFactory.getInstance().getFoodOrder()
                .updateStatusForApp(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new XjlObserver<ResultInfo<OrderFoodInfo>>() {
                    @Override
                    public void onNext(ResultInfo<OrderFoodInfo> info) {
                        // On success, the view receives the order as JSON and a receipt is printed
                        // through both the network and the POS bill makers.
                        if (info.succeed() && isViewAttached()) {
                            OrderFoodInfo result = info.result;
                            String json = ApiFactory.getInstance().getGson().toJson(result);
                            getView().onUpdateStatusForApp(json);
                            XjlPrinterManager.startPrint(new VerifyOrderMaker(result), new VerifyOrderPosMaker(result));
                        }
                        // The server message is shown whether or not the update succeeded.
                        showToast(info.msg);
                    }
                });
    }

    //混合支付状态接口
    public void mixedPayStatus() {
        // The result is kept in the static StaticValue.mixedPayStatus, so it is shared by every
        // screen that reads it, not only this view.
        HashMap<String, String> parameters = initParameters();
        putSign(parameters);
        ApiFactory.getInstance().getMerchantApi()
                .mixedPayStatus(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new XjlObserver<AppPushInfo>() {
                    @Override
                    public void onNext(AppPushInfo customPayTypeInfo) {
                        if (customPayTypeInfo.isSucceed()) {
                            StaticValue.mixedPayStatus = customPayTypeInfo.status;
                        }
                    }
                });
    }

    // 同步小票数据
    public void UpdatePrintTemplate() {
        // Fetches the receipt templates for the operator's merchant, signed with the operator's
        // key.
        HashMap<String, Object> parameters = new HashMap<>();
        final OperatorInfo mLastestOperator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", mLastestOperator.appId);
        parameters.put("merchantCode", mLastestOperator.merchantCode);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, mLastestOperator.key));
        ApiFactory.getInstance().getmIPrintTemplateApi()
                .getPrintTemplate(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePrintTemplateInfo>() {
                    @Override
                    public void onNext(BasePrintTemplateInfo basePrintTemplateInfo) {
                        Log.e("TAG", "打印小票的模板是：" + basePrintTemplateInfo.toString());
                        // Templates are replaced only when the response has a receipts list; a
                        // null list leaves the stored templates as they are.
                        if (basePrintTemplateInfo != null && basePrintTemplateInfo.getReceipts() != null) {
                            List<PrintTemplateEntity> printerTemplateList = new ArrayList<>();
                            //模板信息列表
                            List<BasePrintTemplateInfo.PrintTemplateInfo> infos = basePrintTemplateInfo.getReceipts();
                            for (BasePrintTemplateInfo.PrintTemplateInfo info : infos) {
                                // Each template's formatJson is parsed into an entity and tagged
                                // with its type, so the entity knows which receipt it formats.
                                PrintTemplateEntity entity = new Gson().fromJson(info.formatJson, PrintTemplateEntity.class);
                                entity.setPrintTemplateType(info.type);
                                printerTemplateList.add(entity);
                            }
                            //先清除
                            XjlApp.app.mGreenDB.deleteAllPrintTemplate();
                            //再重新存入最新设置
                            XjlApp.app.mGreenDB.insertPrintTemplate(printerTemplateList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "异常" + e.toString());
                        super.onError(e);
                    }
                });
    }

    /**
     * 查询预备核销码信息
     *
     * @param code 核销码
     */
    public void couponExchangeQuery(final String code) {
        // Loading is shown here and closed in both OkHttp callbacks, so every way the call ends
        // clears it.
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        Map map = new HashMap<String, String>();
        map.put("merchant_code", queryLatestOperator().merchantCode);
        map.put("coupon_code", code);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is the MD5 of appId, timestamp, operator key and JSON body joined in that
        // order. It is sent in the client-sign header, with the same timestamp in client-time.
        String sign = BankCardActivity.MD5.md5(queryLatestOperator().appId + timestamp + queryLatestOperator().key + gson.toJson(map));
        // The body is serialized from the same unchanged map as the signature, so the signed text
        // and the body match.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        // Posts to the restaurant base URL from ApiFactory, not the Retrofit APIs used by the
        // other methods.
        Request request = new Request.Builder()
                .url(ApiFactory.getInstance().getRestaurantUrl() + "market/coupon/prepare")
                .header("content-type", "application/json")
                .addHeader("client-id", queryLatestOperator().appId)
                .addHeader("client-time", timestamp)
                .addHeader("client-sign", sign)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);

        // enqueue runs the request asynchronously, and its callbacks are not switched to the main
        // thread the way the Rx requests are.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XjlApp.toast("请求数据失败!" + e.getMessage());
                closeLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // An empty body is skipped quietly; only a body that parses and has code 200
                    // reaches querySuccess, along with the code that was queried.
                    String s = response.body().string();
                    Log.e("TAG", s);
                    if (!TextUtils.isEmpty(s)) {
                        PreparationCouponInfo info = gson.fromJson(s, PreparationCouponInfo.class);
                        if (info.getCode() == 200) {
                            getView().querySuccess(info.getData(), code);
                        } else showToast(info.getMsg());
                    }
                } catch (Exception e) {
                    showToast("接口异常!" + e.getMessage());
                } finally {
                    // The finally block closes loading even when parsing throws.
                    closeLoading();
                }
            }
        });

    }

    //首页视图回调
    public interface IHomePageView extends IView {
        /**
         * Called only for a response marked successful; errors come through getHomeDataError or,
         * for transport failures, through getPhysicalCardDetailsError.
         */
        void getHomeDataSuccess(HomeData info);

        void getHomeDataError(String msg);

        //获取物理卡详情成功
        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean info);

        //获取物理卡详情失败
        void getPhysicalCardDetailsError(String msg);

        void onNewMemberCount(String result);

        //显示app最新版本
        void onAppUpdate();

        /**
         * Reports the trade totals from trade or tradeAB: trade amount, trade count and order
         * amount.
         */
        void onSummaryMerchant(double totalTradeAmt, int totalTradeCnt, double totalOrderAmt);

        void onGetMerber(final MemberInfo member);

        //扫描处理
        void onUpdateStatusForApp(String code);

        //获取自定义支付方式的列表
        void getCustomPayTypeList(List<CustomPayTypeEntity> result);

        // 获取集团商户号成功后调用
        void getMerchantCodesSuccess(String merchantCodes);

        /**
         * Receives the coupon data together with the code that was queried, so the view can act on
         * that code.
         */
        void querySuccess(PreparationCouponInfo.DataBean dataBean, String code);

    }

}
