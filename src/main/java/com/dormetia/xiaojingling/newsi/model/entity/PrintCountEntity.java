/*
 * Checked flag with a count and a name, all public and unset.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public class PrintCountEntity {
    public boolean isChecked;
    public int count;
    public String name;
}
