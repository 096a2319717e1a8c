package com.dormetia.xiaojingling.newsi.utils;

/**
 * Guards against double taps.
 */
public class ViewClickUtil {

    private static final long INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastViewId;

    /** True when the same view was clicked less than a second ago. */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
