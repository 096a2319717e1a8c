/*
 * Describes one fuel grade as a Serializable record: its type, info code, unit, price and original
 * price, plus the assigned guns and employees held as plain strings. isSelect holds selection
 * state next to the data and is serialized with it. It has no getter or setter, so callers use the
 * public field directly. OilGun and OilStaff each hold a reference to an instance of this class,
 * and OilGun reads getOilsInfoCode to build its label.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

import java.io.Serializable;

public class OilClassifyItem implements Serializable {
    public int id;
    public String oilsType;        //汽油
    public String oilsInfoCode;    //92#
    public String oilsUnit;
    public String oilsInfo;
    /**
     * Price is held as text, as is originalPrice, so this class applies no rounding or number
     * format.
     */
    public String price;           //金额
    public String employeeIds;
    public String oilGuns;        //油枪
    public String employeeName;
    public String originalPrice;
    public String naturalType;

    // 是否选中
    public boolean isSelect = false;

    public OilClassifyItem() {
    }

    /**
     * These convenience constructors set only the id, or the id and the type. Every other field
     * stays null and isSelect stays false.
     */
    public OilClassifyItem(int id) {
        this.id = id;
    }

    public OilClassifyItem(int id, String oilsType) {
        this.id = id;
        this.oilsType = oilsType;
    }

    public String getOilsUnit() {
        return oilsUnit;
    }

    public void setOilsUnit(String oilsUnit) {
        this.oilsUnit = oilsUnit;
    }

    public String getEmployeeIds() {
        return employeeIds;
    }

    public void setEmployeeIds(String employeeIds) {
        this.employeeIds = employeeIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOilsType() {
        return oilsType;
    }

    public void setOilsType(String oilsType) {
        this.oilsType = oilsType;
    }

    public String getOilsInfoCode() {
        return oilsInfoCode;
    }

    public void setOilsInfoCode(String oilsInfoCode) {
        this.oilsInfoCode = oilsInfoCode;
    }

    public String getOilsInfo() {
        return oilsInfo;
    }

    public void setOilsInfo(String oilsInfo) {
        this.oilsInfo = oilsInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOilGuns() {
        return oilGuns;
    }

    public void setOilGuns(String oilGuns) {
        this.oilGuns = oilGuns;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
