/*
 * Static helpers for the push SDK. They build aliases from a store id and a phone number, bind or
 * unbind an alias, and turn push on or off. configPush is the entry point. It initializes
 * PushManager only on the binding path and then calls configBindAlias. configBindAlias delays work
 * that follows a recent run and records the run time in the shared mTimeMillis. After binding, a
 * stored preference decides whether turnOnPush or turnOffPush runs.
 */
package com.dormetia.xiaojingling.newsi.model.push;

import android.content.Context;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.view.activity.GeTuiActivity;
import com.evtevex.time.StampUtils;
import com.evtevex.utils.SystemSPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class PushConfig {

    /**
     * Holds only the result of the last of the three bindAlias calls; it is written on the main
     * thread.
     */
    private static boolean mBindAliasSucessed = false;// 绑定别名是否成功
    /**
     * Set to the current time each time a scheduled bind or unbind runs; it stays 0 until the
     * first run.
     */
    private static long mTimeMillis;
    private static final String XGTAG = "PushConfig";

    // 处理时间最大时延 ，离上一个执行的时间大于这个时间将直接执行，小于这个时间差则将在小于这个时间差的基础上再增加3秒的时间延迟
    private static final int MIN_DELAY_TIME = 6;

    public static final int TYPE_EMPLOYEE = 1;
    public static final int TYPE_STORE = 0;
    public static final int TYPE_CLOSE = -1;
    /**
     * configPush and createAlias compare only against SOURCE_GT; configPush does nothing for any
     * other value.
     */
    public static final int SOURCE_GT = 0;//个推
    public static final int SOURCE_XG = 1;//信鸽
    public static final int SOURCE_GT_XG = 3;


    /**
     * 获取别名
     *
     * @param sourceFlag 别名渠道 个推，信鸽
     * @param storeId    门店id
     * @param phone      员工手机号
     */
    public static String createAlias(int sourceFlag, String storeId, String phone) {
        // Example: SOURCE_GT with storeId "A_1" gives "A1", while another flag with storeId "A_1"
        // and phone "138" gives "A1138". Underscores are removed after the two parts are joined,
        // and a null storeId throws NullPointerException.
        return sourceFlag == SOURCE_GT ? storeId.replace("_", "") : (storeId + phone).replace("_", "");
    }

    public static String createAlias2(String alias) {
        return alias.replace("_", "");
    }

    /**
     * 配置推送
     */
    public static void configPush(String pushAlias, int pushOnOff, boolean isVoice) {
        // isVoice true initializes PushManager and then binds the alias; false unbinds the alias
        // without initializing.
        if (pushOnOff == SOURCE_GT) {
            if (isVoice) {
                PushManager.getInstance().initialize(XjlApp.getApplication());
                configBindAlias(XjlApp.getApplication(), pushAlias, true);
            } else {
                configBindAlias(XjlApp.getApplication(), pushAlias, false);
            }

        }
    }


    /**
     * 配置个推别名
     */
    public static void configBindAlias(final Context context, final String bindOrUnbindAlias, boolean isBindFlag) {
        long currentTimeMills = StampUtils.secondsDifference(mTimeMillis);
        long delayTime;
        // With an elapsed value of 6 or more the task runs at once. With 2, delay = 3 + (6 - 2) =
        // 7 seconds.
        if (currentTimeMills >= MIN_DELAY_TIME) {
            delayTime = 0;
        } else {
            delayTime = 3 + (MIN_DELAY_TIME - currentTimeMills);
        }

        // mTimeMillis changes only when the task actually runs, so several calls made before then
        // all compute their delay from the same earlier timestamp.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (isBindFlag) {
                for (int i = 0; i < 3; i++) {  //多次绑定
                    mBindAliasSucessed = PushManager.getInstance().bindAlias(context.getApplicationContext(), bindOrUnbindAlias);
                }
                // The preference is read with a default of true, so push is switched on when no
                // value has been stored.
                if ((boolean) SystemSPUtil.getData(XjlApp.getApplication(), "key_is_voice_checked", true)) {
                    turnOnPush(XjlApp.getApplication());
                } else {
                    turnOffPush(XjlApp.getApplication());
                }
            } else {
                PushManager.getInstance().unBindAlias(context.getApplicationContext(), bindOrUnbindAlias, true);
            }
            // Recorded after both the bind path and the unbind path, so either one throttles the
            // next call.
            mTimeMillis = System.currentTimeMillis();
        }, delayTime, TimeUnit.SECONDS);
    }

    /**
     * 关闭个推推送功能
     */
    public static void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * 打开个推推送功能
     */
    public static void turnOnPush(Context context) {
        // When notifications are disabled, it asks the SDK to open the notification setting and
        // shows a hint, then turns push on anyway.
        if (!PushManager.getInstance().areNotificationsEnabled(context)) {
            PushManager.getInstance().openNotification(context);
            Toast.makeText(context, "请在设置页面打开推送配置！", Toast.LENGTH_LONG).show();
        }

        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 通过反射注册个推的推送Activity
     */
    private static void initDynamicActivity(Context context) {
        Method method = null;
        try {
            // Looks up the non-public registerPushActivity(Context, Class) and invokes it with
            // GeTuiActivity; any failure, including a missing method, is only printed.
            method = PushManager.class.getDeclaredMethod("registerPushActivity", new Class[]{Context.class, Class.class});
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), new Object[]{context.getApplicationContext(), GeTuiActivity.class});
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Both annotations have SOURCE retention and no members, so they are discarded after
     * compilation and cannot be seen through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushType {
    }


}
