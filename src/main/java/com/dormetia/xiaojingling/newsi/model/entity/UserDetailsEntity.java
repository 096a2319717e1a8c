/*
 * Wraps the details of one employee account on top of BaseInfo: operator id, display name, login
 * name, mobile and a sex id. The inner bean is Serializable, so it can be passed on its own. Its
 * setters let the name, login, mobile and sex id be edited, while operatorId has only a getter.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.io.Serializable;

/**
 * Account details of an employee.
 */
public class UserDetailsEntity extends BaseInfo {
    public EmployeeInfoBean employeeInfo;

    public EmployeeInfoBean getEmployeeInfo() {
        return employeeInfo;
    }

    public static class EmployeeInfoBean implements Serializable {
        public String operatorId;
        public String operatorName;
        public String loginName;
        public String mobile;
        /**
         * An int code with no values defined in this class; it is 0 unless set.
         */
        public int sexId;

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getSexId() {
            return sexId;
        }

        public void setSexId(int sexId) {
            this.sexId = sexId;
        }
    }
}
