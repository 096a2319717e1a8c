/*
 * Logs a store operator in and keeps the local account records in step with the server. login()
 * checks the input, calls the merchant login API on an IO thread and handles the response on the
 * main thread. On success it derives feature flags from the returned menu JSON, merges the result
 * into the GreenDB operator and user tables and then notifies the attached view. After every login
 * response, whether it succeeded or not, appSave() sends a signed device and network report that
 * uses the latest stored operator's appId and key. check() sends a signed request and saves its
 * outcome as the boolean user_merchant_loan_show before calling onCheck(). The static helpers read
 * the device IP address and the SIM carrier name. isSavePassWord must be set before login() is
 * called for it to be stored.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MenuJsonInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.IMerchantPresenter;
import com.dormetia.xiaojingling.newsi.utils.JsonUtil;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.umeng.analytics.MobclickAgent;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NetUtils;
import com.evtevex.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Presenter for the login screen, bound to ILoginView. It keeps two pieces of state between calls:
 * the save-password choice and the most recent login response.
 */
public class LoginPresenter extends XjlShhtPresenter<LoginPresenter.ILoginView> implements IMerchantPresenter.ILogin{
    /**
     * 保存密码
     */
    private boolean isSavePassWord;
    /**
     * Last login response, assigned even when the login failed. It stays null until the first
     * response arrives, and getOperatorInfo() and setSysVersionMobclick() read it.
     */
    private OperatorInfo mOperatorInfo;

