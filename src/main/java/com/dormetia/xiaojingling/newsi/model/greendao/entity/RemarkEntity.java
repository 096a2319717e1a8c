/*
 * A remark text tied to a merchant code and an optional Long id. The fields are public and are
 * also reachable through getters and setters.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

public class RemarkEntity {
    //id
    public Long remarkId;
    //商户号
    public String merchantCode;
    //备注
    public String orderRemark;

    /**
     * The id is a Long, so null is allowed, unlike the primitive id in UserEntity.
     */
    public RemarkEntity(Long remarkId, String merchantCode, String orderRemark) {
        this.remarkId = remarkId;
        this.merchantCode = merchantCode;
        this.orderRemark = orderRemark;
    }

    public RemarkEntity() {
    }

    public Long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(Long remarkId) {
        this.remarkId = remarkId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
}
