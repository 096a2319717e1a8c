/*
 * Menu item with a name and checked and unchecked icon ids.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class MenuEntity {
    public String name;
    public int checkIconId;
    public int unCheckIconId;
    /**
     * 类型
     * 0  打开页面
     */
    public int menuTye;

    /**
     * Leaves menuTye at its default 0.
     */
    public MenuEntity(String name, int checkIconId, int unCheckIconId) {
        this.name = name;
        this.checkIconId = checkIconId;
        this.unCheckIconId = unCheckIconId;
    }
}
