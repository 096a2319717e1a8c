package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * 分组数据
 */
public class MerchantGroupInfo {
    /**
     * groupId: 分组ID，新增时不传
     * groupName: 分组名称，新增或编辑时必传
     * groupType: 分组类型
     * employeeIds: 业务员IDs，多个，拼接，如果不是业务员，为空
     * merchantCodes: 商户编号，多个，拼接，不传
     */
    public String groupId;
    public String groupName;
    public String groupType;
    public String employeeIds;
    /**
     * employeeNames and merchantNames are not in the list above. Like every field here, they may
     * be null.
     */
    public String employeeNames;
    public String merchantNames;
    public String merchantCodes;
}
