/*
 * Speaks amounts, pump numbers, operator numbers, payment types and status prompts by playing
 * short recorded clips from raw resources one after another. init builds one shared SoundPool, and
 * getSoundMap loads every clip into it, keeping a map from an integer key to the pool's sound ID;
 * this static pool, map and context are shared by all methods. The pool-based play methods turn
 * their input into a series of codes and pass each code to soundMapPlay, which translates it to a
 * map key and starts that clip. Between calls they sleep so clips do not overlap, which blocks the
 * calling thread. playDeliveryTypeOrder instead plays through its own MediaPlayer and returns
 * without waiting.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.chartview.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 提示音工具类
 *
 */
public class SoundPlayerUtil {
    /**
     * Context used to load clips and open raw resources. init overwrites it on every call, and
     * soundMapPlay passes it back to init when the pool or the map is missing.
     */
    private static Context context;
    /**
     * Maps a key to the sound ID returned by SoundPool.load. Keys 0 to 23 equal the matching
     * public constants. Keys 24 to 55 are written as ONE + n. For operator codes, soundMapPlay
     * reads a key that differs from the code itself.
     */
    private static Map<Integer, Integer> soundMap;
    /**
     * The single shared pool. It is null before init and after release, and soundMapPlay checks
     * for null to know when to rebuild it.
     */
    private static SoundPool soundPool;

