/*
 * Public-field holder for a role id and name and a sex code with its label.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class RoleInfo {


    /**
     * roleId : 0
     * sexId : 0
     * sexName : 男
     */

    public long roleId;
    public String roleName;
    public int sexId;
    public String sexName;
}
