/*
 * Order type with a name and an icon id; isChecked starts false because the constructor never sets
 * it.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class OrderTypeEntity  {
    public String name;
    public int iconId;
    public boolean isChecked;
    public OrderTypeEntity(String name,int iconId) {
        this.name = name;
        this.iconId = iconId;
    }
}