    /**
     * Stores the context, then builds the pool and loads the clips only when the pool or the map
     * is null. Repeated calls therefore keep the existing pool and its sound IDs. A new context
     * passed later is stored, but nothing is reloaded while both pool and map are present.
     */
    public static void init(Context mContext) {
        context = mContext;
        if (soundPool == null || soundMap == null) {
            // API 21 and up configure the pool through AudioAttributes with media usage and music
            // content. Older versions use the legacy constructor on the music stream. Both allow
            // up to 60 clips to sound at once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setMaxStreams(60)
                        .build();
            } else {
                // The third argument is the sample-rate converter quality; 0 is the only value the
                // legacy constructor uses.
                soundPool = new SoundPool(60, AudioManager.STREAM_MUSIC, 0);
            }
            // The returned map is ignored because getSoundMap assigns the static field itself.
            getSoundMap();
        }
    }

    /**
     * Replaces soundMap with a fresh map, loads 56 clips into the pool under keys 0 through 55,
     * and returns that map. Each call loads every clip again and gets new sound IDs.
     * SoundPool.load decodes in the background, so a clip played right after this call may not be
     * ready yet.
     */
    public static Map<Integer, Integer> getSoundMap() {
        // This assignment comes before the null check. With no pool or no context, the field
        // therefore ends up as an empty map while the method returns null.
        soundMap = new HashMap<>(51);
        if (soundPool == null || context == null) {
            return null;
        }
        // Keys 0 to 15 hold digits, the unit words, 点 and 元. Because these keys equal the public
        // constants, soundMapPlay uses the code itself as the key.
        soundMap.put(ZERO, soundPool.load(context, R.raw.zero, 1)); // 0
        soundMap.put(ONE, soundPool.load(context, R.raw.one, 1));   // 1
        soundMap.put(TWO, soundPool.load(context, R.raw.two, 1));   // 2
        soundMap.put(THREE, soundPool.load(context, R.raw.three, 1)); // 3
        soundMap.put(FOUR, soundPool.load(context, R.raw.four, 1));   //4
        soundMap.put(FIVE, soundPool.load(context, R.raw.five, 1));   //5
        soundMap.put(SEX, soundPool.load(context, R.raw.sex, 1));     //6
        soundMap.put(SEVEN, soundPool.load(context, R.raw.seven, 1));  //7
        soundMap.put(EIGHT, soundPool.load(context, R.raw.eight, 1));   //8
        soundMap.put(NINE, soundPool.load(context, R.raw.nine, 1));    //9
        soundMap.put(TEN, soundPool.load(context, R.raw.shi, 1));     // 10
        soundMap.put(HUNDRED, soundPool.load(context, R.raw.bai, 1)); // 100
        soundMap.put(THOUSAND, soundPool.load(context, R.raw.qian, 1)); // 1000
        soundMap.put(TEN_THOUSAND, soundPool.load(context, R.raw.wan, 1)); // 10000
        soundMap.put(DIAN, soundPool.load(context, R.raw.dian, 1)); // 点
        soundMap.put(YUAN, soundPool.load(context, R.raw.yuan, 1)); // 元

        // Payment-method and status clips under keys 16 to 23, again equal to their public
        // constants.
        soundMap.put(ALI_PAY, soundPool.load(context, R.raw.ali_pay, 1));       // 支付宝支付
        soundMap.put(WEIXIN_PAY, soundPool.load(context, R.raw.weixin_pay, 1)); // 微信支付
        soundMap.put(MEMBER_PAY, soundPool.load(context, R.raw.member_pay, 1)); // 会员支付
        soundMap.put(CRASH_PAY, soundPool.load(context, R.raw.crash_pay, 1));    // 现金支付
        soundMap.put(BANK_PAY,soundPool.load(context, R.raw.bank_pay, 1));       // 银行卡支付
        soundMap.put(YUNSHANFU_PAY, soundPool.load(context, R.raw.yunshanfu_pay, 1)); // 云闪付支付
        soundMap.put(PAY_CANCEL, soundPool.load(context, R.raw.pay_cancel, 1));  // 支付取消交易
        soundMap.put(WIPEOUT_SUCCESS, soundPool.load(context, R.raw.wipeout_success, 1));  // 抹零成功
        // From here on, keys are written as ONE + n, giving 24 to 55. These numbers are only map
        // keys. For example, key 24 holds R.raw.eleven, while the code OPERATOR_CODE_ONE, which is
        // also 24, is translated by soundMapPlay to key 34 and plays R.raw.yi.
        soundMap.put(ONE + 23, soundPool.load(context, R.raw.eleven, 1)); // 11
        soundMap.put(ONE + 24, soundPool.load(context, R.raw.twelve, 1)); // 12
        soundMap.put(ONE + 25, soundPool.load(context, R.raw.thirteen, 1)); // 13
        soundMap.put(ONE + 26, soundPool.load(context, R.raw.fourteen, 1)); // 14
        soundMap.put(ONE + 27, soundPool.load(context, R.raw.fifteen, 1)); // 15
        soundMap.put(ONE + 28, soundPool.load(context, R.raw.sixteen, 1)); // 16
        soundMap.put(ONE + 29, soundPool.load(context, R.raw.seventeen, 1)); // 17
        soundMap.put(ONE + 30, soundPool.load(context, R.raw.eighteen, 1)); // 18
        soundMap.put(ONE + 31, soundPool.load(context, R.raw.nineteen, 1)); // 19
        soundMap.put(ONE + 32, soundPool.load(context, R.raw.twenty, 1)); // 20
        // Keys 34 to 43 hold the clips that soundMapPlay uses for operators 1 to 10. Keys 24 to 33
        // above serve operators 11 to 20.
        soundMap.put(ONE + 33, soundPool.load(context, R.raw.yi, 1)); // 一
        soundMap.put(ONE + 34, soundPool.load(context, R.raw.er, 1)); // 二
        soundMap.put(ONE + 35, soundPool.load(context, R.raw.san, 1)); // 三
        soundMap.put(ONE + 36, soundPool.load(context, R.raw.si, 1)); // 四
        soundMap.put(ONE + 37, soundPool.load(context, R.raw.wu, 1)); // 五
        soundMap.put(ONE + 38, soundPool.load(context, R.raw.liu, 1)); // 六
        soundMap.put(ONE + 39, soundPool.load(context, R.raw.qi, 1)); // 七
        soundMap.put(ONE + 40, soundPool.load(context, R.raw.ba, 1)); // 八
        soundMap.put(ONE + 41, soundPool.load(context, R.raw.jiu, 1)); // 九
        soundMap.put(ONE + 42, soundPool.load(context, R.raw.then, 1));
        // Key 44 equals EMPLOYEE_NO, and keys 48 to 55 equal GUN_NO through XJL_COLLECT, so for
        // those codes soundMapPlay looks up the same number.
        soundMap.put(ONE + 43, soundPool.load(context, R.raw.employee_no, 1));
        // soundMapPlay has no case for keys 45 to 47. playDeliveryTypeOrder plays these three
        // resources through a MediaPlayer instead.
        soundMap.put(ONE + 44, soundPool.load(context, R.raw.takeout_order, 1)); // 外卖订单
        soundMap.put(ONE + 45, soundPool.load(context, R.raw.pick_up_order, 1)); // 自提订单
        soundMap.put(ONE + 46, soundPool.load(context, R.raw.delivery_order, 1)); // 配送中订单
        soundMap.put(ONE + 47, soundPool.load(context, R.raw.gun_no, 1)); // 枪号
        soundMap.put(ONE + 48, soundPool.load(context, R.raw.collection, 1)); // 收款成功
        soundMap.put(ONE + 49, soundPool.load(context, R.raw.receipts, 1)); // 收银单成功
        soundMap.put(ONE + 50, soundPool.load(context, R.raw.discount, 1)); // 已优惠
        soundMap.put(ONE + 51, soundPool.load(context, R.raw.number_gasoline, 1)); // 号汽油
        soundMap.put(ONE + 52, soundPool.load(context, R.raw.number_diesel_oil, 1)); // 号柴油
        soundMap.put(ONE + 53, soundPool.load(context, R.raw.lng, 1)); // LNG
        soundMap.put(ONE + 54, soundPool.load(context, R.raw.xjl_collect, 1)); // 用户扫码枪扫码付款成功
        return soundMap;
    }

    /**
     * 播报操作员
     */
    public static void playOperator(int operator) {
        // Speaks an operator number from 1 to 20, followed by the employee-number clip. Example:
        // operator 11 selects OPERATOR_CODE_ELEVEN (34), which soundMapPlay maps to key 24,
        // R.raw.eleven. After a 600 ms pause, code 44 plays.
        boolean isPlay;
        LogUtil.d("Operator:" + operator);
        switch (operator) {
            case 1:
                isPlay = soundMapPlay(OPERATOR_CODE_ONE);
                break;
            case 2:
                isPlay = soundMapPlay(OPERATOR_CODE_TWO);
                break;
            case 3:
                isPlay = soundMapPlay(OPERATOR_CODE_THREE);
                break;
            case 4:
                isPlay = soundMapPlay(OPERATOR_CODE_FOUR);
                break;
            case 5:
                isPlay = soundMapPlay(OPERATOR_CODE_FIVE);
                break;
            case 6:
                isPlay = soundMapPlay(OPERATOR_CODE_SIX);
                break;
            case 7:
                isPlay = soundMapPlay(OPERATOR_CODE_SEVEN);
                break;
            case 8:
                isPlay = soundMapPlay(OPERATOR_CODE_EIGHT);
                break;
            case 9:
                isPlay = soundMapPlay(OPERATOR_CODE_NINE);
                break;
            case 10:
                isPlay = soundMapPlay(OPERATOR_CODE_TEN);
                break;
            case 11:
                isPlay = soundMapPlay(OPERATOR_CODE_ELEVEN);
                break;
            case 12:
                isPlay = soundMapPlay(OPERATOR_CODE_TWELVE);
                break;
            case 13:
                isPlay = soundMapPlay(OPERATOR_CODE_THIRTEEN);
                break;
            case 14:
                isPlay = soundMapPlay(OPERATOR_CODE_FOURTEEN);
                break;
            case 15:
                isPlay = soundMapPlay(OPERATOR_CODE_FIFTEEN);
                break;
            case 16:
                isPlay = soundMapPlay(OPERATOR_CODE_SIXTEEN);
                break;
            case 17:
                isPlay = soundMapPlay(OPERATOR_CODE_SEVENTEEN);
                break;
            case 18:
                isPlay = soundMapPlay(OPERATOR_CODE_EIGHTEEN);
                break;
            case 19:
                isPlay = soundMapPlay(OPERATOR_CODE_NINETEEN);
                break;
            case 20:
                isPlay = soundMapPlay(OPERATOR_CODE_TWENTY);
                break;
            // Numbers outside 1 to 20, including 0 and negatives, play nothing here and skip the
            // pause. The employee-number clip still plays.
            default:
                isPlay = false;
                break;
        }
        // soundPool.play returns at once, so without this pause the number and the following clip
        // would overlap. The pause only follows a clip that started. The call after this block
        // uses ONE + 43, which is 44, the EMPLOYEE_NO code, and it runs whether or not the number
        // played.
        if (isPlay) {
            threadSleep(600);
        }
        //  再播报号
        soundMapPlay(ONE + 43);

    }

    /**
     * 播报枪号
     */
    public static void playGun(int gunNo) {
        // Speaks a pump number as the characters of the string returned by
        // LocalVoiceUitl.bigDecimal2chineseNum, then plays the gun-number clip.
        LogUtil.d("gunNo:" + gunNo);
        String gunNoStr = LocalVoiceUitl.bigDecimal2chineseNum(gunNo + "");
        // An empty conversion returns before any clip, including the gun-number clip.
        if (TextUtils.isEmpty(gunNoStr)) {
            return;
        }
        // Splitting on an empty pattern yields one string per character, so each numeral or unit
        // word is matched on its own. Characters not listed below are skipped with no sound and no
        // pause.
        String[] noSplit = gunNoStr.split("");
        if (noSplit != null && noSplit.length > 0) {
            // isPlay reflects only the last matched character, and it decides the final pause
            // below. For a string such as 十二, the loop plays TEN, waits 350 ms, plays TWO, waits
            // 350 ms, then waits another 350 ms before the gun-number clip.
            boolean isPlay = false;
            for (String s : noSplit) {
                if (s.equals("零")) {
                    isPlay = soundMapPlay(ZERO);
                    // A clip that fails to start ends the whole announcement, so the gun-number
                    // clip is not played either.
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("一")) {
                    isPlay = soundMapPlay(ONE);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("二")) {
                    isPlay = soundMapPlay(TWO);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("三")) {
                    isPlay = soundMapPlay(THREE);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("四")) {
                    isPlay = soundMapPlay(FOUR);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("五")) {
                    isPlay = soundMapPlay(FIVE);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("六")) {
                    isPlay = soundMapPlay(SEX);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("七")) {
                    isPlay = soundMapPlay(SEVEN);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("八")) {
                    isPlay = soundMapPlay(EIGHT);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("九")) {
                    isPlay = soundMapPlay(NINE);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("十")) {
                    isPlay = soundMapPlay(TEN);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("点")) {
                    isPlay = soundMapPlay(DIAN);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("百")) {
                    isPlay = soundMapPlay(HUNDRED);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("千")) {
                    isPlay = soundMapPlay(THOUSAND);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                } else if (s.equals("万")) {
                    isPlay = soundMapPlay(TEN_THOUSAND);
                    if (!isPlay) {
                        return;
                    }
                    threadSleep(350);
                }
            }
            // Adds a second 350 ms after the last matched character, giving 700 ms of silence
            // before the suffix.
            if (isPlay) {
                threadSleep(350);
            }
        }
        // ONE + 47 is 48, the GUN_NO code.
        soundMapPlay(ONE + 47);
    }

    // 方法：将整数拆解成单个数字的数组
    public static int[] splitIntoDigits(int number) {
        // 将整数转换为字符串，方便逐位处理
        String numStr = String.valueOf(number);
        // Makes one slot per character of the decimal text, so 305 gives [3, 0, 5] and 0 gives
        // [0]. For a negative number, the '-' character gets its own slot, and Integer.parseInt
        // throws NumberFormatException on it.
        int[] digits = new int[numStr.length()];
        // 遍历字符串的每一个字符
        for (int i = 0; i < numStr.length(); i++) {
            // 将字符转换为数字并存入数组
            digits[i] = Integer.parseInt(String.valueOf(numStr.charAt(i)));
        }
        return digits;
    }

    /**
     * 播报枪名
     * @param gunName 枪号名
     */
    public static void playGunName(String gunName) {
        // Speaks a fuel grade read from a pump name: the number before 号 followed by a gasoline or
        // diesel clip, or just the LNG clip. The checks run in order, so a name containing both 汽油
        // and 柴油 is treated as gasoline, and a name with none of the three plays nothing. Example:
        // 92号汽油 yields 92, calls playOilGunNo(92), then plays code 52.
        try {
            if (TextUtils.isEmpty(gunName)) {
                return;
            }
            if (gunName.contains("汽油")) {
                try {
                    // Takes everything before the first 号. If there is no 号, indexOf gives -1 and
                    // substring throws. The inner catch logs it, and the suffix clip still plays
                    // without a number.
                    String substring = gunName.substring(0, gunName.indexOf("号"));
                    // A name with a prefix, such as E92, fails isNumeric and is cut to its first
                    // run of digits, 92. An empty result throws NumberFormatException at parseInt.
                    // So does a value that isNumeric accepts but parseInt rejects, such as 9.5 or
                    // text containing %. Either way the exception goes to the same catch.
                    if (!isNumeric(substring)) {
                        substring = extractNumbers(substring);
                    }
                    int i = Integer.parseInt(substring);
                    playOilGunNo(i);
                } catch (Exception e) {
                    Log.e("TAG", "播报油枪异常!");
                }
                // This runs after the try, so the gasoline clip plays whether or not the number
                // was spoken. ONE + 51 is 52, the NUMBER_GASOLINE code.
                soundMapPlay(ONE + 51);
                return;
            }
            if (gunName.contains("柴油")) {
                try {
                    // Same parsing as the gasoline branch, with the same fallback when there is no
                    // 号 or no digits.
                    String substring = gunName.substring(0, gunName.indexOf("号"));
                    if (!isNumeric(substring)) {
                        substring = extractNumbers(substring);
                    }
                    int i = Integer.parseInt(substring);
                    playOilGunNo(i);
                } catch (Exception e) {
                    Log.e("TAG", "播报油枪异常!");
                }
                // ONE + 52 is 53, the NUMBER_DIESEL_OIL code, played after the number or after a
                // failed parse.
                soundMapPlay(ONE + 52);
                return;
            }
            if (gunName.contains("LNG")) {
                // LNG names get only the LNG clip (code 54); no number is parsed for them.
                soundMapPlay(ONE + 53);
            }
        } catch (Exception e) {
            // Catches failures from the name checks and the suffix plays and logs only the
            // exception message.
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * The pattern must match the whole string: optional digits, an optional dot, then at least one
     * digit. So 92, 0.5 and .5 pass, while 5. and the empty string fail. Any string containing %
     * is accepted before the pattern is tried. A null argument throws NullPointerException at
     * contains.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+"); //定义正则表达式
        // 检查字符串是否包含百分号
        if (str.contains("%")) {
            return true;
        }
        Matcher matcher = pattern.matcher(str);  //匹配
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first run of consecutive ASCII digits, or an empty string when there is none.
     * For example, A12B34 gives 12. Later digit runs are ignored.
     */
    public static String extractNumbers(String input) {
        List<String> numbers = new ArrayList<>();
        Pattern pattern = Pattern.compile("\\d+"); // 正则表达式，匹配一个或多个连续的数字
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * Speaks a number through its Chinese numeral string, like playGun, but adds no suffix clip
     * and no extra trailing pause, so the caller's fuel clip follows directly. Digits wait 250 ms,
     * while 十, 点, 百, 千 and 万 wait 350 ms. Example: a string such as 九十二 plays NINE, waits 250 ms,
     * TEN, waits 350 ms, TWO, waits 250 ms.
     */
    public static void playOilGunNo(int gunNo) {
        String gunNoStr = LocalVoiceUitl.bigDecimal2chineseNum(gunNo + "");
        LogUtil.d("gunNo:" + gunNoStr);
        if (TextUtils.isEmpty(gunNoStr)) {
            return;
        }
        String[] noSplit = gunNoStr.split("");
        //过滤该对象
        if (noSplit == null || noSplit.length <= 0) {
            return;
        }
        for (String s : noSplit) {
            if (s.equals("零")) {
                // A failed play ends the number early. playGunName still plays its fuel clip
                // afterwards.
                if (!soundMapPlay(ZERO))
                    return;
                threadSleep(250);
            } else if (s.equals("一")) {
                boolean isPlay = soundMapPlay(ONE);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("二")) {
                boolean isPlay = soundMapPlay(TWO);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("三")) {
                boolean isPlay = soundMapPlay(THREE);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("四")) {
                boolean isPlay = soundMapPlay(FOUR);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("五")) {
                boolean isPlay = soundMapPlay(FIVE);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("六")) {
                boolean isPlay = soundMapPlay(SEX);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("七")) {
                boolean isPlay = soundMapPlay(SEVEN);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("八")) {
                boolean isPlay = soundMapPlay(EIGHT);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("九")) {
                boolean isPlay = soundMapPlay(NINE);
                if (!isPlay) {
                    return;
                }
                threadSleep(250);
            } else if (s.equals("十")) {
                // The unit words and 点 get a longer 350 ms pause than the 250 ms used for digits
                // in this method.
                boolean isPlay = soundMapPlay(TEN);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("点")) {
                boolean isPlay = soundMapPlay(DIAN);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("百")) {
                boolean isPlay = soundMapPlay(HUNDRED);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("千")) {
                boolean isPlay = soundMapPlay(THOUSAND);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("万")) {
                boolean isPlay = soundMapPlay(TEN_THOUSAND);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            }
        }
    }

    /**
     * 播报收款成功
     */
    public static void playCollection() {
        // ONE + 48 is 49, the COLLECTION code. The result is ignored and no pause follows.
        soundMapPlay(ONE + 48);
    }

    /**
     * 播报收银单成功
     */
    public static void playReceipts() {
        // ONE + 49 is 50, the RECEIPTS code. The result is ignored and no pause follows.
        soundMapPlay(ONE + 49);
    }

    /**
     * 播报完支付方式
     */
    public static void playPayType(int payType) {
        // Only types 0 to 5 and 8 have clips. Types 6, 7 and any other value play nothing and skip
        // the pause. The 250 ms pause after a started clip leaves room before whatever the caller
        // plays next.
        boolean isPlay;
        LogUtil.d("payType:" + payType);
        switch (payType) {
            case 0:// 微信
                isPlay = soundMapPlay(WEIXIN_PAY);
                break;
            case 1:// 支付宝
                isPlay = soundMapPlay(ALI_PAY);
                break;
            case 2:// 会员
                isPlay = soundMapPlay(MEMBER_PAY);
                break;
            case 3:// 银行卡
                isPlay = soundMapPlay(BANK_PAY);
                break;
            case 4:// 现金
                isPlay = soundMapPlay(CRASH_PAY);
                break;
            case 5:
                isPlay = soundMapPlay(YUNSHANFU_PAY);
                break;
            case 8:// 用户扫码枪扫码付款
                isPlay = soundMapPlay(XJL_COLLECT);
                break;
            default:
                isPlay = false;
                break;
        }
        if (isPlay) {
            threadSleep(250);
        }
    }

    /**
     * 播报已优惠
     */
    public static void playDiscount() {
        // ONE + 50 is 51, the DISCOUNT code. The result is ignored and no pause follows.
        soundMapPlay(ONE + 50);
    }

    /**
     * 播放一份xxx单成功
     * @param deliveryTypeOrder 1自提单 2外卖单 3配送中单
     */
    public static void playDeliveryTypeOrder(int deliveryTypeOrder) {
        // Plays one order-type clip with a new MediaPlayer instead of the pool, so the call
        // returns at once and the sound plays while the caller continues. The value must be 1, 2
        // or 3. Any other value leaves afd null, and the resulting NullPointerException is not an
        // IOException, so it propagates out of this method. context must already have been set by
        // init.
        MediaPlayer deliveryPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = null;
            switch (deliveryTypeOrder) {
                case 1:
                    afd = context.getResources().openRawResourceFd(R.raw.pick_up_order);
                    break;
                case 2:
                    afd = context.getResources().openRawResourceFd(R.raw.takeout_order);
                    break;
                case 3:
                    afd = context.getResources().openRawResourceFd(R.raw.delivery_order);
                    break;
            }
            // Each call creates its own player, so it is released once playback completes.
            deliveryPlayer.setOnCompletionListener((onCompletionListener) -> {
                if (onCompletionListener != null) {
                    onCompletionListener.release();
                }
            });
            deliveryPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            // MediaPlayer no longer needs the caller's descriptor once setDataSource returns, so
            // closing it here does not stop playback.
            afd.close();
            // prepareAsync returns immediately and start runs in the prepared callback. The
            // listener must therefore be set before prepareAsync is called.
            deliveryPlayer.setOnPreparedListener((onPrepared) -> deliveryPlayer.start());
            deliveryPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播报金额
     */
    public static void playMoney(String money) {
        // Speaks an amount string as its Chinese numeral characters followed by 元. A null or empty
        // amount returns silently. Example: a string such as 十二点五 plays TEN, TWO, DIAN and FIVE
        // with pauses of 350, 350, 400 and 350 ms, then waits 250 ms more and plays YUAN, for 1700
        // ms of waiting before 元.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        String moneyStr = LocalVoiceUitl.bigDecimal2chineseNum(money);
        LogUtil.d("money:" + moneyStr);
        if (TextUtils.isEmpty(moneyStr)) {
            return;
        }
        String[] moneySplit = moneyStr.split("");
        //过滤该对象
        if (moneySplit == null || moneySplit.length <= 0) {
            return;
        }
        boolean isPlay = false;
        // Only the fifteen characters handled below produce sound. Others, such as separators, are
        // skipped with no pause.
        for (String s : moneySplit) {
            if (s.equals("零")) {
                isPlay = soundMapPlay(ZERO);
                // A clip that fails to start ends the announcement, so 元 is not played.
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("一")) {
                isPlay = soundMapPlay(ONE);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("二")) {
                isPlay = soundMapPlay(TWO);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("三")) {
                isPlay = soundMapPlay(THREE);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("四")) {
                isPlay = soundMapPlay(FOUR);
                if (!isPlay) {
                    return;
                }
                // 四 waits 450 ms, longer than the 350 ms used for the other digits.
                threadSleep(450);
            } else if (s.equals("五")) {
                isPlay = soundMapPlay(FIVE);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("六")) {
                isPlay = soundMapPlay(SEX);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("七")) {
                isPlay = soundMapPlay(SEVEN);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("八")) {
                isPlay = soundMapPlay(EIGHT);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("九")) {
                isPlay = soundMapPlay(NINE);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("十")) {
                isPlay = soundMapPlay(TEN);
                if (!isPlay) {
                    return;
                }
                threadSleep(350);
            } else if (s.equals("点")) {
                isPlay = soundMapPlay(DIAN);
                if (!isPlay) {
                    return;
                }
                // 点 and the unit words 百, 千 and 万 wait 400 ms.
                threadSleep(400);
            } else if (s.equals("百")) {
                isPlay = soundMapPlay(HUNDRED);
                if (!isPlay) {
                    return;
                }
                threadSleep(400);
            } else if (s.equals("千")) {
                isPlay = soundMapPlay(THOUSAND);
                if (!isPlay) {
                    return;
                }
                threadSleep(400);
            } else if (s.equals("万")) {
                isPlay = soundMapPlay(TEN_THOUSAND);
                if (!isPlay) {
                    return;
                }
                threadSleep(400);
            }
        }
        // 元 plays even when no character matched. The extra 250 ms only follows a matched clip
        // that started.
        if (isPlay) {
            threadSleep(250);
        }
        soundMapPlay(YUAN);
    }

    /**
     * Blocks the calling thread, and every pause between clips goes through here. If the thread is
     * interrupted, the pause ends early, the stack trace is printed and the sequence carries on.
     * Thread.sleep clears the interrupt status when it throws, so later pauses still wait in full.
     */
    private static void threadSleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates a public code to a map key and starts that clip at full volume on both channels,
     * priority 1, no loop and normal rate. It reports whether a stream started. SoundPool.play
     * returns a stream ID of 0 on failure, so false means nothing played. Codes with no case (45
     * to 47, negatives and anything above 55) and keys absent from the map leave play at 0 and
     * return false.
     */
    public static boolean soundMapPlay(int key) {
        // Rebuilds after release using the last stored context. If init was never called, context
        // is null: the pool gets built but the map stays empty, so this call returns false.
        if (soundPool == null || soundMap == null) {
            init(context);
        }
        int play = 0;
        // Codes 0 to 23, 44 and 48 to 55 read the map key with the same number.
        switch (key) {
            case ZERO:
                // Checking for null first means an absent key leaves play at 0, instead of
                // throwing when a null Integer is unboxed for play.
                if (soundMap.get(ZERO) != null) {
                    play = soundPool.play(soundMap.get(ZERO), 1, 1, 1, 0, 1);
                }
                break;
            case ONE:
                if (soundMap.get(ONE) != null) {
                    play = soundPool.play(soundMap.get(ONE), 1, 1, 1, 0, 1);
                }
                break;
            case TWO:
                if (soundMap.get(TWO) != null) {
                    play = soundPool.play(soundMap.get(TWO), 1, 1, 1, 0, 1);
                }
                break;
            case THREE:
                if (soundMap.get(THREE) != null) {
                    play = soundPool.play(soundMap.get(THREE), 1, 1, 1, 0, 1);
                }
                break;
            case FOUR:
                if (soundMap.get(FOUR) != null) {
                    play = soundPool.play(soundMap.get(FOUR), 1, 1, 1, 0, 1);
                }
                break;
            case FIVE:
                if (soundMap.get(FIVE) != null) {
                    play = soundPool.play(soundMap.get(FIVE), 1, 1, 1, 0, 1);
                }
                break;
            case SEX:
                if (soundMap.get(SEX) != null) {
                    play = soundPool.play(soundMap.get(SEX), 1, 1, 1, 0, 1);
                }
                break;
            case SEVEN:
                if (soundMap.get(SEVEN) != null) {
                    play = soundPool.play(soundMap.get(SEVEN), 1, 1, 1, 0, 1);
                }
                break;
            case EIGHT:
                if (soundMap.get(EIGHT) != null) {
                    play = soundPool.play(soundMap.get(EIGHT), 1, 1, 1, 0, 1);
                }
                break;
            case NINE:
                if (soundMap.get(NINE) != null) {
                    play = soundPool.play(soundMap.get(NINE), 1, 1, 1, 0, 1);
                }
                break;
            case TEN:
                if (soundMap.get(TEN) != null) {
                    play = soundPool.play(soundMap.get(TEN), 1, 1, 1, 0, 1);
                }
                break;
            case HUNDRED:
                if (soundMap.get(HUNDRED) != null) {
                    play = soundPool.play(soundMap.get(HUNDRED), 1, 1, 1, 0, 1);
                }
                break;
            case THOUSAND:
                if (soundMap.get(THOUSAND) != null) {
                    play = soundPool.play(soundMap.get(THOUSAND), 1, 1, 1, 0, 1);
                }
                break;
            case TEN_THOUSAND:
                if (soundMap.get(TEN_THOUSAND) != null) {
                    play = soundPool.play(soundMap.get(TEN_THOUSAND), 1, 1, 1, 0, 1);
                }
                break;
            case DIAN:
                if (soundMap.get(DIAN) != null) {
                    play = soundPool.play(soundMap.get(DIAN), 1, 1, 1, 0, 1);
                }
                break;
            case YUAN:
                if (soundMap.get(YUAN) != null) {
                    play = soundPool.play(soundMap.get(YUAN), 1, 1, 1, 0, 1);
                }
                break;
            case ALI_PAY:
                if (soundMap.get(ALI_PAY) != null) {
                    play = soundPool.play(soundMap.get(ALI_PAY), 1, 1, 1, 0, 1);
                }
                break;
            case WEIXIN_PAY:
                if (soundMap.get(WEIXIN_PAY) != null) {
                    play = soundPool.play(soundMap.get(WEIXIN_PAY), 1, 1, 1, 0, 1);
                }
                break;
            case MEMBER_PAY:
                if (soundMap.get(MEMBER_PAY) != null) {
                    play = soundPool.play(soundMap.get(MEMBER_PAY), 1, 1, 1, 0, 1);
                }
                break;
            case CRASH_PAY:
                if (soundMap.get(CRASH_PAY) != null) {
                    play = soundPool.play(soundMap.get(CRASH_PAY), 1, 1, 1, 0, 1);
                }
                break;
            case BANK_PAY:
                if (soundMap.get(BANK_PAY) != null) {
                    play = soundPool.play(soundMap.get(BANK_PAY), 1, 1, 1, 0, 1);
                }
                break;
            case YUNSHANFU_PAY:
                if (soundMap.get(YUNSHANFU_PAY) != null) {
                    play = soundPool.play(soundMap.get(YUNSHANFU_PAY), 1, 1, 1, 0, 1);
                }
                break;
            case PAY_CANCEL:
                if (soundMap.get(PAY_CANCEL) != null) {
                    play = soundPool.play(soundMap.get(PAY_CANCEL), 1, 1, 1, 0, 1);
                }
                break;
            case WIPEOUT_SUCCESS:
                if (soundMap.get(WIPEOUT_SUCCESS) != null) {
                    play = soundPool.play(soundMap.get(WIPEOUT_SUCCESS), 1, 1, 1, 0, 1);
                }
                break;
            // Operator codes are translated. OPERATOR_CODE_ONE (24) through OPERATOR_CODE_TEN (33)
            // read keys 34 to 43, and OPERATOR_CODE_ELEVEN (34) through OPERATOR_CODE_TWENTY (43)
            // read keys 24 to 33.
            case OPERATOR_CODE_ONE:
                if (soundMap.get(ONE + 33) != null) {
                    play = soundPool.play(soundMap.get(ONE + 33), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_TWO:
                if (soundMap.get(ONE + 34) != null) {
                    play = soundPool.play(soundMap.get(ONE + 34), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_THREE:
                if (soundMap.get(ONE + 35) != null) {
                    play = soundPool.play(soundMap.get(ONE + 35), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_FOUR:
                if (soundMap.get(ONE + 36) != null) {
                    play = soundPool.play(soundMap.get(ONE + 36), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_FIVE:
                if (soundMap.get(ONE + 37) != null) {
                    play = soundPool.play(soundMap.get(ONE + 37), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_SIX:
                if (soundMap.get(ONE + 38) != null) {
                    play = soundPool.play(soundMap.get(ONE + 38), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_SEVEN:
                if (soundMap.get(ONE + 39) != null) {
                    play = soundPool.play(soundMap.get(ONE + 39), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_EIGHT:
                if (soundMap.get(ONE + 40) != null) {
                    play = soundPool.play(soundMap.get(ONE + 40), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_NINE:
                if (soundMap.get(ONE + 41) != null) {
                    play = soundPool.play(soundMap.get(ONE + 41), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_TEN:
                if (soundMap.get(ONE + 42) != null) {
                    play = soundPool.play(soundMap.get(ONE + 42), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_ELEVEN:
                if (soundMap.get(ONE + 23) != null) {
                    play = soundPool.play(soundMap.get(ONE + 23), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_TWELVE:
                if (soundMap.get(ONE + 24) != null) {
                    play = soundPool.play(soundMap.get(ONE + 24), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_THIRTEEN:
                if (soundMap.get(ONE + 25) != null) {
                    play = soundPool.play(soundMap.get(ONE + 25), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_FOURTEEN:
                if (soundMap.get(ONE + 26) != null) {
                    play = soundPool.play(soundMap.get(ONE + 26), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_FIFTEEN:
                if (soundMap.get(ONE + 27) != null) {
                    play = soundPool.play(soundMap.get(ONE + 27), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_SIXTEEN:
                if (soundMap.get(ONE + 28) != null) {
                    play = soundPool.play(soundMap.get(ONE + 28), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_SEVENTEEN:
                if (soundMap.get(ONE + 29) != null) {
                    play = soundPool.play(soundMap.get(ONE + 29), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_EIGHTEEN:
                if (soundMap.get(ONE + 30) != null) {
                    play = soundPool.play(soundMap.get(ONE + 30), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_NINETEEN:
                if (soundMap.get(ONE + 31) != null) {
                    play = soundPool.play(soundMap.get(ONE + 31), 1, 1, 1, 0, 1);
                }
                break;
            case OPERATOR_CODE_TWENTY:
                if (soundMap.get(ONE + 32) != null) {
                    play = soundPool.play(soundMap.get(ONE + 32), 1, 1, 1, 0, 1);
                }
                break;
            case EMPLOYEE_NO:
                if (soundMap.get(ONE + 43) != null) {
                    play = soundPool.play(soundMap.get(ONE + 43), 1, 1, 1, 0, 1);
                }
                break;
            case GUN_NO:
                if (soundMap.get(ONE + 47) != null) {
                    play = soundPool.play(soundMap.get(ONE + 47), 1, 1, 1, 0, 1);
                }
                break;
            case COLLECTION:
                if (soundMap.get(ONE + 48) != null) {
                    play = soundPool.play(soundMap.get(ONE + 48), 1, 1, 1, 0, 1);
                }
                break;
            case RECEIPTS:
                if (soundMap.get(ONE + 49) != null) {
                    play = soundPool.play(soundMap.get(ONE + 49), 1, 1, 1, 0, 1);
                }
                break;
            case DISCOUNT:
                if (soundMap.get(ONE + 50) != null) {
                    play = soundPool.play(soundMap.get(ONE + 50), 1, 1, 1, 0, 1);
                }
                break;
            case NUMBER_GASOLINE:
                if (soundMap.get(ONE + 51) != null) {
                    play = soundPool.play(soundMap.get(ONE + 51), 1, 1, 1, 0, 1);
                }
                break;
            case NUMBER_DIESEL_OIL:
                if (soundMap.get(ONE + 52) != null) {
                    play = soundPool.play(soundMap.get(ONE + 52), 1, 1, 1, 0, 1);
                }
                break;
            case LNG:
                if (soundMap.get(ONE + 53) != null) {
                    play = soundPool.play(soundMap.get(ONE + 53), 1, 1, 1, 0, 1);
                }
                break;
            case XJL_COLLECT:
                if (soundMap.get(ONE + 54) != null) {
                    play = soundPool.play(soundMap.get(ONE + 54), 1, 1, 1, 0, 1);
                }
                break;
        }
        if (play == 0) {
            return false;
        }
        return true;
    }

    /**
     * 获取音频资源的时长
     * @param context 当前的环境
     * @param resourceId 资源id
     * @return 返回时长/毫秒
     */
    private int getMp3Duration(Context context, int resourceId) {
        // Reads a raw resource's length in milliseconds. It builds an android.resource URI from
        // the package name and the resource id, then prepares a MediaPlayer synchronously on it.
        // prepare blocks until the file is parsed. An IOException yields 0.
        try {
            // 构建资源的Uri
            Uri uri = Uri.parse("android.resource://" + context.getPackageName()  + "/" + resourceId);
            // 创建并配置MediaPlayer
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            // 获取时长
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0; // 如果失败，返回0作为默认值
    }

    /**
     * 释放资源
     */
    public static void release() {
        // Frees the pool's clips and nulls the field. The next soundMapPlay then calls init, which
        // rebuilds the pool and reloads the map whenever the pool is null, replacing the old sound
        // IDs. The stored context is kept.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Public codes passed to soundMapPlay. Codes 0 to 23 also serve as map keys in getSoundMap.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SEX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;//十
    public static final int HUNDRED = 11; //百
    public static final int THOUSAND = 12; //千
    public static final int TEN_THOUSAND = 13; //万
    public static final int DIAN = 14; //点
    public static final int YUAN = 15; //元
    public static final int ALI_PAY = 16; //支付宝支付
    public static final int WEIXIN_PAY = 17; //微信支付
    public static final int MEMBER_PAY = 18; //会员支付
    public static final int CRASH_PAY = 19; //现金支付
    public static final int BANK_PAY = 20; //银行支付
    public static final int YUNSHANFU_PAY = 21; // 云闪付支付
    public static final int PAY_CANCEL = 22; //支付取消交易
    public static final int WIPEOUT_SUCCESS = 23; //抹零成功
    //操作员播报
    public static final int OPERATOR_CODE_ONE = 24;
    /**
     * Operator codes run in sequence from 24 for operator 1 to 43 for operator 20, and
     * playOperator picks them by number.
     */
    public static final int OPERATOR_CODE_TWO = 25;
    public static final int OPERATOR_CODE_THREE = 26;
    public static final int OPERATOR_CODE_FOUR = 27;
    public static final int OPERATOR_CODE_FIVE = 28;
    public static final int OPERATOR_CODE_SIX = 29;
    public static final int OPERATOR_CODE_SEVEN = 30;
    public static final int OPERATOR_CODE_EIGHT = 31;
    public static final int OPERATOR_CODE_NINE = 32;
    public static final int OPERATOR_CODE_TEN = 33;
    public static final int OPERATOR_CODE_ELEVEN = 34;
    public static final int OPERATOR_CODE_TWELVE = 35;
    public static final int OPERATOR_CODE_THIRTEEN = 36;
    public static final int OPERATOR_CODE_FOURTEEN = 37;
    public static final int OPERATOR_CODE_FIFTEEN = 38;
    public static final int OPERATOR_CODE_SIXTEEN = 39;
    public static final int OPERATOR_CODE_SEVENTEEN = 40;
    public static final int OPERATOR_CODE_EIGHTEEN = 41;
    public static final int OPERATOR_CODE_NINETEEN = 42;
    public static final int OPERATOR_CODE_TWENTY = 43;
    /**
     * EMPLOYEE_NO is 44, and the next code, GUN_NO, is 48. Numbers 45 to 47 have no code.
     */
    public static final int EMPLOYEE_NO = 44;
    public static final int GUN_NO = 48;
    public static final int COLLECTION = 49;
    public static final int RECEIPTS = 50;
    public static final int DISCOUNT = 51;  // 已优惠
    public static final int NUMBER_GASOLINE = 52; //号汽油
    public static final int NUMBER_DIESEL_OIL = 53; //号柴油
    public static final int LNG = 54; //LNG能源
    /**
     * The highest code. XJL_COLLECT and its map key are both 55.
     */
    public static final int XJL_COLLECT = 55; // 扫码完成支付

}
