/*
 * Immutable holder of the keep-alive notification's title, description, icon resource and tap
 * listener, all fixed at construction and read back through getters; nothing here checks them for
 * null or zero.
 */
package com.evtevex.process.config;

/**
 * What the keep-alive service's notification shows, and what a tap on it does.
 */
public class ForegroundNotification {

    private final String mTitle;
    private final String mDescription;
    /**
     * A drawable resource id; a zero value is passed through unchanged.
     */
    private final int mIconRes;
    private final ForegroundNotificationClickListener mClickListener;

    public ForegroundNotification(String title, String description, int iconRes, ForegroundNotificationClickListener clickListener) {
        mTitle = title;
        mDescription = description;
        mIconRes = iconRes;
        mClickListener = clickListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public ForegroundNotificationClickListener getForegroundNotificationClickListener() {
        return mClickListener;
    }
}
