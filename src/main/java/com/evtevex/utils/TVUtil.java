/*
 * Puts one drawable on the left, top or right of a TextView. Each public overload passes a side
 * and a size to set, where -1 means the drawable's intrinsic width or height, so one size gives a
 * square and two give a rectangle.
 */
package com.evtevex.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets one compound drawable of a TextView, at its own size or a given one.
 */
public final class TVUtil {

    private static final int LEFT = 0, TOP = 1, RIGHT = 2;

    private TVUtil() {
    }

    public static void drawableLeft(TextView tv, int resId) {
        set(tv, LEFT, resId, -1, -1);
    }

    public static void drawableLeft(TextView tv, int resId, int size) {
        set(tv, LEFT, resId, size, size);
    }

    public static void drawableTop(TextView tv, int resId) {
        set(tv, TOP, resId, -1, -1);
    }

    public static void drawableTop(TextView tv, int resId, int size) {
        set(tv, TOP, resId, size, size);
    }

    public static void drawableTop(TextView tv, int resId, int width, int height) {
        set(tv, TOP, resId, width, height);
    }

    public static void drawableRight(TextView tv, int resId) {
        set(tv, RIGHT, resId, -1, -1);
    }

    public static void drawableRight(TextView tv, int resId, int size) {
        set(tv, RIGHT, resId, size, size);
    }

    private static void set(TextView tv, int side, int resId, int width, int height) {
        // A resId of 0 gives no drawable, which clears every side of the view.
        Drawable d = resId == 0 ? null : ContextCompat.getDrawable(tv.getContext(), resId);
        if (d != null) {
            // setCompoundDrawables needs explicit bounds; drawableTop(tv, id, 40, 20) gives bounds
            // 0,0,40,20.
            d.setBounds(0, 0, width < 0 ? d.getIntrinsicWidth() : width, height < 0 ? d.getIntrinsicHeight() : height);
        }
        // All four sides are replaced: the chosen side gets d, and the others, bottom included,
        // are cleared.
        tv.setCompoundDrawables(side == LEFT ? d : null, side == TOP ? d : null, side == RIGHT ? d : null, null);
    }
}
