/*
 * Parses the amount with BigDecimal, writes 负 for negatives, spells the integer part through
 * integerWords and reads each decimal digit singly after 点. integerWords splits the number into 亿,
 * 万 and unit groups, spells each group of up to four digits with section, and inserts 零 where
 * zeros sit between groups.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Turns an amount into the Chinese words that the recorded clips of SoundPlayerUtil speak:
 * "1205.50" gives "一千二百零五点五", "12" gives "十二".
 */
public class LocalVoiceUitl {

    private static final String[] NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNIT = {"", "十", "百", "千"};

    /** The amount in Chinese words, or "" when it is not a number. */
    public static String bigDecimal2chineseNum(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append("负");
            value = value.negate();
        }
        // stripTrailingZeros drops zeros after the point, so 12.50 speaks as 十二点五 and 12.00 as 十二;
        // toPlainString keeps 100 from becoming 1E+2.
        String plain = value.stripTrailingZeros().toPlainString();
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String words = integerWords(Long.parseLong(integer));
        // Amounts from 10 to 19 start with 十 alone: integerWords gives 一十二 for 12, which is
        // trimmed to 十二.
        if (words.startsWith("一十")) {
            words = words.substring(1);
        }
        sb.append(words);
        if (dot >= 0) {
            sb.append("点");
            for (char c : plain.substring(dot + 1).toCharArray()) {
                sb.append(NUM[c - '0']);
            }
        }
        return sb.toString();
    }

    private static String integerWords(long n) {
        if (n == 0) {
            return NUM[0];
        }
        long yi = n / 100000000L;
        int wan = (int) (n / 10000 % 10000);
        int ge = (int) (n % 10000);
        StringBuilder sb = new StringBuilder();
        if (yi > 0) {
            sb.append(integerWords(yi)).append("亿");
        }
        if (wan > 0) {
            // A 万 group below 1000 after a 亿 group needs a 零, so 100050000 gives 一亿零五万.
            if (yi > 0 && wan < 1000) {
                sb.append(NUM[0]);
            }
            sb.append(section(wan)).append("万");
        }
        if (ge > 0) {
            // A unit group below 1000, or one after an empty 万 group, needs a 零: 10005 gives 一万零五
            // and 100001000 gives 一亿零一千.
            if (sb.length() > 0 && (ge < 1000 || wan == 0)) {
                sb.append(NUM[0]);
            }
            sb.append(section(ge));
        }
        return sb.toString();
    }

    /** 1..9999 in words, with one 零 for each run of inner zeros. */
    private static String section(int s) {
        StringBuilder sb = new StringBuilder();
        boolean started = false;
        boolean zero = false;
        for (int i = 3, p = 1000; i >= 0; i--, p /= 10) {
            int d = s / p % 10;
            if (d == 0) {
                // Leading zeros set no flag, and trailing zeros never print, because 零 is only
                // written before a later nonzero digit: 1005 gives 一千零五, 1500 gives 一千五百.
                zero = started;
            } else {
                if (zero) {
                    sb.append(NUM[0]);
                }
                zero = false;
                started = true;
                sb.append(NUM[d]).append(UNIT[i]);
            }
        }
        return sb.toString();
    }
}
