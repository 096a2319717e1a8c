/*
 * Reply carrying one permission string next to the inherited code and message fields.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Reply of open/getEmployeePermission.
 */
public class EmployeePermission extends BaseInfo {
    public String permission;

    public String getPermission() {
        return permission;
    }
}
