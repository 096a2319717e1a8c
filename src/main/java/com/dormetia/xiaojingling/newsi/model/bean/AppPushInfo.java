/*
 * Push-permission response; isOpened reports whether the string status is "1".
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class AppPushInfo extends BaseInfo {


    /**
     * 1：推送可以；2：推送不可以
     */
    public String status;

    /**
     * The constant is compared first, so a null status returns false.
     */
    public boolean isOpened(){
        return  "1".equals(status) ;
    }
}
