package com.dormetia.xiaojingling.newsi.utils;

/**
 * Actions of the app's own broadcasts.
 */
public class BroadcastAction {
    /** Asks the home screen to reload its data. */
    public static final String main_initData = "com.dormetia.xiaojingling.newsi.main_initData";
    /** Asks the order detail screens to close. */
    public static final String orderDetailed_exit = "com.dormetia.xiaojingling.newsi.orderDetailed_exit";
}
