package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Automatic pay channel setting of a gas station (type 0 off, 1 on).
 */
public class AutoChannelInfo extends BaseInfo {
    public int type;

    public int getType() {
        return type;
    }
}
