package com.dormetia.xiaojingling.newsi.model.entity;

/**
 * An option (title and icon) of the home cards.
 */
public class HomeOptionsEntity {
    public String name;
    public int resId;

    public String getName() {
        return name;
    }
}
