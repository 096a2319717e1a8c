package com.dormetia.xiaojingling.newsi.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in BigDecimal. Operands may be numbers or numeric strings (null or "" is 0);
 * results are rounded half-up to the given number of decimals.
 */
public class BigDecimalUtils {

    private static BigDecimal of(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        String text = value.toString().trim();
        return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private static String text(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    public static String add(Object v1, Object v2, int scale) {
        return text(of(v1).add(of(v2)), scale);
    }

    public static double addToDouble(Object v1, Object v2, int scale) {
        return Double.parseDouble(add(v1, v2, scale));
    }

    public static String subtract(Object v1, Object v2, int scale) {
        return text(of(v1).subtract(of(v2)), scale);
    }

    public static double subtractDouble(Object v1, Object v2, int scale) {
        return Double.parseDouble(subtract(v1, v2, scale));
    }

    public static String multiply(Object v1, Object v2, int scale) {
        return text(of(v1).multiply(of(v2)), scale);
    }

    /** The exact product, without trailing zeros. */
    public static String multiply(Object v1, Object v2) {
        return text(of(v1).multiply(of(v2)));
    }

    public static String multiplyString(Object v1, Object v2, int scale) {
        return multiply(v1, v2, scale);
    }

    public static String multiplyString(Object v1, Object v2) {
        return multiply(v1, v2);
    }

    /** v1 / v2; a zero divisor gives 0. */
    public static String divide(Object v1, Object v2, int scale) {
        BigDecimal divisor = of(v2);
        if (divisor.signum() == 0) {
            return text(BigDecimal.ZERO, scale);
        }
        return of(v1).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }
}
