/*
 * Groups fuel items under one fuel type. oilsType and oilsTypeName label the group, and
 * oilItemList holds its OilClassifyItem entries. All three are read and written through plain
 * getters and setters.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

import java.util.List;

public class OilClassify {
    public String oilsType;        //汽油
    public String oilsTypeName;    //92# 等
    public List<OilClassifyItem> oilItemList;

    public String getOilsType() {
        return oilsType;
    }

    public void setOilsType(String oilsType) {
        this.oilsType = oilsType;
    }

    public List<OilClassifyItem> getOilItemList() {
        return oilItemList;
    }

    public void setOilItemList(List<OilClassifyItem> oilItemList) {
        this.oilItemList = oilItemList;
    }

    public String getOilsTypeName() {
        return oilsTypeName;
    }

    public void setOilsTypeName(String oilsTypeName) {
        this.oilsTypeName = oilsTypeName;
    }
}
