/*
 * Converts sp to pixels with the display's font scale, rounding to nearest: 13 sp at scale 1.5
 * gives 19.5 + 0.5, so 20.
 */
package com.evtevex.utils;

import android.content.Context;
import android.util.TypedValue;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
