/*
 * Carries a collection QR code on top of BaseInfo: the url to encode, the amount and its lifetime
 * in seconds.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

/**
 * A collection QR code: its url, amount and lifetime.
 */
public class CollectData extends BaseInfo {
    public String url;
    public String money;
    /**
     * Text with only a getter; nothing here parses it to a number.
     */
    public String expireSeconds;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExpireSeconds() {
        return expireSeconds;
    }
}
