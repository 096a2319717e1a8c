/*
 * Reply whose activity list is reachable only through the public field.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * Locked recharge activities.
 */
public class RechargeLockEntity extends BaseInfo {
    public List<RechargeLockInfo> activityList;
}
