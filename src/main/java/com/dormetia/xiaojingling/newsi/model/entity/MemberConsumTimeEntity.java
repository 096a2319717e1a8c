/*
 * Named percentage; percent stays 0.0 until assigned, and the no-argument constructor leaves name
 * null.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class MemberConsumTimeEntity {
    public double percent;
    public String name;

    public MemberConsumTimeEntity() {
    }

    public MemberConsumTimeEntity(String name) {
        this.name = name;
    }
}
