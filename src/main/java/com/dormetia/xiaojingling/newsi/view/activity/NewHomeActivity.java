/*
 * Runs the main home screen: a tab bar whose fragments come from HomeFactory, hosted in the
 * content frame. onCreate builds the tabs, then sends the user to LoginActivity when no
 * "isFirstLogin" preference exists; otherwise it starts the printer service, reconnects a saved
 * Bluetooth device, requests permissions before registering push, and asks for overlay and
 * battery-optimization exemptions. On each resume it refreshes the first tab, re-checks the stored
 * credentials against the server, turns on NFC foreground dispatch and logs the operator role. A
 * scanned NFC card arrives through onNewIntent, is looked up on the server and opens a
 * CheckCardDialog, and onDestroy releases what onCreate started.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.imin.printer.PrinterHelper;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.push.TakeOutPush;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.print.pos.utils.GetDataUtil;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.BluetoothUtil;
import com.dormetia.xiaojingling.newsi.utils.MechantAuthHelper;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.TTSUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CheckCardDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.UpdatePhysicalCardActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeNewFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeSelfFrag;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.process.KeepLive;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.SystemIntent;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NewHomeActivity extends BaseXjlActivity {

    public static final String TAG_HOME = "NewHomeActivity-->";
    /**
     * Intent extra keys, written only by the four-argument jumpTo.
     */
    private static final String ARG_ORDER_NO = "param1";
    private static final String ARG_MSG_CONTENT = "arg_msg_content";

    private static final String ARG_APP_NOTIFY = "arg_app_notify";
    @BindView(R.id.ctl_menu)
    CommonTabLayout ctlMenu;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private OperatorInfo operator;
    private PendingIntent mPendingIntent;
    private NfcAdapter mAdapter;
    /**
     * Created during construction on the UI thread, so it posts to the main looper; BluetoothUtil
     * receives it in onCreate.
     */
    private Handler mHandler = new Handler();
    public BluetoothUtil bluetoothUtil;
    private CountDownTimer countDownTimer;
    private BluetoothAdapter mBluetoothAdapter;
    private LinearLayout ll_advertisement;
    private TextView tv_time;
    private boolean isAdvertisement = false;
    /**
     * Holds the most recent card-detail request; each new scan overwrites it, and onDestroy
     * disposes whichever one is current.
     */
    private Disposable cardDetailsDisposable;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing instance of this
     * screen before delivering the intent.
     */
    public static void jumpTo(Context context, String orderNo, String msgContent, boolean isAppNotify) {
        Intent intent = new Intent(context, NewHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ARG_ORDER_NO, orderNo);
        intent.putExtra(ARG_MSG_CONTENT, msgContent);
        intent.putExtra(ARG_APP_NOTIFY, isAppNotify);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, NewHomeActivity.class));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the caller's context is not an activity, such as a
     * service or receiver.
     */
    public static void jumpToFromOut(Context context) {
        Intent intent = new Intent(context, NewHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NFC is set up only on SunMi V2S devices or on devices that are not POS terminals, and
        // onResume and onPause check the same condition, so mAdapter stays null elsewhere. The
        // SINGLE_TOP pending intent sends scanned tags to onNewIntent of this instance instead of
        // creating a new one.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            mAdapter = NfcAdapter.getDefaultAdapter(this);
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        //解决重叠界面"Fragment已经被Fragmentmanager管理了，所以，将该Fragment移除"问题
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> list = fragmentManager.getFragments();
        // After recreation, the manager has already restored the old fragments; removing each one
        // keeps them from stacking under the fresh set that onInitView adds.
        if (savedInstanceState != null && list.size() != 0) {
            for (Fragment fragment : list) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }

        // The tabs are built before the login check, so the layout is complete even on the path
        // that finishes at once.
        onInitView();


        // An empty "isFirstLogin" value means nobody has logged in on this device. The early
        // return skips all device and service setup, which is why onDestroy guards bluetoothUtil
        // and catches the printer release.
        if (TextUtils.isEmpty(SPUtils.get(NewHomeActivity.this, "isFirstLogin"))) {
            Intent intent = new Intent(NewHomeActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        GetDataUtil.init(this);
        isSuccession();

        //打印机初始化
        PrinterHelper.getInstance().initPrinterService(XjlApp.app.getApplicationContext());

        //监听自定义蓝牙变化
        registerReceiver("quickcashier_com.dormetia.newtakeout", "blueTooth_result");

        bluetoothUtil = new BluetoothUtil(this, mHandler);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ll_advertisement = findViewById(R.id.ll_advertisement);
        tv_time = findViewById(R.id.tv_time);

        // The saved device address is stored per operator under the operator id followed by
        // "buletoothAddress"; for example, operator id 42 reads key "42buletoothAddress".
        operator = queryLatestOperator();
        if (operator != null) {
            String buletoothAddress = SPUtils.get(this, operator.getOperatorId() + "buletoothAddress");
            if (!TextUtils.isEmpty(buletoothAddress)) {
                BluetoothDevice mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(buletoothAddress);
                connect(mBluetoothDevice);
            }
        }

        // Push registration happens inside the permission callback, so it waits until the user has
        // answered the permission prompt.
        initRxPushPermissions();

        // Without the overlay permission, a toast is shown and the system settings page opens;
        // onCreate continues without waiting for the result.
        if (!KeepLive.isHavePermission(this)) {
            showToast("请开启悬浮权限!");
            //跳转设置页面
            KeepLive.gotoPermission(this);
        }

        //富友SDK:签到
        if (PackageUtil.hasApplication(this, "com.fuiou.pay.fzgpos")) {
            SmartDeviceUtils.fuYouSignIn(this);
        }

        // The N check also covers API 23, the first level that has
        // PowerManager.isIgnoringBatteryOptimizations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isIgnoring = isIgnoringBatteryOptimizations();
            if (!isIgnoring) {
                requestIgnoreBatteryOptimizations();
            }
        }

        speakLocal();
        MechantAuthHelper.getInstance().init(this);
    }


    /***
     * 开始本地语音播报
     */
    public void speakLocal() {
        TakeOutPush.startSpeaking();
    }


    /**
     * 此方法用于申请电池优化白名单
     * package:%1$s 表示需要操作的app的包名。
     */
    public void requestIgnoreBatteryOptimizations() {
        // startActivity can throw when no settings screen handles this action, so the exception is
        // printed and the request is dropped.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the enable call in onResume under the same device condition; foreground
        // dispatch may only be active while the activity is resumed.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (mAdapter != null) {
                mAdapter.disableForegroundDispatch(this);
            }
        }
    }

    /**
     * 是否在忽略电池优化列表中
     */
    private boolean isIgnoringBatteryOptimizations() {
        // Stays false when no PowerManager is available, so the caller then asks for the
        // exemption.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }


    //隐藏广告
    private void advertisementGoback() {
        ll_advertisement.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; it hands off to SystemIntent.jumpToHome, so the home
        // screen stays alive behind it.
        SystemIntent.jumpToHome(this);
    }

    public void connect(BluetoothDevice mBluetoothDevice) {
        bluetoothUtil.connect(mBluetoothDevice);
        // The device is also kept on the application object, where code outside this activity can
        // read it.
        XjlApp.app.mBluetoothDevice = mBluetoothDevice;
    }



    /**
     * 记录登录时间，角色为0时清除
     */
    private void isSuccession() {
        // With no operator stored, nothing is written. Otherwise the current time in milliseconds
        // is saved as a string, and then removed again for role 0, so only operators with other
        // roles keep a login timestamp.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo == null) return;
        SPUtils.put(this, "key_login_time", String.valueOf(System.currentTimeMillis()));
        if (operatorInfo.role == 0) {
            SPUtils.remove(this, "key_login_time");
        }

    }

    private void onInitView() {
        // The list from HomeFactory is handed to the tab layout, which swaps these fragments into
        // fl_content as tabs change.
        List<Fragment> fragments = HomeFactory.createNewFragment();
        ctlMenu.setTabData(HomeFactory.createNewTabEntity(), this, R.id.fl_content, fragments);
        ctlMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A selection is forwarded only when that fragment itself implements
                // OnTabSelectListener; reselecting a tab does nothing.
                Fragment fragment = HomeFactory.getNewFragment(position);
                if (fragment instanceof OnTabSelectListener) {
                    OnTabSelectListener listener = (OnTabSelectListener) fragment;
                    listener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        ctlMenu.setCurrentTab(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void receiver(Context context, Intent intent) {
        super.receiver(context, intent);
        // Only "blueTooth_result" broadcasts, registered in onCreate, are handled here; the
        // "address" extra names the device to connect.
        if ("blueTooth_result".equals(intent.getAction())) {
            if (mBluetoothAdapter!=null) {
                BluetoothDevice mBluetoothDevice1 = mBluetoothAdapter.getRemoteDevice(intent.getStringExtra("address"));
                connect(mBluetoothDevice1);
            }
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_switch_loan_page")) {
            // Index 1 is the second tab in HomeFactory's order.
            ctlMenu.setCurrentTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        // cancelAll removes every notification this app has posted, not only those raised by this
        // screen.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null){
            nm.cancelAll();
        }
            if (bluetoothUtil != null) {
            bluetoothUtil.stop();
        }
        HomeFactory.clear();
        SoundPlayerUtil.release();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (cardDetailsDisposable != null) {
            // Disposing stops a pending card lookup from opening a dialog on a destroyed activity.
            cardDetailsDisposable.dispose();
        }

        //需要在服务结束后释放
        try {
            PrinterHelper.getInstance().deInitPrinterService(XjlApp.app.getApplicationContext());
        } catch (Exception e) {
            //还未初始化就要释放，所以catch了
        }
        super.onDestroy();
    }


    /**
     * 注册推送  第一次申请权限
     */
    protected void initRxPushPermissions() {
        // RxPermissions emits a single boolean that is true only when every listed permission is
        // granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        OperatorInfo operatorInfo = queryLatestOperator();
                        //是员工或店长
                        if (operatorInfo.isEmployee() || operatorInfo.isStoreManager()) {

                            // If no push type has been stored, employees and store managers
                            // default to 1 and all other operators default to 0.
                            int pushSetting = (int) SystemSPUtil.getData(XjlApp.getApplication(), "key_push_type_role", 1);
                            ((XjlApp) XjlApp.getApplication()).registerPush(pushSetting, true);
                        } else {
                            int pushSetting = (int) SystemSPUtil.getData(XjlApp.getApplication(), "key_push_type_role", 0);
                            ((XjlApp) XjlApp.getApplication()).registerPush(pushSetting, true);
                        }

                    } else {
                        UIUtils.toast("推送配置失败，请开启权限!");
                    }
                    // TTS is initialised whether or not the permissions were granted; any failure
                    // is only printed.
                    try {
                        TTSUtil ttsUtil = new TTSUtil(NewHomeActivity.this);
                        ttsUtil.init();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Registers push again after any permission result, using the same role-based defaults as
        // initRxPushPermissions, and skips it when no operator is stored.
        OperatorInfo operatorInfo = queryLatestOperator();
        if (operatorInfo == null) {
            return;
        }
        //是员工或店长
        if (operatorInfo.isEmployee() || operatorInfo.isStoreManager()) {
            int pushSetting = (int) SystemSPUtil.getData(XjlApp.getApplication(), "key_push_type_role", 1);
            ((XjlApp) XjlApp.getApplication()).registerPush(pushSetting, true);
        } else {
            int pushSetting = (int) SystemSPUtil.getData(XjlApp.getApplication(), "key_push_type_role", 0);
            ((XjlApp) XjlApp.getApplication()).registerPush(pushSetting, true);
        }
    }

    public void hideMenu(boolean isHide) {
        ctlMenu.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only index 0 is refreshed, and only when it is a HomeNewFrag.
        Fragment fragment = HomeFactory.getNewFragment(0);
        if (fragment instanceof HomeNewFrag) {
            HomeNewFrag fragment1 = (HomeNewFrag) fragment;
            fragment1.autoRefresh();
        }

        //登出判断
        loginCheck();

        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (mAdapter != null) {
                mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            }
        }
        OperatorInfo info = queryLatestOperator();
        if (info != null) {
            Map<String, Object> data = new HashMap<>();
            // The role picks the analytics label; for example, role 0 with isManager 1 sends
            // "核心管理员". Any role other than 0 to 3 sends an empty map.
            switch (info.role) {
                case 0:
                    if (info.isManager == 1) {
                        data.put("type", "核心管理员");
                    } else {
                        data.put("type", "核心员工");
                    }
                    break;
                case 1:
                    data.put("type", "门店");
                    break;
                case 2:
                    data.put("type", "员工");
                    break;
                case 3:
                    data.put("type", "店长");
                    break;
            }
            MobclickAgent.onEventObject(NewHomeActivity.this, "roleName", data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // PhoneNFCProvider reads the tag from the intent first, and then its card number is looked
        // up. An empty number stops inside getPhysicalCardDetails before any request is made.
        PhoneNFCProvider.getInstance().newIntentInit(intent);
        getPhysicalCardDetails(PhoneNFCProvider.getInstance().getCardNo());
    }

    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean physicalCardDetails) {
        CheckCardDialog checkCardDialog = new CheckCardDialog(physicalCardDetails, new CheckCardDialog.OnCardClickListener() {
            @Override
            public void CardClickListener(OilPhysicalCardDetailsBean cardDetailsBean, int pisition) {
                // Position 0 opens the member's profile. Any other position opens card
                // replacement, passing the card UID, a MemberBeanInfo holding only the member id
                // parsed as a long, and request code 1134.
                if (pisition == 0) {
                    MemberInfoActivity.jumpTo(NewHomeActivity.this, cardDetailsBean.getMemberId() + "");
                } else {
                    MemberBeanInfo memberDetailInfo = new MemberBeanInfo();
                    memberDetailInfo.memberId = Long.parseLong(cardDetailsBean.getMemberId());
                    UpdatePhysicalCardActivity.jumpActivity(NewHomeActivity.this, cardDetailsBean.getPhysicalCardUid() + "", memberDetailInfo, 1134);
                }
            }

            @Override
            public void onCardContentDismiss() {

            }
        });

        checkCardDialog.show(getSupportFragmentManager());
    }

    public void getPhysicalCardDetails(String physicalCardUid) {
        // The UID is added before the empty check, but nothing is sent when it is empty. putSign
        // is called only after every parameter is in place.
        final HashMap<String, String> paramsMap = XjlShhtPresenter.initParameters();
        paramsMap.put("physicalCardUid", physicalCardUid);
        if (TextUtils.isEmpty(physicalCardUid)) {
            return;
        }
        XjlShhtPresenter.putSign(paramsMap);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the dialog or toast is shown.
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cardDetailsDisposable = d;
                    }

                    @Override
                    public void onNext(OilPhysicalCardDetailsBean physicalCardDetails) {
                        if (physicalCardDetails.succeed()) {
                            getPhysicalCardDetailsSuccess(physicalCardDetails);
                        } else {
                            // On a failed response the server message is shown in a toast with the
                            // application context, so it does not depend on this activity.
                            Toast.makeText(XjlApp.app, physicalCardDetails.msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    //登出判断
    private void loginCheck() {
        // Logs in again with the stored user name and password; a network error leaves the session
        // as it is.
        UserEntity userEntity = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestUser();
        ApiFactory.getInstance().getMerchantApi().login(userEntity.userName, userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperatorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // A reply that is not successful is read as a changed password, and the
                        // Mine tab fragment starts the login flow when it is a HomeSelfFrag.
                        if (!operatorInfo.succeed()) {
                            showToast("密码已修改，请重新登录");
                            //跳转到登录页面
                            Fragment fragment = HomeFactory.getMineFragment();
                            if (fragment != null && fragment instanceof HomeSelfFrag) {
                                HomeSelfFrag meFrag = (HomeSelfFrag) fragment;
                                if (meFrag != null) {
                                    meFrag.startLogin();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
