/*
 * Main screen of the app: it hosts a bottom tab bar whose fragments come from HomeFactory and are
 * shown in the content frame. On creation it also starts device services: the printer, Bluetooth
 * printer reconnection, push registration after a runtime permission request, NFC foreground
 * dispatch on devices picked by SmartDeviceUtils, and a battery-optimisation exemption. Whenever
 * it resumes, it refreshes the first tab, checks the stored login against the server and logs the
 * operator's role to analytics. A scanned NFC card arrives through onNewIntent and is looked up by
 * card number; the reply opens a dialog that leads to the member's details or to the card update
 * screen.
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

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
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
import com.dormetia.xiaojingling.newsi.view.fragment.HomeFrag;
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

/**
 * Overrides the BaseXjlActivity hooks getLayoutResId, receiver and usedEventBus; the base class
 * turns them into layout, broadcast and EventBus handling.
 */
public class HomeActivity extends BaseXjlActivity {
    public static final String TAG_HOME = "HomeActivity-->";
    /**
     * Assigned by HomeActivity_ViewBinding. Its id R.id.fl_content is also what onInitView gives
     * the tab layout as the fragment container.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ctl_menu)
    CommonTabLayout ctlMenu;

    /**
     * Extra keys that the four-argument jumpTo writes into the launch intent.
     */
    private static final String ARG_ORDER_NO = "param1";
    private static final String ARG_MSG_CONTENT = "arg_msg_content";
    private static final String ARG_APP_NOTIFY = "arg_app_notify";
    /**
     * Created in onCreate with mHandler, used by connect, and stopped in onDestroy.
     */
    public BluetoothUtil bluetoothUtil;// 蓝牙打印
    /**
     * Set only in the NFC branch of onCreate and left null otherwise, so onPause and onResume
     * null-check it before calling dispatch methods.
     */
    private NfcAdapter mAdapter; //nfc组件
    private PendingIntent mPendingIntent;
    /**
     * Request code given to SmartDeviceUtils.sklPos when the matching hardware app is present.
     */
    private static  int REQUEST_SHOUKUANBA_CODE = 4598;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Built when the activity is constructed, so it is tied to the main thread's looper;
     * BluetoothUtil receives it in onCreate.
     */
    private Handler mHandler = new Handler();
    /**
     * Read once in onCreate; its id forms the preferences key of the saved printer address.
     */
    private OperatorInfo operator;

