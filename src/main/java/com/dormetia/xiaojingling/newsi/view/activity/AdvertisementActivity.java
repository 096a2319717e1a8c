/*
 * Shows a one-time promotional screen at launch, then sends the user to login or a home screen.
 * onCreate asks shouldShowAdvertisement whether the promotion applies. If it does, advInit starts
 * a five-second countdown and writes a shared-preference flag so later launches skip the
 * promotion; if not, intentNext runs at once. Every exit path ends in intentNext, which picks the
 * next activity from the stored operator and the auto-login setting and then finishes this one.
 * The isAlertSelect flag, set when the reward dialog opens, stops the end of the countdown from
 * leaving the screen that sits under the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.AlipayUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ClaimAlipayRewardsDialog;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.SystemUtils;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;

public class AdvertisementActivity extends BaseXjlActivity {

    /**
     * Countdown length in milliseconds, handed to the CountDownTimer in advInit along with a
     * one-second tick.
     */
    private int mTotalTime = 5000;
    private String TAG = "AdvertisementActivity";
    private TextView tvCountdown;
    private TextView tv_receive_prize;
    private CountDownTimer countDownTimer;
    private RelativeLayout adsParent;

    /**
     * 是否可以立即跳转主页
     */
    public boolean canJumpImmediately = false;
    private AMPSSplashAd mSplashAd;

    private static final String AMPS_SPACE_ID_SPLASH = "YOUR_AMPS_SPACE_ID";
    /**
     * Becomes true once the POS reward dialog opens and is never reset here. After that the
     * countdown's onFinish will not navigate, and only the skip label leaves the screen.
     */
    private Boolean isAlertSelect = false;

    /**
     * Wires the countdown label and the reward button, starts the timer and records that the
     * promotion has been shown. It looks up views from the loaded layout, so it must run after
     * setContentView.
     */
    private void advInit() {

        tvCountdown = findViewById(R.id.tv_countdown);
        tv_receive_prize = findViewById(R.id.tv_receive_prize);

        countDownTimer = new CountDownTimer(mTotalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3200 ms remaining shows "跳过 3".
                tvCountdown.setText("跳过 " + String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (!isAlertSelect) {
                    intentNext();
                }
            }
        };

        // Tapping the countdown skips the wait. intentNext finishes the activity, and onDestroy
        // then cancels the timer that is still running, so onFinish cannot trigger a second
        // navigation.
        tvCountdown.setOnClickListener(view -> {
            intentNext();
        });

        tv_receive_prize.setOnClickListener(view -> {
            // On non-POS devices the Alipay deep link opens and this screen keeps counting down.
            // On POS devices the reward dialog opens instead, and isAlertSelect is set so the
            // timer cannot close the screen behind the dialog.
            if (!SmartDeviceUtils.isPosDevice()) {
                String order_query_deeplink_single_mini_app_url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&nbupdate=syncforce&chInfo=SampleApp&page=pages%2Fblue-ring%2Fsale%2Findex%3FbrandCode%3DLT";
                AlipayUtils.openAlipayPage(this, order_query_deeplink_single_mini_app_url);
            } else {
                isAlertSelect = true;
                new ClaimAlipayRewardsDialog().show(getSupportFragmentManager(), "ClaimAlipayRewardsDialog");
            }
        });

        countDownTimer.start();

        // Written as soon as the promotion starts, so shouldShowAdvertisement returns false on
        // every later launch even if the user leaves before the countdown ends.
        SPUtils.putBoolean("KEY_ALIPAYS_IS_SHOW", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
        setContentView(R.layout.activity_advertisement);

        adsParent = (RelativeLayout) this.findViewById(R.id.adsFl);

        // Both branches end in intentNext: directly here, or through the countdown or a tap wired
        // in advInit.
        if (shouldShowAdvertisement()) {
            adsParent.setVisibility(View.VISIBLE);
            advInit();
        } else {
            adsParent.setVisibility(View.GONE);
            intentNext();
        }
    }

    /**
     * Decides in this order: false once the shown flag is set; false unless the app's version name
     * is exactly "3.48"; true when no operator is stored yet; otherwise true only for a
     * headquarters or store operator.
     */
    private boolean shouldShowAdvertisement() {
        //SPUtils 标记已展示过则不展示广告
        boolean advertisementHasShow = SPUtils.getBoolean("KEY_ALIPAYS_IS_SHOW", false);
        if (advertisementHasShow) {
            return false;
        }
        //版本不是3.48的
        String versionName = SystemUtils.getVersionName(this);
        if (!"3.48".equals(versionName)) {
            return false;
        }
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo == null) {
            return true;
        }
        else if (operatorInfo.isHeadquarters() || operatorInfo.isStore()) {
            return true;
        }
        return false;
    }

    /**
     * Applies a transparent status bar that does not fit system windows. isBarDarkFont returns
     * false in this class, so the dark-font step is skipped here.
     */
    public void setBarScreen() {
        ImmersionBar immersionBar = ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentStatusBar();
        if (isBarDarkFont()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.init();
    }

    /**
     * 设置是否可以立即跳转主页
     */
    private void jumpWhenCanClick() {
        // The first call only arms canJumpImmediately. A call made while the flag is already true
        // navigates and closes the screen.
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            intentNext();
            this.finish();
        } else {
            canJumpImmediately = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("amps_log_tag", "onResume canJumpImmediately== " + canJumpImmediately);
        // Navigates only if the flag is still true from an earlier resume with no onPause in
        // between, because onPause clears it.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("amps_log_tag", "onPause canJumpImmediately== " + canJumpImmediately);
        canJumpImmediately = false;
    }


    private void jump() {
        intentNext();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("amps_log_tag", TAG + " onDestroy");

        // Releases the splash ad if one exists, and cancels the countdown so its callbacks cannot
        // run against a destroyed activity.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user here until the countdown, the skip label or a
        // direct intentNext call moves them on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isBarDarkFont() {
        return false;
    }

    /**
     * With no stored operator the next screen is login. With an operator, the auto-login
     * preference (default false) chooses between login and a home screen, and a gas-station
     * operator gets NewHomeActivity instead of HomeActivity. This activity is finished in every
     * case.
     */
    private void intentNext() {
        if (GreenDB.getInstance(this).queryLatestOperator() != null) {

            //AutoLogin: 为false时需要登录，否则自动进入首页
            Object isAutoLogin = SystemSPUtil.getData(this, "key_is_auto_login", false);
            // A stored value that is not a Boolean is treated like false and leads to login.
            if (isAutoLogin instanceof Boolean) {
                if ((Boolean) isAutoLogin) {
                    OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
                    if (operatorInfo != null && operatorInfo.iSGasStation()) {
                        NewHomeActivity.jumpTo(AdvertisementActivity.this);
                    } else{
                        HomeActivity.jumpTo(AdvertisementActivity.this);
                    }
                }else {
                    LoginActivity.jumpTo(AdvertisementActivity.this);
                }
            }else {
                LoginActivity.jumpTo(AdvertisementActivity.this);
            }

        } else {
            LoginActivity.jumpTo(this);
        }
        finish();
    }

    public static void jumpTo(Context context){
        Intent intent = new Intent(context, AdvertisementActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such
        // as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
