package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

/**
 * Serializable, so the whole permission set can be passed as one object.
 */
public class PermissionJsonInfo implements Serializable {

    /**
     *balanceConfig : synchronized
     *shiftLogConfig : synchronized
     *refundConfig : synchronized
     *shiftLogRecordConfig : p_not_users
     *goodsEditConfig : p_not_users
     *batchShiftConfig : p_not_users
     *goodsSaleConfig : p_not_users
     *manualDiscountConfig : p_not_users
     *goodsNewConfig : p_not_users
     *couponConfig : p_not_users
     *memberSharedConfig : p_not_users
     *setSettlementQueryConfig : p_not_users
     *goodsDelConfig : p_not_users
     *expConfig : p_not_users
     *levelConfig : p_not_users
     *pointConfig : p_not_users
     *refundApprovalConfig : p_not_users
     *deviceModifyConfig :p_is_superuser
     * balancePayConfig :0
     */
    public String batchShiftConfig;//换岗
    /**
     * Every setting is text, including balancePayConfig, whose sample value is 0. Compare with
     * equals on the constant, since an absent setting stays null.
     */
    public String balanceConfig;
    public String shiftLogConfig;
    public String refundConfig;
    public String shiftLogRecordConfig;
    public String goodsEditConfig;
    public String goodsSaleConfig;
    public String manualDiscountConfig;//是否开启管理员权限
    public String goodsNewConfig;
    public String couponConfig;
    public String memberSharedConfig;
    public String setSettlementQueryConfig;
    public String goodsDelConfig;
    public String expConfig;
    public String levelConfig;
    public String pointConfig;
    public String refundApprovalConfig;
    public String deviceModifyConfig;//设备管理
    public String balancePayConfig;
}
