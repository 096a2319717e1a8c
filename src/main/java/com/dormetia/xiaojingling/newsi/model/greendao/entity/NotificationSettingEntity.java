/*
 * Holds one operator's notification settings as plain fields and turns the comma-separated fields
 * into arrays for callers. The context array comes back empty when unset. The three range arrays
 * come back null for an unset field or a sentinel, so callers must check for null before looping;
 * a non-null array lists the chosen ids as strings.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

/**
 * Notification settings of an operator (keyed by operatorNo). Ranges are comma separated ids; "-1" (and "-2" for employees) mean no list.
 */
public class NotificationSettingEntity {
    public String operatorNo;
    public String operatorName;
    /**
     * Read here only by getNofificationContextArray, which treats the value as a comma-separated
     * list.
     */
    public String nofificationContextJson;
    public String nofificationBroadcastTimbreJson;
    public String employeeRange;
    public String oilGunRange;
    public String codeOrderRange;
    /**
     * Boxed Booleans that may be null when unset; unboxing one in an if throws
     * NullPointerException, whereas Boolean.TRUE.equals(...) gives false.
     */
    public Boolean plugOrderIsOn;
    public Boolean storeQrIsOn;
    public String departmentNo;
    public String departmentName;
    public String local2onLinePattern;
    /**
     * status is a primitive int, so an object made with the empty constructor starts at 0 and
     * reads as not enabled.
     */
    public int status;

    public NotificationSettingEntity(String operatorNo, String operatorName, String nofificationContextJson, String nofificationBroadcastTimbreJson, String employeeRange, String oilGunRange, String codeOrderRange, Boolean plugOrderIsOn, Boolean storeQrIsOn, String departmentNo, String departmentName, String local2onLinePattern, int status) {
        this.operatorNo = operatorNo;
        this.operatorName = operatorName;
        this.nofificationContextJson = nofificationContextJson;
        this.nofificationBroadcastTimbreJson = nofificationBroadcastTimbreJson;
        this.employeeRange = employeeRange;
        this.oilGunRange = oilGunRange;
        this.codeOrderRange = codeOrderRange;
        this.plugOrderIsOn = plugOrderIsOn;
        this.storeQrIsOn = storeQrIsOn;
        this.departmentNo = departmentNo;
        this.departmentName = departmentName;
        this.local2onLinePattern = local2onLinePattern;
        this.status = status;
    }

    public NotificationSettingEntity() {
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

    public String getNofificationContextJson() {
        return nofificationContextJson;
    }

    public void setNofificationContextJson(String nofificationContextJson) {
        this.nofificationContextJson = nofificationContextJson;
    }

    public String getNofificationBroadcastTimbreJson() {
        return nofificationBroadcastTimbreJson;
    }

    public void setNofificationBroadcastTimbreJson(String nofificationBroadcastTimbreJson) {
        this.nofificationBroadcastTimbreJson = nofificationBroadcastTimbreJson;
    }

    public String getEmployeeRange() {
        return employeeRange;
    }

    public void setEmployeeRange(String employeeRange) {
        this.employeeRange = employeeRange;
    }

    public String getOilGunRange() {
        return oilGunRange;
    }

    public void setOilGunRange(String oilGunRange) {
        this.oilGunRange = oilGunRange;
    }

    public String getCodeOrderRange() {
        return codeOrderRange;
    }

    public void setCodeOrderRange(String codeOrderRange) {
        this.codeOrderRange = codeOrderRange;
    }

    public Boolean getPlugOrderIsOn() {
        return plugOrderIsOn;
    }

    public void setPlugOrderIsOn(Boolean plugOrderIsOn) {
        this.plugOrderIsOn = plugOrderIsOn;
    }

    public Boolean getStoreQrIsOn() {
        return storeQrIsOn;
    }

    public void setStoreQrIsOn(Boolean storeQrIsOn) {
        this.storeQrIsOn = storeQrIsOn;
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

    public String getLocal2onLinePattern() {
        return local2onLinePattern;
    }

    public void setLocal2onLinePattern(String local2onLinePattern) {
        this.local2onLinePattern = local2onLinePattern;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Enabled unless status is 0 (as NotificationHelper reads it). */
    public boolean isStartUsing() {
        return status != 0;
    }

    /** The chosen content items (nofificationContextJson split at commas); empty when unset. */
    public String[] getNofificationContextArray() {
        // String.split drops trailing empty pieces: "1,2," gives ["1", "2"], while ",1" gives ["",
        // "1"].
        return nofificationContextJson == null || nofificationContextJson.isEmpty() ? new String[0] : nofificationContextJson.split(",");
    }

    /**
     * Returns null for an unset range or either sentinel; otherwise the ids split at commas, e.g.
     * "3,5,8" gives ["3", "5", "8"]. An empty string is not caught here and gives a one-element
     * array holding "".
     */
    public String[] getEmployeeRangeArray() {
        if (employeeRange == null || "-1".equals(employeeRange) || "-2".equals(employeeRange)) {
            return null;
        }
        return employeeRange.split(",");
    }

    public String[] getOilGunRangeArray() {
        // Same rule without the "-2" sentinel, so "-2" here comes back as the array ["-2"].
        return oilGunRange == null || "-1".equals(oilGunRange) ? null : oilGunRange.split(",");
    }

    public String[] getCodeOrderRangeArray() {
        // Same as getOilGunRangeArray: only null and "-1" give null.
        return codeOrderRange == null || "-1".equals(codeOrderRange) ? null : codeOrderRange.split(",");
    }
}
