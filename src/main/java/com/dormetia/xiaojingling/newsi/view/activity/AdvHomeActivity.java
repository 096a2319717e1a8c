/*
 * Shows a full-screen splash ad and then finishes. onCreate builds request parameters from the
 * screen size and a timeout, creates the ad with a listener and loads it. A successful load shows
 * the ad in the frame layout, while a failure or dismissal calls closeActivity. The
 * canJumpImmediately flag, shared by closeActivity, onResume and onPause, holds back the finish
 * until the activity is in the foreground, so an ad that ends while the user is elsewhere closes
 * this screen only on return.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class AdvHomeActivity extends BaseXjlActivity {

    private FrameLayout adsParent;
    private AMPSSplashAd mSplashAd;//开屏类
    private Boolean isShowSuccess = false;
    //开屏广告位id
    private static final String AMPS_SPACE_ID_SPLASH = "111140";
    private Disposable closeSubscribe;//关闭页面的延时器
    /**
     * Milliseconds, passed as the ad request timeout.
     */
    private int mTotalTime = 5000;//广告请求超时时间
    private String TAG = "AdvHomeActivity";
    /**
     * 启屏界面，onResume 方法在界面显示之前总会被调用，第一次进启屏界面时会调用，
     * 但是当应用还在后台运行时，点击 icon 使应用回到前台，会直接回调 onResume 方法。
     * 这里加一个标记位，初始为 false，第一次调用 onResume 方法时，通过请求广告，修改标记位，
     * 再回到 onResume 方法时，就可以跳转到主界面了。
     */
    public boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarScreen();
        setContentView(R.layout.activity_home_adv);
        adsParent = (FrameLayout) this.findViewById(R.id.layoutView_home_adv);
        // 使用 AMPSSplashAd 进行请求
        AMPSRequestParameters parameters = new AMPSRequestParameters.Builder()
                .setSpaceId(AMPS_SPACE_ID_SPLASH)
                .setTimeOut(mTotalTime)
                .setWidth(AMPSScreenUtil.getScreenWidth(this))
                .setHeight(AMPSScreenUtil.getScreenHeight(this))
                .build();

        // show is called only after a successful load, and only while mSplashAd has not been
        // cleared in onDestroy.
        mSplashAd = new AMPSSplashAd(this, parameters, new AMPSSplashLoadEventListener() {

            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", TAG + " onAdLoad");
                if (mSplashAd != null) {
                    mSplashAd.show(adsParent);
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                Log.e("amps_log_tag", TAG + " onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                closeActivity();
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", TAG + " onAmpsAdShow");
            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", TAG + " onAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", TAG + " onAmpsAdDismiss");
                closeActivity();
            }
        });
        mSplashAd.loadAd();
    }


    public void interval() {
        // Emits 1, 2 and 3 one second apart after a one-second delay. On the third tick, about
        // three seconds after subscribing, it closes the screen unless isShowSuccess is set;
        // closeInterval disposes it.
        closeSubscribe = Observable.intervalRange(1, 3, 1, 1, TimeUnit.SECONDS, Schedulers.trampoline())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong >= 3 && !isShowSuccess) {
                        closeActivity();
                    }
                });
    }


    /**
     * 结束自身，跳转到下个页面
     */
    private void closeActivity() {
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        // Finishing takes two calls, and the first only sets the flag. Trace: onResume sets the
        // flag to true, so a later ad dismissal finishes at once. If the activity is paused, the
        // flag is false, so the dismissal only sets it and the next onResume finishes.
        if (canJumpImmediately) {
            closeInterval();
            finish();
        } else {
            canJumpImmediately = true;
        }
    }

    public void closeInterval() {
        if (closeSubscribe != null && !closeSubscribe.isDisposed()) {
            closeSubscribe.dispose();
        }
        // The field is cleared even when the subscription was already disposed, so a repeat call
        // does nothing.
        closeSubscribe = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        // True here means closeActivity already ran while the activity was paused or not yet
        // resumed, so the screen finishes now.
        if (canJumpImmediately) {
            closeActivity();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        //onPause 时将 canJumpImmediately 改为 false
        canJumpImmediately = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the superclass teardown; nulling the field makes a late load
        // callback skip show.
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
        super.onDestroy();
    }

    /**
     * 设置透明状态栏，按需使用黑色字体图标
     */
    public void setBarScreen() {
        ImmersionBar immersionBar = ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar();
        if (isBarDarkFont()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.init();
    }

    /**
     * NEW_TASK allows starting from a non-activity context, and NO_ANIMATION skips the transition.
     */
    public static void jumpTo(Context packageContext) {
        Intent intent = new Intent(packageContext, AdvHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        packageContext.startActivity(intent);
    }

    /**
     * @return 决定是否显示启屏广告
     */
    private boolean isDecideToShow() {
        return true;
    }

    /**
     * 是否状态栏字体颜色是黑色，子类控制
     */
    public boolean isBarDarkFont() {
        return false;
    }

}
