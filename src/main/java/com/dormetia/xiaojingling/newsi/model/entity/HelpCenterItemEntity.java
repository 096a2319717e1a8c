/*
 * Help-centre item with name, description, url and icon id.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class HelpCenterItemEntity {
    public String name;

    public String decribe;
    public String url;
    public int iconId;

    /**
     * Fills all four public fields in one call; the argument order is name, description, icon and
     * url, which differs from the field order.
     */
    public static HelpCenterItemEntity create(String name, String decribe, int iconId, String url) {
        HelpCenterItemEntity entity = new HelpCenterItemEntity();
        entity.name = name;
        entity.decribe = decribe;
        entity.iconId = iconId;
        entity.url = url;
        return entity;
    }
}
