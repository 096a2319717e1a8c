/*
 * Classifies scanned payment codes by their first two characters and plays the announcement for
 * money received. Each code check follows the same pattern: reject empty input, parse the first
 * two characters as a number, then test a range or a fixed set. paySpeck turns a payment type name
 * into a sound key and posts a Runnable through ThreadPoolManager. That Runnable plays the type
 * clip and then the amount, so the caller does not wait through the 1.2-second pause between them.
 */
package com.dormetia.xiaojingling.newsi.services;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.NotificationHelper;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.evtevex.presenter.BaseApp;
import com.evtevex.utils.SystemSPUtil;

public class PayHelper {

    /**
     * 微信付款码
     * 前两位 10 - 19
     *
     * @param barcode
     */
    public static boolean isWxCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        // A barcode shorter than two characters makes substring throw, and a prefix that is not a
        // number makes parseLong throw NumberFormatException. For example, "134..." parses to 13
        // and passes.
        long l = Long.parseLong(barcode.substring(0, 2).trim());
        return l >= 10 && l <= 19;
    }

    /**
     * 支付宝付款码
     * 25 26 27 28 29 30
     *
     * @param barcode
     * @return
     */
    public static boolean isAlipayCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        // Example: "2831..." parses to 28 and matches, while "31..." gives 31 and fails.
        long l = Long.parseLong(barcode.substring(0, 2).trim());
        return l >= 25 && l <= 30;
    }

    /**
     * 前两位 81 或 18
     *
     * @param barcode
     * @return
     */
    public static boolean isMemCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        long l = Long.parseLong(barcode.substring(0, 2).trim());
        // 18 also lies in the 10 to 19 range of isWxCode, so a code starting with "18" passes both
        // checks.
        return 81 == l || l == 18;
    }


    /**
     * 前两位 62 总长度19
     *
     * @param barcode
     * @return
     */
    public static boolean isYsfCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        long l = Long.parseLong(barcode.substring(0, 2).trim());
        // Both conditions must hold: a code starting with "62" that has 18 characters returns
        // false.
        return 62 == l && barcode.length() == 19;
    }

    /**
     * 是否支持银行卡支付
     *
     * @return
     */
    public static boolean isSupportBankCard() {
        // True on a POS device unless that device is also a SunMi device.
        return SmartDeviceUtils.isPosDevice() && !SmartDeviceUtils.isSunMiDevices();
    }

    /**
     * 收账播报
     *
     * @param payType
     * @param money
     */
    public static void paySpeck(String payType, String money) {
        if (!NotificationHelper.appVoiceSwitch()) {
            return;
        }
        // Stays -1 when payType is null or empty, and any non-empty type not listed maps to 55.
        // For example, "WXPAY" gives 17.
        int payConst = -1;
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("ALIPAY")) {
                payConst = 16;
            } else if (payType.equals("WXPAY")) {
                payConst = 17;
            } else if (payType.equals("MPAY")) {
                payConst = 18;
            } else if (payType.equals("BANK")) {
                payConst = 20;
            } else if (payType.equals("UNIONPAY")) {
                payConst = 21;
            } else if (payType.equals("CASH")) {
                payConst = 19;
            } else {
                payConst = 55;
            }
        }

        Log.e("NotificationHelper", "语音本地播放");

        // Copied into an effectively final local so the anonymous Runnable can capture it.
        int finalPayConst = payConst;
        // The preference read and both clips run inside this Runnable. The preference defaults to
        // true, so when nothing is stored the type clip plays first, and the 1200 ms sleep holds
        // the amount clip back until then.
        ThreadPoolManager.post(new Runnable() {
            @Override
            public void run() {
                //语音播报类型中,如果开启了，需要先音频后金额，没开启只播金额
                if ((Boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_pay_type", true)) {
                    SoundPlayerUtil.soundMapPlay(finalPayConst);
                    try {
                        Thread.sleep(1200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                SoundPlayerUtil.playMoney(money);
            }
        });
    }
}
