/*
 * Ties a staff name and id to one fuel item; the only constructor sets all three public fields.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

public class OilStaff {
    public String staffName;
    public String staffId;
    public OilClassifyItem classifyItem;

    public OilStaff(String staffName, String staffId, OilClassifyItem classifyItem) {
        this.staffName = staffName;
        this.staffId = staffId;
        this.classifyItem = classifyItem;
    }
}
