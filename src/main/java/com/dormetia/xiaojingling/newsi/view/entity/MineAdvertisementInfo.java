/*
 * Holds one advertisement entry: an image address to show and an address to open from it, both
 * plain String fields with a getter and setter each.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

public class MineAdvertisementInfo extends BaseInfo {

    private String appImgUrl;

    private String jumpUrl;

    public String getAppImgUrl() {
        return appImgUrl;
    }

    public void setAppImgUrl(String appImgUrl) {
        this.appImgUrl = appImgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