    private LinearLayout ll_advertisement;
    private TextView tv_time;
    /**
     * Created lazily the first time advertisementShow runs and reused afterwards; onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once the user taps the advert or the countdown label, so the timer's onFinish
     * does not close the overlay a second time.
     */
    private boolean isAdvertisement = false;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing HomeActivity in the task;
     * the extras carry the order number, message text and notify flag.
     */
    public static void jumpTo(Context context,String orderNo,String msgContent,boolean appNotify){
        Intent intent = new Intent(context,HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ARG_ORDER_NO,orderNo);
        intent.putExtra(ARG_MSG_CONTENT,msgContent);
        intent.putExtra(ARG_APP_NOTIFY,appNotify);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context){
        Intent intent = new Intent(context,HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, such as a
     * service or receiver.
     */
    public static void jumpToFromOut(Context context){
        Intent intent = new Intent(context,HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NFC is set up only on devices that pass this SmartDeviceUtils check, the same test
        // onPause and onResume repeat. The PendingIntent targets this class with SINGLE_TOP, so a
        // scanned tag is delivered to onNewIntent instead of creating a new instance.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            mAdapter = NfcAdapter.getDefaultAdapter(this);
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
        FragmentManager fm = getSupportFragmentManager();
        final List<Fragment> fragments = fm.getFragments();
        // After the system recreates the activity, the fragment manager brings back the old
        // fragments. Each one is removed, so they do not stack under the fresh set that onInitView
        // builds. commitAllowingStateLoss lets the commit go through even if state has already
        // been saved.
        if (savedInstanceState != null && fragments.size() != 0) { // 如果被系统回收
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }

        // The tabs are built before the login flag is checked, so they exist even when this
        // instance is about to finish.
        onInitView();
        // An empty "isFirstLogin" value opens LoginActivity and finishes this screen. finish()
        // does not return, so the setup below still runs for this instance.
        if (TextUtils.isEmpty(SPUtils.get(this, "isFirstLogin"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        // 初始化系统打印机
        GetDataUtil.init(this);
        isSuccession();

        //android 平台初始化
        PrinterHelper.getInstance().initPrinterService(XjlApp.app.getApplicationContext());
        //注册蓝牙定位打印服务
        registerReceiver("quickcashier_com.dormetia.newtakeout", "blueTooth_result");
        bluetoothUtil = new BluetoothUtil(this, mHandler);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ll_advertisement = (LinearLayout) findViewById(R.id.ll_advertisement);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // The saved printer address is stored per operator under the id followed by
        // "buletoothAddress"; for operator id 12 the key is "12buletoothAddress".
        operator = queryLatestOperator();
        String bluetoothAddress = null;
        if (operator != null){
            bluetoothAddress = SPUtils.get(this, operator.getOperatorId() + "buletoothAddress");
        }

        // A reconnect is tried only when an address was saved earlier. Later selections arrive
        // through the "blueTooth_result" broadcast handled in receiver.
        if (!TextUtils.isEmpty(bluetoothAddress)) {
            connect(mBluetoothAdapter.getRemoteDevice(bluetoothAddress));
        }



        // Push registration happens inside the permission callback, not here.
        initRxPushPermissions();

        // Without the overlay permission, a toast is shown and the user is sent to its settings
        // screen.
        if (!KeepLive.isHavePermission(this)) {
            showToast("请开启悬浮权限!");
            KeepLive.gotoPermission(this);
        }

        // A sign-in through SmartDeviceUtils runs only when that payment package is installed.
        if (PackageUtil.hasApplication(this, "com.fuiou.pay.fzgpos")) {
            SmartDeviceUtils.fuYouSignIn(this);
        }

        // 检测是否装了收款吧硬件
        if (SmartDeviceUtils.isExitsSKLApp()) {
            SmartDeviceUtils.sklPos(this, REQUEST_SHOUKUANBA_CODE);
        }

        // isIgnoringBatteryOptimizations needs API M; the N check covers that. The exemption is
        // requested only when the app is not already exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isIgnoringBatteryOptimizations()){
            requestIgnoreBatteryOptimizations();
        }

        speakLocal();
        MechantAuthHelper.getInstance().init(this);
    }

    public void speakLocal(){
        TakeOutPush.startSpeaking();
    }

    /**
     * Any exception from launching the settings screen, such as a missing activity, is printed
     * rather than crashing onCreate.
     */
    public void requestIgnoreBatteryOptimizations() {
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
        // Uses the same device condition as onCreate. Foreground dispatch has to be disabled
        // before the activity pauses, or the NFC framework complains.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()){
            if (mAdapter != null) {
                mAdapter.disableForegroundDispatch(this);
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * Shows the advert overlay and styles the status bar. Tapping the advert opens a web page and
     * closes the overlay on return. Tapping the countdown label closes it at once. Otherwise a
     * five-second timer closes it.
     */
    private void advertisementShow(){
        //改变 状态栏颜色
        ImmersionBar.with(this).init();
        ll_advertisement.setVisibility(View.VISIBLE);
        // Reset so that this showing can close itself when the timer ends.
        isAdvertisement = false;
        ll_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAdvertisement = true;
                WebHtmlActivity.jumpTo(HomeActivity.this,"https://docs.example/share/advertisement?#","",new WebHtmlActivity.OnBackListener() {
                    @Override
                    public void onBackToListener() {
                        advertisementGoback();
                    }
                });
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null){
                    countDownTimer.cancel();//取消
                }
                isAdvertisement = true;
                advertisementGoback();
            }
        });

        if (countDownTimer == null){
            // Ticks about once a second for 5000 ms. Integer division truncates, so 3998 ms left
            // shows 3 seconds.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int min=(int) (millisUntilFinished/1000);
                    tv_time.setText(min+"秒后，自动关闭");//显示时间
                }
                @Override
                    public void onFinish() {
                        // onFinish returns early when the user already closed the overlay or
                        // opened the advert, so advertisementGoback is not run twice.
                        countDownTimer.cancel();
                        if (isAdvertisement){
                        return;
                    }
                    advertisementGoback();
                }
            };
        }
        // Starting the reused timer restarts the full five-second countdown.
        countDownTimer.start();//开始计时

    }

    /**
     * Hides the overlay and restores the normal status bar: the main colour at alpha 0.3 with
     * fitsSystemWindows.
     */
    private void advertisementGoback(){
        ll_advertisement.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .statusBarColor(R.color.main)
                .statusBarColorTransform(R.color.main)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true).init();
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher home screen instead of finishing, so this activity
        // stays in the task.
        SystemIntent.jumpToHome(this);
    }

