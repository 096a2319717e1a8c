package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Advertising image of the large screen.
 */
public class LargeAdvertiseInfo extends BaseInfo {
    public String appImgUrl;

    public String getAppImgUrl() {
        return appImgUrl;
    }
}
