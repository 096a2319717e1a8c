/*
 * Holds three int ids, for name, content and icon, with no constructor logic.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class ServiceCenteEntity {
    public int  nameId;
    public int contentId;
    public int iconId;
}
