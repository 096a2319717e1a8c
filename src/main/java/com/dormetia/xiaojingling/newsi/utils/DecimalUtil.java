package com.dormetia.xiaojingling.newsi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Cuts amounts down for wiping off small change (no rounding up).
 */
public class DecimalUtil {

    /** Drops everything after the yuan: 12.37 gives 12.0. */
    public static double keepDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.DOWN).doubleValue();
    }

    /** Drops the cents: 12.37 gives 12.3. */
    public static double keepOneDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).doubleValue();
    }
}
