package com.dormetia.xiaojingling.newsi.model.bean.oil;

/**
 * An oil of the oil club (code, name, type).
 */
public class OilClubItem {
    public String code;
    public String desc;
    public String type;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
