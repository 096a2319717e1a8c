/*
 * Two-decimal helpers: one formats a double as text and the other parses text into a rounded
 * double, each falling back to zero on failure.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumTool {

    public static String formatByTwo(double num) {
        try {
            DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
            // BigDecimal(double) keeps the exact binary value, so 2.675, which is stored just
            // below that, prints as 2.67.
            return df.format(new BigDecimal(num));
        } catch (Exception e) {
            return "0.00";
        }
    }
    public static double formatByTwo(String d)  {
        if (TextUtils.isEmpty(d))
            return 0d;

        try {
            // Text is parsed exactly and rounded half up, so "2.675" becomes 2.68.
            return  new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0d;
        }
    }
}
