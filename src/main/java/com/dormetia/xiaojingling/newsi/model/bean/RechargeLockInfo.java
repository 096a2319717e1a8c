/*
 * Serializable holder of an activity's id, name and suitShops text, all strings without setters,
 * so values come only from decoding or direct field writes.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

/**
 * One locked recharge activity.
 */
public class RechargeLockInfo implements Serializable {
    public String id;
    public String activityName;
    public String suitShops;

    public String getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getSuitShops() {
        return suitShops;
    }
}
