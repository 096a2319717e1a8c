/*
 * Pairs an oil gun's display name with its number through plain getters and setters, with no
 * validation; both stay null until set.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public   class OilGunEntity {

    private String oilGunName;
    private String oilGunNo;

    public String getOilGunName() {
        return oilGunName;
    }

    public void setOilGunName(String oilGunName) {
        this.oilGunName = oilGunName;
    }

    public String getOilGunNo() {
        return oilGunNo;
    }

    public void setOilGunNo(String oilGunNo) {
        this.oilGunNo = oilGunNo;
    }
}
