package com.evtevex.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for amounts, percents and masked numbers.
 */
public final class NumUtils {

    private NumUtils() {
    }

    /** Two decimals, half up, no grouping: 12.345 gives "12.35". */
    public static String formatByTwo(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A fraction as percent with two decimals: 0.375 gives "37.50%". */
    public static String formatPercent(double fraction) {
        return formatByTwo(fraction * 100) + "%";
    }

    /** "13812345678" gives "138****5678". */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Keeps the first and last four digits: "6225880112345678" gives "6225 **** **** 5678". */
    public static String hideCardNum(String cardNo) {
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /** Keeps only the last four digits: "6225880112345678" gives "**** **** **** 5678". */
    public static String hideFrontalCardNum(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}
