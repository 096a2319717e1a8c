/*
 * Named value with a drawable id; name starts empty rather than null.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class PercentTypeEntity {
    public String name = "";
    public double value;
    public int drawableId;

    public PercentTypeEntity() {
    }

    public PercentTypeEntity(String name) {
        this.name = name;
    }
}
