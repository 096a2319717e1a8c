/*
 * Application class that sets up the app's shared services once per process and holds app-wide
 * state that other components reach through the static app field. onCreate stores the instance. It
 * then runs device, POS, sound, plate-recognition and keep-alive setup only in the main process,
 * whose name equals the package name. Analytics, crash reporting and text-to-speech start through
 * initThirdParty only after privacy consent or a stored auto-login flag. Most helpers read the
 * newest operator from mGreenDB, which initDbConfig assigns, and per-operator settings such as the
 * enabled payment types are keyed by that operator's id.
 */
package com.dormetia.xiaojingling.newsi;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.hyperai.hyperlpr3.HyperLPR3;
import com.hyperai.hyperlpr3.bean.HyperLPRParameter;
import com.landicorp.android.eptapi.DeviceService;
import com.dormetia.xiaojingling.newsi.flutter.plugin.ExitFlutterPlugin;
import com.dormetia.xiaojingling.newsi.flutter.plugin.GetLoginAccount;
import com.dormetia.xiaojingling.newsi.flutter.plugin.PrintInvoicingPlugin;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.old.Merchant;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.NotificationSettingEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.push.PushConfig;
import com.dormetia.xiaojingling.newsi.print.pos.Pos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.CrashHandler;
import com.dormetia.xiaojingling.newsi.utils.ExceptionHandlerImpl;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.TTSUtil;
import com.dormetia.xiaojingling.newsi.utils.keeplive.KeepLive;
import com.dormetia.xiaojingling.newsi.view.activity.AdvHomeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.AdvertisementActivity;
import com.dormetia.xiaojingling.newsi.view.activity.CashierTypeSettingActivity;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.dormetia.xiaojingling.newsi.view.image.GlideImageLoader;
import com.nexgo.oaf.apiv3.DeviceEngine;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.evtevex.imagepicker.ImagePicker;
import com.evtevex.imagepicker.view.CropImageView;
import com.evtevex.presenter.BaseApp;
import com.evtevex.process.config.ForegroundNotification;
import com.evtevex.process.config.KeepLiveService;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.UIUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XjlApp extends BaseApp {

    private static final String TAG = "XjlApp";

    static {
        //开启Vector支持
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //设置全局的默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            // The library applies this to each refresh layout as it is built, so these behaviour
            // settings become the default for every list screen without per-screen setup.
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
                layout.setEnableOverScrollDrag(false);//禁止越界拖动
                layout.setEnableOverScrollBounce(true);//开启越界回弹功能
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);//打开刷新动画完成后的内容滚动
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // FixedBehind keeps the header still behind the content while the list is pulled down.
            ClassicsHeader header = new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind);
            header.setPrimaryColorId(R.color.c_f2f2f7);
            header.setAccentColorId(R.color.c_main);
            return header;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Runs whenever a default footer is built, repeating the initializer's load-more
            // setting on that layout so short lists can still load more.
            layout.setEnableLoadMoreWhenContentNotFull(true);
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setBackgroundResource(R.color.c_f2f2f7);
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            return footer;
        });

    }

    //更新文案
    public static String updateContent = "1\u3001检测到应用有更新";

    /**
     * initFlutterEngine rebuilds this and also keeps it in FlutterEngineCache under
     * "my_engine_id"; onTerminate destroys whichever engine this field holds.
     */
    public static FlutterEngine flutterEngine;

    public BluetoothDevice mBluetoothDevice;

    public static DeviceEngine deviceEngine;

    public static XjlApp app;

    public Merchant merchant;

    public static double latitude, longitude;

    public GreenDB mGreenDB;

    public MediaPlayer mMediaPlayer; // 新订单提示音

    public NotificationSettingEntity mNotificationSettingEntity;

    public TTSUtil mTTSUtil;  //语音播报

    /**
     * Only initThirdParty reads this; it stays false until setPrivacyPolicyAccepted is called.
     */
    private boolean isPrivacyPolicyAccepted = false;

    public Map<String, String> orderNo = new HashMap<>();

    public static void toast(String msg) {
        // Posts to the main thread, so callers on background threads can show a toast.
        AndroidSchedulers.mainThread().scheduleDirect(() -> UIUtils.toast(msg));
    }

    public void setPrivacyPolicyAccepted(boolean privacyPolicyAccepted) {
        isPrivacyPolicyAccepted = privacyPolicyAccepted;
    }

    /**
     * 是否为debug构建
     */
    public static boolean isDebug() {
        // With the BuildConfig above, BUILD_TYPE is "release", so this returns false, which turns
        // logging off and sets ApiFactory mode 0.
        return TextUtils.equals(BuildConfig.BUILD_TYPE, "debug");
    }

    @Override
    public boolean isShowLog() {
        return isDebug();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on devices without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because queryLatestOperator and the static helpers read mGreenDB through
        // app.
        app = this;
        queryLatestOperator();
        String processName = getProcessName(this);
        // Android creates the Application in each process of the app, so this check limits the
        // heavy setup to the process named after the package. The setup is also skipped when the
        // process name cannot be found and is null.
        if (processName != null && processName.equals(getPackageName())) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.order_take_new);
            DeviceService.init(this);
            UIUtils.init(this);
            //全局异常处理
            ExceptionHandlerImpl.init();
            //图片选择器
            initImagePicker();
            //app进程保活
            initKeepLive();
            Pos.init(this);
            onInitUMConfigure();

            //自定义语音
            SoundPlayerUtil.init(this);

            //车牌识别
            HyperLPR3.getInstance().init(this, new HyperLPRParameter());

            // With an empty global handler, errors that RxJava cannot deliver to a subscriber are
            // dropped. The default handler would rethrow them and crash the process.
            RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());

            // Runs last. Third-party libraries start here only if consent was already set or
            // auto-login is stored; otherwise initThirdParty has to be called again once consent
            // is recorded.
            initThirdParty();
        }
    }


    /**
     * 启动广告页的逻辑
     * 非一级白名单且非pos机时跳转广告页，否则只上报统计事件
     * */
    private void onNewLaunch(Activity mActivity) {
        Log.d(TAG, "Treating this as a new launch");
        OperatorInfo info = app.mGreenDB.queryLatestOperator();
        // There are three cases. With an operator that is not on the first advertising whitelist,
        // on a non-POS device, the ad home screen opens and type "30S_beizi_later" is logged.
        // Otherwise nothing opens and only an event is logged, typed "Operator Null" when no
        // operator exists.
        if (info != null && !info.isFirstAdvertisingWhitelist() && !SmartDeviceUtils.isPosDevice()) {
            AdvHomeActivity.jumpTo(mActivity);
            Log.e("TAG", "非白名单  非pos机");
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("type", "30S_beizi_later");
            MobclickAgent.onEventObject(app, "ACTIVITY_START_UP", paramMap);
        } else {
            Map<String, Object> paramMap = new HashMap<>();
            String showWhite = info == null ? "Operator Null" : "Whilete";
            paramMap.put("type", showWhite);
            MobclickAgent.onEventObject(app, "Whilte_beizi_List", paramMap);
            Log.e("TAG", "一级白名单");
        }
    }


    /**
     * 初始化第三方的Key
     */
    public void initThirdParty() {
        boolean isAutoLogin = false;
        // The stored value counts only if it is a Boolean; a missing or differently typed entry
        // leaves auto-login false.
        Object object = SystemSPUtil.getData(this, "key_is_auto_login", false);
        if (object instanceof Boolean) {
            isAutoLogin = (boolean) object;
        }
        if (isPrivacyPolicyAccepted || isAutoLogin) {
            initThirdPartyLibrary();
        }
    }

    public void initThirdPartyLibrary() {
        Log.e("TAG", "初始化第三方key了");
        CrashHandler.getInstance().init(this);
        // The try block keeps a text-to-speech failure from stopping the Bugly and UMeng setup
        // below; mTTSUtil may then be assigned but not initialized.
        try {
            mTTSUtil = new TTSUtil(this);
            mTTSUtil.init();
        }catch (Exception e){
            e.printStackTrace();
        }

        initBugtags();

        // 初始化 UM SDK
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "dandelion");

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "dandelion", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化Flutter引擎
     */
    public static void initFlutterEngine() {
        // Any cached engine is removed and destroyed first, so only one engine runs and the cache
        // never hands out a destroyed one.
        flutterEngine = FlutterEngineCache.getInstance().get("my_engine_id");
        if (flutterEngine != null) {
            FlutterEngineCache.getInstance().remove("my_engine_id");
            flutterEngine.destroy();
        }
        Map<String, Object> map = new HashMap<>();
        // Requires a stored user: userEntity is dereferenced without a null check, so calling this
        // before any user is saved throws NullPointerException.
        UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
        map.put("userName", userEntity.userName);
        map.put("passWord", userEntity.passWord);
        map.put("serviceType", "0");
        flutterEngine = new FlutterEngine(app);
        // The initial route is a JSON object string rather than a path, holding userName, passWord
        // and serviceType "0", and the Dart side receives it as its starting route.
        flutterEngine.getNavigationChannel().setInitialRoute(new Gson().toJson(map));
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        flutterEngine.getPlugins().add(new GetLoginAccount());
        flutterEngine.getPlugins().add(new ExitFlutterPlugin());
        flutterEngine.getPlugins().add(new PrintInvoicingPlugin());
        // Cached under the same id that was removed above, so screens can look the engine up by
        // that id.
        FlutterEngineCache.getInstance().put("my_engine_id", flutterEngine);
    }

    @Override
    public void onTerminate() {
        // The engine is null when initFlutterEngine was never called.
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onTerminate();
    }

    /**
     * Maps print template kinds to the numeric codes 7 to 11; getNumber returns the code, so
     * REFUND_TEMPLATE gives 10.
     */
    public enum PRINT_TEMPLATE_TYPE{
        OIL_TEMPLATE(7),                  // 加油
        CONSUMPTION_TEMPLATE(8),          // 消费
        RECHARGE_TEMPLATE(9),             // 充值
        REFUND_TEMPLATE(10),              // 小票退款
        SHIFT_TEMPLATE(11);               // 交接班

        private int number;

        PRINT_TEMPLATE_TYPE(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * 未配置收款方式时写入默认收款方式
     */
    public static void defaultPay() {
        // With operator id "12" the key is "12key_cash_type_open". An empty value means no payment
        // types were ever saved for that operator.
        String openTypeCash = SPUtils.get(app, getOpenTypeKeyCash(),"");
        if (TextUtils.isEmpty(openTypeCash)) {
            OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            //该代理商不写入默认收款方式
            if (operatorInfo != null && "EW_N7898502395".equals(operatorInfo.agentCode)) {
                return;
            }
            // The stored value is a comma-separated list of type names; here it becomes cash
            // followed by custom.
            SPUtils.put(app, getOpenTypeKeyCash(), CashierTypeSettingActivity.TYPE_CASH + "," + CashierTypeSettingActivity.TYPE_CUSTOM);
        } else if (openTypeCash.contains("实体卡")) {
            // Saved lists that contain the 实体卡 label have it replaced in place by the NFC card
            // type, so the other entries and their order are kept.
            openTypeCash = openTypeCash.replace("实体卡", CashierTypeSettingActivity.TYPE_NFC_CARD);
            SPUtils.put(app, getOpenTypeKeyCash(), openTypeCash);
        }
    }

    /**
     * Tapping the keep-alive foreground notification opens the home screen directly when
     * auto-login is stored, and the advertisement screen otherwise.
     */
    private ForegroundNotification mForegroundNotification = new ForegroundNotification("小精灵商户通", "智慧您的收银", R.drawable.ic_launcher,
                    (context, intent) -> {
                        if ((Boolean) SystemSPUtil.getData(context, "key_is_auto_login",false))
                            HomeActivity.jumpToFromOut(context);//直接跳转到主页
                        else
                            AdvertisementActivity.jumpTo(context);
                    });
    /******************************************   应用保活策略  ********************************************/
    private void initKeepLive() {
        // onWorking and onStop apply the same checks. Push is turned on only when an operator
        // exists, is not a headquarters operator and the voice setting is on.
        KeepLive.startWork(this, KeepLive.RunMode.ROGUE, mForegroundNotification, new KeepLiveService() {

            @Override
            public void onWorking() {
                LogUtils.e("initKeepLive--->onWorking");
                if (null == XjlApp.this.queryLatestOperator())
                    return;
                if ( XjlApp.this.queryLatestOperator().isHeadquarters() )  // 总部操作员不处理
                    return;
                if (!(boolean) SystemSPUtil.getData(XjlApp.this, "key_is_voice_checked", false)) return;
                PushConfig.turnOnPush(XjlApp.this);
            }

            @Override
            public void onStop() {
                LogUtils.e("initKeepLive--->onStop");

                if (null == XjlApp.this.queryLatestOperator())
                    return;
                if ( XjlApp.this.queryLatestOperator().isHeadquarters() )  // 总部操作员不处理
                    return;
                if (!(boolean) SystemSPUtil.getData(XjlApp.this, "key_is_voice_checked", false)) return;
                PushConfig.turnOnPush(XjlApp.this);
            }
        });
    }

    private void onInitUMConfigure() {
    }

    /**
     * 初始化Bugly崩溃上报
     */
    private void initBugtags() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    //初始化选图
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every picker opened later: single
        // selection without cropping, with the camera button shown.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        imagePicker.setMultiMode(false);
    }

    @Override
    protected void initLogConfig() {
        // Log output is allowed only when isShowLog is true, and for this release build it is not.
        LogUtils.getLogConfig()
                .configAllowLog(isShowLog())//是否打印日志
                .configTagPrefix("xjl")//配置log标签
                .configShowBorders(false)//是否打印边框
                .configFormatTag("%d{HH:mm:ss} %t %c{-5}");//配置打印格式
    }

    @Override
    protected void initDbConfig() {
        super.initDbConfig();
        // The operator queries in onCreate read mGreenDB through app, so this assignment has to
        // happen before them.
        mGreenDB = GreenDB.getInstance(this);
    }

    public void registerPush(int type, boolean flag) {
        OperatorInfo mOperatorInfo = mGreenDB.queryLatestOperator();
        // Operators with role 0 are skipped. Others get a push alias built from the merchant code,
        // and flag is passed through to configPush. An operator must exist, because it is
        // dereferenced directly.
        if (mOperatorInfo.role != 0) {
            String mtid = mOperatorInfo.merchantCode;
            String oid = mOperatorInfo.getOperatorId();
            PushConfig.configPush(PushConfig.createAlias2(mtid), 0, flag);
        }
    }

    @Override
    public void showToast(final String msg) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> UIUtils.toast(msg));
    }

    public OperatorInfo queryLatestOperator() {
        // Reads through the static app, so it works only after onCreate has assigned app; callers
        // such as onWorking treat a null result as no operator.
        return app.mGreenDB.queryLatestOperator();
    }

    public List<OperatorInfo> queryListOperator() {
        return app.mGreenDB.queryAllOperator();
    }

    public static String getOpenTypeKeyCash() {
        // Without an operator the shared key "key_cash_type_open" is used, so settings saved
        // before login stay separate from any operator's settings.
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        if (operatorInfo != null) {
            return operatorInfo.getOperatorId() + "key_cash_type_open";
        }
        return "key_cash_type_open";
    }

    private boolean useOil() {
        // Requires a stored operator, because the query result is dereferenced directly.
        return XjlApp.app.mGreenDB.queryLatestOperator().iSGasStation();
    }


    @Override
    protected void initDevelopMode() {
        super.initDevelopMode();
        // Mode is 1 for debug builds and 0 otherwise; with BUILD_TYPE "release" it is 0.
        ApiFactory.getInstance().setMode(isDebug() ? 1 : 0);
    }

    /**
     * 判断服务是否开启
     */
    public boolean isServiceWork(String serviceClassName) {
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are returned, so a service beyond that list reads as not
        // running. Matching uses the exact fully qualified class name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }


    private String getProcessName(Context cxt) {
        // Finds the running process whose pid matches this one. Returns null when the process list
        // is unavailable or no entry with a name has this pid.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid && procInfo.processName != null) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