    /**
     * 进行蓝牙连接
     */
    public void connect(BluetoothDevice mBluetoothDevice) {
        this.bluetoothUtil.connect(mBluetoothDevice);
        XjlApp.app.mBluetoothDevice = mBluetoothDevice;
    }

    /**
     * 记录登录时间，role 为 0 时清除
     */
    private void isSuccession() {
        OperatorInfo latestOperator = XjlApp.app.mGreenDB.queryLatestOperator();
        if (latestOperator == null)
            return;
        SPUtils.put(this, "key_login_time", String.valueOf(System.currentTimeMillis()));
        if (latestOperator.role == 0)
            SPUtils.remove(this, "key_login_time");
    }

    /**
     * HomeFactory supplies both the tab entries and the fragments. The tab layout swaps fragments
     * inside fl_content. A selection is forwarded to the fragment only if that fragment itself
     * implements OnTabSelectListener.
     */
    private void onInitView() {
        final List<Fragment> list = HomeFactory.createFragment();
        ctlMenu.setTabData(HomeFactory.createTabEntity(), this, R.id.fl_content, list);
        ctlMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Fragment fragmentAt = HomeFactory.getFragment(position);
                if (fragmentAt instanceof OnTabSelectListener) {
                    ((OnTabSelectListener) fragmentAt).onTabSelect(position);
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
        if ("blueTooth_result".equals(intent.getAction()))
            if (mBluetoothAdapter != null)
                connect(mBluetoothAdapter.getRemoteDevice(intent.getStringExtra("address")));
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_switch_loan_page")) {
            ctlMenu.setCurrentTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
        if (bluetoothUtil != null)
            bluetoothUtil.stop();
        HomeFactory.clear();
        SoundPlayerUtil.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            PrinterHelper.getInstance().deInitPrinterService(XjlApp.app.getApplicationContext());
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    /**
     * RxPermissions emits one boolean that is true only if all nine permissions are granted. When
     * granted, push is registered with the saved "key_push_type_role". When that key is missing,
     * it defaults to 1 for employees and store managers and to 0 for everyone else. TTS is set up
     * whether or not permission was granted, and its errors are printed.
     */
    protected void initRxPushPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(granted -> {
                    //注册推送
                    if (granted) {
                        OperatorInfo localOperator =  queryLatestOperator();
                        if (localOperator == null) {
                            // No operator is stored yet, so push is not registered.
                        } else if (localOperator.isEmployee() || localOperator.isStoreManager()) {
                            int key_push_staff = (int) SystemSPUtil.getData(XjlApp.getApplication(),"key_push_type_role", 1);
                            ((XjlApp) XjlApp.getApplication()).registerPush(key_push_staff, true);
                        } else {
                            int key_push_member =  (int) SystemSPUtil.getData(XjlApp.getApplication(),"key_push_type_role", 0);
                            ((XjlApp) XjlApp.getApplication()).registerPush(key_push_member, true);
                        }
                    } else {
                        UIUtils.toast("推送配置失败，请开启权限!");
                    }
                    try {
                        new TTSUtil(HomeActivity.this).init();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OperatorInfo localOperator = queryLatestOperator();
        if (localOperator == null)
            return;
        if (localOperator.isEmployee() || localOperator.isStoreManager()) {
            int key_push_staff = (int) SystemSPUtil.getData(XjlApp.getApplication(),"key_push_type_role", 1);
            ((XjlApp) XjlApp.getApplication()).registerPush(key_push_staff, true);
        } else {
            int key_push_member =  (int) SystemSPUtil.getData(XjlApp.getApplication(),"key_push_type_role", 0);
            ((XjlApp) XjlApp.getApplication()).registerPush(key_push_member, true);
        }
    }

    /**
     * Lets fragments hide or show the bottom tab bar.
     */
    public void hideMenu(boolean isHide) {
        ctlMenu.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first tab is refreshed, and only when it is a HomeFrag.
        Fragment fragment = HomeFactory.getFragment(0);
        if (fragment instanceof HomeFrag) {
            ((HomeFrag) fragment).autoRefresh();
        }
        // The stored login is checked against the server every time the screen resumes.
        loginCheck();
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (mAdapter != null) {
                // Null filters and tech lists route every discovered tag to this activity while it
                // is in the foreground.
                mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            }
        }
        OperatorInfo info = queryLatestOperator();
        if (info!=null){
            Map<String, Object> map = new HashMap<>();
            // Maps the role to an analytics label, and role 0 is split further by isManager == 1.
            // A role outside 0–3 still sends the event, with an empty map.
            switch (info.role){
                case 0:
                    if (info.isManager==1){
                        map.put("type","核心管理员");
                    }else{
                        map.put("type","核心员工");
                    }
                    break;
                case 1:
                    map.put("type","门店");
                    break;
                case 2:
                    map.put("type","员工");
                    break;
                case 3:
                    map.put("type","店长");
                    break;
            }
            MobclickAgent.onEventObject(this,"roleName",map);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PhoneNFCProvider.getInstance().newIntentInit(intent);
        getPhysicalCardDetails(PhoneNFCProvider.getInstance().getCardNo());
    }

    /**
     * In the dialog, type 0 opens the member's details. Any other type opens the card update
     * screen with the card uid, a MemberBeanInfo holding the parsed member id, and the number
     * 1134.
     */
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean data) {
        new CheckCardDialog(data, new CheckCardDialog.OnCardClickListener() {
            public void CardClickListener(OilPhysicalCardDetailsBean data, int type) {
                if (type == 0) {
                    MemberInfoActivity.jumpTo(HomeActivity.this, data.getMemberId() + "");
                } else {
                    MemberBeanInfo memberBeanInfo = new MemberBeanInfo();
                    memberBeanInfo.memberId = Long.parseLong(data.getMemberId());
                    UpdatePhysicalCardActivity.jumpActivity(HomeActivity.this, data.getPhysicalCardUid() + "", memberBeanInfo,1134);
                }
            }

            public void onCardContentDismiss() {

            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Builds the base parameters with the card uid and stops when the uid is empty. Otherwise it
     * signs the parameters and calls the oil API on an IO thread. A successful reply opens the
     * card dialog; a failed one shows its msg in a long toast, and errors are ignored.
     */
    public void getPhysicalCardDetails(String physicalCardUid) {
        HashMap<String, String> cardDetails = XjlShhtPresenter.initParameters();
        cardDetails.put("physicalCardUid", physicalCardUid); //实体卡号,
        if (TextUtils.isEmpty(physicalCardUid)) {
            return;
        }
        XjlShhtPresenter.putSign(cardDetails);
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(cardDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OilPhysicalCardDetailsBean infoBeanBaseRes) {
                        if (infoBeanBaseRes.succeed()){
                            getPhysicalCardDetailsSuccess(infoBeanBaseRes);
                        }else{
                            Toast.makeText(XjlApp.app,infoBeanBaseRes.msg,Toast.LENGTH_LONG).show();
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

    /**
     * Logs in again with the latest stored user name and password. An unsuccessful reply is
     * treated as a changed password: a toast is shown and the mine tab starts the login flow.
     * Network errors are ignored.
     */
    private void loginCheck(){
        UserEntity userEntity = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestUser();
        ApiFactory.getInstance().getMerchantApi().login(userEntity.userName,userEntity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperatorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        if (!operatorInfo.succeed()){
                            showToast("密码已修改，请重新登录");
                            Fragment fragment1 = HomeFactory.getMineFragment();
                            // instanceof is already false for null, so the null checks do nothing
                            // more.
                            if (fragment1!= null && fragment1 instanceof HomeSelfFrag) {
                                HomeSelfFrag homeSelfFrag = (HomeSelfFrag) fragment1;
                                if (homeSelfFrag!=null){
                                    homeSelfFrag.startLogin();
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
