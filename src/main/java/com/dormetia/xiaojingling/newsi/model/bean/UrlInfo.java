/*
 * Adds a single URL string to the fields inherited from BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class UrlInfo extends BaseInfo {
    public String url;
}
