/*
 * Version-check response with download URL, latest version, and forceUpdate kept as a String.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class AppVersionInfo extends BaseInfo {


    public String downloadUrl;
    public String forceUpdate;

    public String latestVersion ;

}
