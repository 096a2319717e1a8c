/*
 * Holds one fuel grade's details together with its merchant and parent merchant codes, using
 * private fields reached only through getters and setters. It has the same fuel fields as
 * OilClassifyItem except unit, natural type and the selection flag, and adds superMerchantCode and
 * merchantCode. Unlike that class it is not Serializable and has only the default constructor.
 */
package com.dormetia.xiaojingling.newsi.model.bean.oil;

public class OilDetails {

    /**
     * id is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int id;
    private String superMerchantCode;
    private String merchantCode;
    private String oilsType;
    private String oilsInfoCode;
    private String oilsInfo;
    /**
     * Price and originalPrice are strings, so setting them does no rounding or numeric check.
     */
    private String price;
    /**
     * employeeIds and oilGuns are single strings; nothing here splits them into separate entries,
     * so callers must do any splitting themselves.
     */
    private String employeeIds;
    private String oilGuns;
    private String employeeName;
    private String originalPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuperMerchantCode() {
        return superMerchantCode;
    }

    public void setSuperMerchantCode(String superMerchantCode) {
        this.superMerchantCode = superMerchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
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

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getEmployeeIds() {
        return employeeIds;
    }

    public void setEmployeeIds(String employeeIds) {
        this.employeeIds = employeeIds;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getOilGuns() {
        return oilGuns;
    }

    public void setOilGuns(String oilGuns) {
        this.oilGuns = oilGuns;
    }
}