    /**
     * Read only when the login response is written to the database, so the value in effect when
     * the response arrives is the one saved.
     */
    public void setSavePassWord(boolean savePassWord) {
        isSavePassWord = savePassWord;
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * 获取ip地址
     */
    public static String getIPAddress(Context context) {
        // Returns "" when there is no active network, when it is not connected, or when it is
        // neither mobile nor Wi-Fi. The result is used as the "ip" field in appSave().
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile data, every interface and every address is scanned, and the first
                    // address that is not loopback and is IPv4 is returned. IPv6 addresses are
                    // skipped by the instanceof check, and the choice depends on the order the
                    // platform enumerates them in.
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A SocketException is only printed. Execution then reaches the final return,
                    // so the caller gets "".
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi, the address comes as a packed int from the current connection info and
                // is converted with intIP2StringIP.
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return intIP2StringIP(ipAddress);
            }
        }
        return "";
    }

    /**
     * Maps the SIM operator code (country code plus network code) to a carrier display name for a
     * fixed set of codes. Any other code, or no SIM, gives "".
     */
    public static String getTelephonyName(Context context) {
        String IMSI = "";
        String IMSIMNC = "";
        //根据SIM卡运营商代码返回运营商名称
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // When no SIM is present, getSimOperator can return an empty string. That matches no
        // branch and leaves the result "".
        IMSIMNC = telephonyManager.getSimOperator();
        if (IMSIMNC != null) {
            if (IMSIMNC.equals("46000") || IMSIMNC.equals("46002")
                    || IMSIMNC.equals("46007")) {//中国移动
                IMSI = "中国移动";
            } else if (IMSIMNC.equals("46001")) {//中国联通
                IMSI = "中国联通";
            } else if (IMSIMNC.equals("46003")) {//中国电信
                IMSI = "中国电信";
            }
        }
        return IMSI;
    }

    /**
     * Blank user names and blank passwords are rejected with a toast before any request is made.
     * Otherwise the login API is called, and the response handler decides whether to write to the
     * database and notify the view.
     */
    @Override
    public void login(String userName, String passWord) {
        if (TextUtils.isEmpty(userName)) {
            showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            showToast("密码不能为空");
            return;
        }
        // Subscribing on Schedulers.io() keeps the network call off the UI thread.
        // observeOn(mainThread) lets onNext show toasts and call the view directly.
        ApiFactory
                .getInstance()
                .getMerchantApi()
                .login(userName, passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // Stored before the success check, so getOperatorInfo() also returns a
                        // failed response.
                        mOperatorInfo = operatorInfo;
                        if (mOperatorInfo.succeed()) {
                            // Two parsed menu lists feed the flags. The times-card,
                            // times-card-list and secondary-card flags read the first list. The
                            // order-center, data-board, overview, gift-card, oil and
                            // card-management flags read the full list.
                            List<MenuJsonInfo> list = JsonUtil.getMenuInfoList(operatorInfo.menuJson);
                            List<MenuJsonInfo> all = JsonUtil.getMenuInfoAllList(operatorInfo.menuJson);
                            mOperatorInfo.enableConsumeTimesCard = mOperatorInfo.isEnableConsumeTimesCard(list);
                            mOperatorInfo.enableTimesCardList = mOperatorInfo.isEnableTimesCardList(list);
                            mOperatorInfo.enableOrderCenter = mOperatorInfo.isEnableOrderCenter(all);
                            mOperatorInfo.enableDataBoard = mOperatorInfo.isEnableDataBoard(all);
                            mOperatorInfo.enableOverview = mOperatorInfo.isEnableOverview(all);
                            mOperatorInfo.enableGiftCard = mOperatorInfo.isGiftCardManagement(all);
                            mOperatorInfo.enableSecondaryCard = mOperatorInfo.isEnableSecondaryCard(list);
                            mOperatorInfo.enableOilManage = mOperatorInfo.isEnableOilManager(all);
                            mOperatorInfo.enableCardManage = mOperatorInfo.isEnableCardManager(all);
                            // Copies permission settings from the nested permissionJson onto
                            // top-level fields so they can be persisted. On a successful response,
                            // permissionJson must be non-null.
                            mOperatorInfo.batchShiftConfig = mOperatorInfo.permissionJson.batchShiftConfig;
                            mOperatorInfo.manualDiscountConfig = mOperatorInfo.permissionJson.manualDiscountConfig;
                            mOperatorInfo.setSettlementQueryConfig = mOperatorInfo.permissionJson.setSettlementQueryConfig;
                            mOperatorInfo.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                            mOperatorInfo.deviceModifyConfig = mOperatorInfo.permissionJson.deviceModifyConfig;
                            // Credentials and the save-password choice are attached to the
                            // response object, so every merge branch below can copy them into the
                            // stored row.
                            mOperatorInfo.userName = userName;
                            mOperatorInfo.password = passWord;
                            mOperatorInfo.isSavePassWord = isSavePassWord;
                            // The merge runs in three cases. If no operator is stored, the
                            // response is inserted. If the newest stored operator has the same
                            // operatorId, that row is updated. Otherwise the operator is looked up
                            // by id and is either inserted or updated.
                            OperatorInfo info = queryLatestOperator();
                            // First operator on this device: the response object itself becomes
                            // the stored row. Every permission config is copied from
                            // permissionJson first.
                            if (info == null) {
                                mOperatorInfo.balanceConfig = mOperatorInfo.permissionJson.balanceConfig;
                                mOperatorInfo.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                                mOperatorInfo.shiftLogConfig = mOperatorInfo.permissionJson.shiftLogConfig;
                                mOperatorInfo.shiftLogRecordConfig = mOperatorInfo.permissionJson.shiftLogRecordConfig;
                                mOperatorInfo.batchShiftConfig = mOperatorInfo.permissionJson.batchShiftConfig;
                                mOperatorInfo.manualDiscountConfig = mOperatorInfo.permissionJson.manualDiscountConfig;
                                mOperatorInfo.setSettlementQueryConfig = mOperatorInfo.permissionJson.setSettlementQueryConfig;
                                mOperatorInfo.deviceModifyConfig = mOperatorInfo.permissionJson.deviceModifyConfig;
                                XjlApp.app.mGreenDB.insertOrReplaceOperator(mOperatorInfo);
                            } else {
                                // Same operator as last time: the stored row is kept and the
                                // server fields are copied onto it. Local fields not listed here,
                                // such as shiftTime and lastOfflineTime, keep their stored values.
                                if (mOperatorInfo.operatorId.equals(info.operatorId)) {
                                    // An empty shiftTime is filled from the old loginTime before
                                    // loginTime can be overwritten. For example, shiftTime "" and
                                    // loginTime T1 give shiftTime T1.
                                    if (TextUtils.isEmpty(info.shiftTime)) {
                                        info.shiftTime = info.loginTime;
                                    }
                                    info.appId = mOperatorInfo.appId;
                                    info.key = mOperatorInfo.key;
                                    info.role = mOperatorInfo.role;
                                    info.isAB = mOperatorInfo.isAB;
                                    info.merchantCode = mOperatorInfo.merchantCode;
                                    info.operatorName = mOperatorInfo.operatorName;
                                    info.merchantName = mOperatorInfo.merchantName;
                                    info.isManager = mOperatorInfo.isManager;
                                    info.balanceConfig = mOperatorInfo.permissionJson.balanceConfig;
                                    info.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                                    info.enableConsumeTimesCard = mOperatorInfo.enableConsumeTimesCard;
                                    info.enableTimesCardList = mOperatorInfo.enableTimesCardList;
                                    info.enableDataBoard = mOperatorInfo.enableDataBoard;
                                    info.enableOrderCenter = mOperatorInfo.enableOrderCenter;
                                    info.enableOilManage = mOperatorInfo.enableOilManage;
                                    info.enableOverview = mOperatorInfo.enableOverview;
                                    info.enableGiftCard = mOperatorInfo.enableGiftCard;
                                    info.enableCardManage = mOperatorInfo.enableCardManage;
                                    info.enableSecondaryCard = mOperatorInfo.enableSecondaryCard;
                                    info.shiftLogConfig = mOperatorInfo.permissionJson.shiftLogConfig;
                                    info.shiftLogRecordConfig = mOperatorInfo.permissionJson.shiftLogRecordConfig;
                                    info.memberPswType = mOperatorInfo.memberPswType;
                                    info.merchantAdStatus = mOperatorInfo.merchantAdStatus;
                                    info.gasOnType = mOperatorInfo.gasOnType;
                                    info.userName = mOperatorInfo.userName;
                                    info.password = mOperatorInfo.password;
                                    info.isSavePassWord = mOperatorInfo.isSavePassWord;
                                    info.batchShiftConfig = mOperatorInfo.permissionJson.batchShiftConfig;
                                    info.manualDiscountConfig = mOperatorInfo.permissionJson.manualDiscountConfig;
                                    info.setSettlementQueryConfig = mOperatorInfo.permissionJson.setSettlementQueryConfig;
                                    info.deviceModifyConfig = mOperatorInfo.permissionJson.deviceModifyConfig;
                                    // The stored loginTime is replaced with the new one only when
                                    // selectOperator(info) returns false. Otherwise the earlier
                                    // loginTime is kept.
                                    if (!XjlApp.app.mGreenDB.selectOperator(info)) {
                                        info.loginTime = mOperatorInfo.loginTime;
                                    }
                                    XjlApp.app.mGreenDB.insertOrReplaceOperator(info);
                                } else {
                                    // A different operator from the newest stored one is looked up
                                    // by operatorId. This lets an operator who logged in earlier
                                    // on the device get their old row back.
                                    OperatorInfo storedOperator = XjlApp.app.mGreenDB.queryRawOperator(mOperatorInfo.operatorId);
                                    // No stored row for this id, so the response is inserted as a
                                    // new row, the same way as on first login.
                                    if (storedOperator == null) {
                                        mOperatorInfo.balanceConfig = mOperatorInfo.permissionJson.balanceConfig;
                                        mOperatorInfo.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                                        mOperatorInfo.shiftLogConfig = mOperatorInfo.permissionJson.shiftLogConfig;
                                        mOperatorInfo.shiftLogRecordConfig = mOperatorInfo.permissionJson.shiftLogRecordConfig;
                                        mOperatorInfo.batchShiftConfig = mOperatorInfo.permissionJson.batchShiftConfig;
                                        mOperatorInfo.manualDiscountConfig = mOperatorInfo.permissionJson.manualDiscountConfig;
                                        mOperatorInfo.setSettlementQueryConfig = mOperatorInfo.permissionJson.setSettlementQueryConfig;
                                        mOperatorInfo.deviceModifyConfig = mOperatorInfo.permissionJson.deviceModifyConfig;
                                        mOperatorInfo.memberPswType = mOperatorInfo.memberPswType;
                                        XjlApp.app.mGreenDB.insertOrReplaceOperator(mOperatorInfo);
                                    } else {
                                        // Seeding shiftTime from the stored loginTime has to come
                                        // before the next line. For example, stored loginTime T1
                                        // with an empty shiftTime, then a new login at T2, gives
                                        // shiftTime T1 and loginTime T2.
                                        if (TextUtils.isEmpty(storedOperator.shiftTime)) {
                                            storedOperator.shiftTime = storedOperator.loginTime;
                                        }
                                        // Unlike the same-operator branch, this branch always
                                        // replaces loginTime with the new value.
                                        storedOperator.loginTime = mOperatorInfo.loginTime;
                                        storedOperator.appId = mOperatorInfo.appId;
                                        storedOperator.key = mOperatorInfo.key;
                                        storedOperator.role = mOperatorInfo.role;
                                        storedOperator.isAB = mOperatorInfo.isAB;
                                        storedOperator.merchantCode = mOperatorInfo.merchantCode;
                                        storedOperator.operatorName = mOperatorInfo.operatorName;
                                        storedOperator.merchantName = mOperatorInfo.merchantName;
                                        storedOperator.isManager = mOperatorInfo.isManager;
                                        storedOperator.balanceConfig = mOperatorInfo.permissionJson.balanceConfig;
                                        storedOperator.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                                        storedOperator.enableConsumeTimesCard = mOperatorInfo.enableConsumeTimesCard;
                                        storedOperator.enableTimesCardList = mOperatorInfo.enableTimesCardList;
                                        storedOperator.enableDataBoard = mOperatorInfo.enableDataBoard;
                                        storedOperator.enableOrderCenter = mOperatorInfo.enableOrderCenter;
                                        storedOperator.enableOilManage = mOperatorInfo.enableOilManage;
                                        storedOperator.enableOverview = mOperatorInfo.enableOverview;
                                        storedOperator.enableGiftCard = mOperatorInfo.enableGiftCard;
                                        storedOperator.enableCardManage = mOperatorInfo.enableCardManage;
                                        storedOperator.enableSecondaryCard = mOperatorInfo.enableSecondaryCard;
                                        storedOperator.shiftLogConfig = mOperatorInfo.permissionJson.shiftLogConfig;
                                        storedOperator.shiftLogRecordConfig = mOperatorInfo.permissionJson.shiftLogRecordConfig;
                                        storedOperator.memberPswType = mOperatorInfo.memberPswType;
                                        storedOperator.merchantAdStatus = mOperatorInfo.merchantAdStatus;
                                        storedOperator.gasOnType = mOperatorInfo.gasOnType;
                                        storedOperator.userName = mOperatorInfo.userName;
                                        storedOperator.password = mOperatorInfo.password;
                                        storedOperator.isSavePassWord = mOperatorInfo.isSavePassWord;
                                        storedOperator.batchShiftConfig = mOperatorInfo.permissionJson.batchShiftConfig;
                                        storedOperator.manualDiscountConfig = mOperatorInfo.permissionJson.manualDiscountConfig;
                                        storedOperator.setSettlementQueryConfig = mOperatorInfo.permissionJson.setSettlementQueryConfig;
                                        storedOperator.deviceModifyConfig = mOperatorInfo.permissionJson.deviceModifyConfig;
                                        XjlApp.app.mGreenDB.insertOrReplaceOperator(storedOperator);
                                    }
                                }
                            }
                            // The user table is updated only after the operator row has been
                            // written. Both use the same credentials and save-password flag.
                            insertOrReplaceUser(userName, passWord);

                            // The response arrives asynchronously and the view may have detached
                            // in the meantime. In that case the database is still updated, but the
                            // view is not called.
                            if (isViewAttached()) {
                                getView().onLogin();
                            }
                            // Saved as the string "true", not as a boolean. Readers of
                            // isFirstLogin need to compare against the string.
                            SPUtils.put(XjlApp.app, "isFirstLogin", "true");
                        } else {
                            // On failure the server's subMsg is shown, and neither table is
                            // changed.
                            showToast(mOperatorInfo.subMsg);
                        }
                        // Runs for both successful and failed logins. It reads the newest stored
                        // operator, so after a failed first login there is nothing to report and
                        // the call returns early.
                        appSave();
                    }
                });
    }

    /**
     * Builds on getParameters(), which supplies random and appId, and adds merchant, app version
     * and operator name fields. The newest stored operator must exist.
     */
    @Override
    public void check() {
        HashMap<String, Object> map = getParameters();
        OperatorInfo info = queryLatestOperator();
        map.put("merchantNo", info.getMerchantCode());
        map.put("platform", "android");
        map.put("version", PackageUtil.getVersionName(XjlApp.app));
        map.put("userLoginName", info.operatorName);
        map.put("userName", info.operatorName);
        if (!TextUtils.isEmpty(createOutTradeNo())) {
            map.put("outTradeNo", createOutTradeNo());
        }
        // The signature is computed last, with the operator's key over every entry already in the
        // map. Any field added after this line would not be covered by it.
        map.put("sign", SignUtils.getParametersToString1(map, info.key));
        LogUtils.e("商户贷传参:" + new Gson().toJson(map));
        ApiFactory
                .getInstance()
                .getMerchantApi()
                .check(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        // A success response stores true and any other response stores false. The
                        // view is then notified in both cases.
                        if (info.succeed()) {
                            SPUtils.putBoolean("user_merchant_loan_show", true);
                        } else {
                            SPUtils.putBoolean("user_merchant_loan_show", false);
                        }
                        getView().onCheck();
                    }
                });
    }


    /**
     * Starts a request map with just two entries: a random int as a string and the newest stored
     * operator's appId. Callers add their own fields and the sign after that.
     */
    protected HashMap<String, Object> getParameters() {
        OperatorInfo info = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, Object> map = new HashMap<>();
        // A new random value is drawn on every call, so two otherwise identical requests carry
        // different random fields.
        map.put("random", String.valueOf(new Random().nextInt()));
        map.put("appId", info.appId);

        if (!TextUtils.isEmpty(info.merchantCode)) {
        }

        return map;
    }

    public void UpdatePrintTemplate() {

    }

    /**
     * Returns the raw last login response, which may be a failed one, or null if login() has not
     * yet had a response.
     */
    public OperatorInfo getOperatorInfo() {
        return mOperatorInfo;
    }

    /**
     * Callbacks the presenter calls on the main thread: onLogin after a successful login is
     * stored, and onCheck after check() has saved its result.
     */
    public interface ILoginView extends IView {
        void onLogin();

        void onCheck();
    }

    /**
     * Reports the app instance, device and network details to the server, signed with the newest
     * stored operator's key. It sends nothing when no operator is stored.
     */
    private void appSave() {
        HashMap<String, Object> map = new HashMap<>();
        OperatorInfo info = queryLatestOperator();
        if (info == null) {
            return;
        }
        map.put("appId", info.appId);
        map.put("random", new Random().nextInt());
        map.put("merchantCode", info.merchantCode);
        // Fixed category, type and onlineStatus codes sent with every report.
        map.put("appCategory", "06");
        map.put("appType", "06001");
        map.put("onlineStatus", "1");
        // A failed MAC lookup is ignored, so the report is still sent, just without a macSn entry.
        // A lookup that returns null or empty sends "".
        try {
            String   AndroidId    = SystemUtils.getMacAddress(XjlApp.app);
            map.put("macSn", TextUtils.isEmpty(AndroidId)?"":AndroidId);
        } catch (Exception e) {

        }
        map.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        map.put("operateId", info.operatorId);
        map.put("deviceBrand", SystemUtils.getBrand());
        map.put("deviceModel", SystemUtils.getMobileModel());
        map.put("os", "android" + SystemUtils.getMobileSysVersion());
        map.put("osType", "android");
        // Network state codes 1 to 5 become the labels Wifi and 2G to 5G. Any other code sends an
        // empty network value.
        int netWorkType = NetUtils.getNetworkState(XjlApp.app);
        String CELL = "";
        if (netWorkType == 1) {
            CELL = "Wifi";
        } else if (netWorkType == 2) {
            CELL = "2G";
        } else if (netWorkType == 3) {
            CELL = "3G";
        } else if (netWorkType == 4) {
            CELL = "4G";
        } else if (netWorkType == 5) {
            CELL = "5G";
        }

        map.put("network", CELL);
        // lastOnlineTime is the local time at the moment of sending. lastOfflineTime is added only
        // when the stored operator has one.
        map.put("lastOnlineTime", TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(info.lastOfflineTime)) {
            map.put("lastOfflineTime", info.lastOfflineTime);
        }
        map.put("ip", getIPAddress(XjlApp.app));
        // A recognised SIM carrier name replaces the network label, even on Wi-Fi. For example,
        // state 1 with a recognised SIM sends the carrier name instead of "Wifi".
        if (!TextUtils.isEmpty(getTelephonyName(XjlApp.app))) {
            map.put("network", getTelephonyName(XjlApp.app));
        }
        // Signed last, after ip and network are final, so the signature covers the values actually
        // sent.
        map.put("sign", SignUtils.getParametersToString1(map, info.key));
        ApiFactory.getInstance()
                .getMerchantApi()
                .appSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        // The response is only logged. A failed report does not affect login.
                        LogUtils.i(baseInfo);
                    }
                });
    }

    /**
     * Keeps the user table in step with the operator merge. If no user is stored, a user is
     * inserted. If the newest user has the same name, that row is updated. Otherwise an existing
     * row for the name is reused or a new one is created. Every branch writes the same three
     * fields.
     */
    private void insertOrReplaceUser(String userName, String passWord) {
        UserEntity entity = XjlApp.app.mGreenDB.queryLatestUser();
        if (entity == null) {
            UserEntity user = new UserEntity();
            user.userName = userName;
            user.passWord = passWord;
            user.isSavePassWord = isSavePassWord;
            XjlApp.app.mGreenDB.insertOrReplaceUser(user);
        } else {
            // The comparison is case-sensitive, so names that differ only in case take the lookup
            // branch.
            if (entity.userName.equals(userName)) {
                entity.userName = userName;
                entity.passWord = passWord;
                entity.isSavePassWord = isSavePassWord;
                XjlApp.app.mGreenDB.insertOrReplaceUser(entity);
            } else {
                // A user who is not the newest but logged in before is looked up by name. Their
                // existing row is rewritten, so no duplicate row is created.
                UserEntity user = XjlApp.app.mGreenDB.queryRawUser(userName);
                if (user == null) {
                    user = new UserEntity();
                    user.userName = userName;
                    user.passWord = passWord;
                    user.isSavePassWord = isSavePassWord;
                    XjlApp.app.mGreenDB.insertOrReplaceUser(user);
                } else {
                    user.userName = userName;
                    user.passWord = passWord;
                    user.isSavePassWord = isSavePassWord;
                    XjlApp.app.mGreenDB.insertOrReplaceUser(user);
                }
            }
        }
    }

    /**
     * Sends two MobclickAgent events, sysVersion and roleName, built from the last login response.
     * It must be called after a login response exists.
     */
    public void setSysVersionMobclick(Context context) {
        OperatorInfo info = getOperatorInfo();
        //版本
        Map<String, Object> map = new HashMap<>();
        String type = null;
        // Switching on a String requires sysVersion to be non-null. Codes not listed leave type
        // null, and the event is then sent with an empty map.
        switch (info.sysVersion) {
            case "4":
                type = "餐饮营销版";
                break;
            case "6":
                type = "联拓收银基础版";
                break;
            case "7":
                type = "联拓收银营销版";
                break;
            case "1":
                type = "营销版";
                break;
            case "5":
                type = "餐饮一卡通版";
                break;
            case "10":
                type = "联拓收银轻会员(优选)版";
                break;
            case "8":
                type = "8联拓收银连锁版";
                break;
            case "9":
                type = "联拓收银一卡通版";
                break;
            case "2":
                type = "一卡通版";
                break;
            case "-1":
                type = "关闭版本";
                break;
            case "3":
                type = "餐饮基础版";
                break;
            case "11":
                type = "联拓富优选版";
                break;
            case "0":
                type = "基础版";
                break;
            case "12":
                type = "加油站高级版";
                break;
            case "13":
                type = "商圈版";
                break;
            case "14":
                type = "商盟平台版";
                break;
            case "15":
                type = "餐饮平台版";
                break;
            case "17":
                type = "加油站平台版";
                break;
            case "20":
                type = "加油站版";
                break;
            case "16":
                type = "要售平台版";
                break;
            default:
                break;
        }
        if (type != null) {
            map.put("type", type);
        }
        MobclickAgent.onEventObject(context, "sysVersion", map);

        //角色
        map = new HashMap<>();
        type = null;
        // Role 0 is split by isManager, and only isManager == 1 counts as the manager label. Any
        // other role code sends the roleName event with an empty map.
        switch (info.role) {
            case 0:
                if (info.isManager == 1) {
                    type = "核心管理员";
                } else {
                    type = "核心员工";
                }
                break;
            case 2:
                type = "员工";
                break;
            case 1:
                type = "门店";
                break;
            case 3:
                type = "店长";
                break;
            default:
                break;
        }
        if (type != null) {
            map.put("type", type);
        }
        MobclickAgent.onEventObject(context, "roleName", map);
    }
}
