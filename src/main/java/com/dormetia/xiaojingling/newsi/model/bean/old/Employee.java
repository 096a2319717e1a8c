package com.dormetia.xiaojingling.newsi.model.bean.old;

/**
 * An employee filter option of the write-off list.
 */
public class Employee {
    public String employeeId;
    public String employeeName;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }
}
