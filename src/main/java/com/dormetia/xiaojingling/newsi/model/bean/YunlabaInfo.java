/*
 * Adds only a public, mutable id String to whatever BaseInfo carries.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class YunlabaInfo extends BaseInfo {
    public String id;
}
