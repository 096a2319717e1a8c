/*
 * Shows the start screen and, after a one-second delay or a user tap, routes to login or to a home
 * screen based on the latest stored operator and the auto-login flag. onCreate schedules the
 * delayed jump. Taps on the advertisement area, the timer label or the login button set
 * isAdvertisement, so the scheduled run does nothing and the tap decides the next step. intentNext
 * picks the destination and finishes this activity, and onDestroy cancels the pending jump.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.utils.SystemSPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseXjlActivity {

    private TextView tv_time;
    private LinearLayout ll_advertisement;
    private CountDownTimer countDownTimer;
    private Disposable jumpDisposable;
    //判断是否是点击广告进入的
    private boolean isAdvertisement = false;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass any Context, including one that is not an Activity.
     */
    public static void jumpTo(Context activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The currentAccount preference is removed each time this screen is created.
        SPUtils.remove(getApplicationContext(), "currentAccount");
        ll_advertisement = findViewById(R.id.ll_advertisement);
        tv_time = findViewById(R.id.tv_time);

        // When this activity is not the root of its task and the launch came from the launcher's
        // main entry, it simply finishes and shows nothing. Devices for which
        // isXinDaLuDevice_nongxin returns true skip this check.
        if (!this.isTaskRoot() && !SmartDeviceUtils.isXinDaLuDevice_nongxin()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The flag is read only when the scheduled run fires, so the reset on the next line and
        // any later tap still take effect.
        jumpToLogin();
        isAdvertisement = false;
        ll_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAdvertisement = true;
                // When the user comes back from the web page, the back callback continues to the
                // normal destination.
                WebHtmlActivity.jumpTo(SplashActivity.this,
                        "https://docs.example/share/splash-page?#", "", new WebHtmlActivity.OnBackListener() {
                            @Override
                            public void onBackToListener() {
                                intentNext();
                            }
                        });
            }
        });

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                isAdvertisement = true;
                intentNext();
            }
        });
    }

    private void jumpToLogin() {
        // Runs once on the main thread one second later; the stored Disposable lets onDestroy
        // cancel it.
        jumpDisposable = AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (isAdvertisement){
                    return;
                }
                intentNext();
            }
        }, 1, TimeUnit.SECONDS);


    }

    private void intentNext() {

        OperatorInfo operatorInfo = GreenDB.getInstance(SplashActivity.this).queryLatestOperator();
        if (operatorInfo == null) {
            LoginActivity.jumpTo(SplashActivity.this);
        } else {
            Object data = SystemSPUtil.getData(SplashActivity.this, "key_is_auto_login", false);
            // Only a stored Boolean true allows auto-login; false or a value of any other type
            // falls back to login.
            if (data instanceof Boolean) {
                //自动登录过
                if ((boolean) data) {
                    OperatorInfo operatorInfo1 = XjlApp.app.mGreenDB.queryLatestOperator();
                    //检测加油站界面
                    if (operatorInfo1 != null && operatorInfo1.iSGasStation()) {
                        NewHomeActivity.jumpTo(SplashActivity.this);
                    } else {
                        HomeActivity.jumpTo(SplashActivity.this);
                    }
                } else {
                    LoginActivity.jumpTo(SplashActivity.this);
                }
            } else {
                LoginActivity.jumpTo(SplashActivity.this);
            }

        }
        // Finishing after every branch takes the splash screen off the back stack.
        finish();
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        isAdvertisement = true;
        intentNext();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (jumpDisposable != null) {
            // Without this, the scheduled run could still call intentNext and start another
            // activity after this one is destroyed.
            jumpDisposable.dispose();
        }
        super.onDestroy();
    }
}
