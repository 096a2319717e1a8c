/*
 * Plain data holder for one printer's name, address, department and owning operator, with public
 * fields, getter and setter pairs, and isStartUsing to read its status as yes or no.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import java.io.Serializable;

/**
 * A network printer of an operator (table "printer_tb"); status 1 means in use.
 */
public class LocalPrinter implements Serializable {
    /**
     * Boxed, so it can be null, unlike the int and long fields below, which default to 0.
     */
    public Long id;
    public String printerName;
    public String departmentNo;
    public String departmentName;
    public String operatorNo;
    public String operatorName;
    public String ip;
    public int format;
    /**
     * printCount is boxed and may be null, unlike format; unboxing it straight into an int throws
     * NullPointerException when it is unset.
     */
    public Integer printCount;
    public int status;
    /**
     * gmtCreated and gmtModify are plain longs set by the caller; nothing in this class updates
     * them when other fields change.
     */
    public long gmtCreated;
    public long gmtModify;

    /**
     * Arguments come in field order; swapping two of the six String parameters still compiles and
     * stores the values in the wrong fields.
     */
    public LocalPrinter(Long id, String printerName, String departmentNo, String departmentName, String operatorNo, String operatorName, String ip, int format, Integer printCount, int status, long gmtCreated, long gmtModify) {
        this.id = id;
        this.printerName = printerName;
        this.departmentNo = departmentNo;
        this.departmentName = departmentName;
        this.operatorNo = operatorNo;
        this.operatorName = operatorName;
        this.ip = ip;
        this.format = format;
        this.printCount = printCount;
        this.status = status;
        this.gmtCreated = gmtCreated;
        this.gmtModify = gmtModify;
    }

    public LocalPrinter() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public Integer getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public long getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    /**
     * Only status 1 counts; any other value, such as 0 or 2, gives false.
     * NotificationSettingEntity.isStartUsing instead treats every non-zero status as enabled.
     */
    public boolean isStartUsing() {
        return status == 1;
    }
}
