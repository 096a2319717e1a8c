/*
 * Holds one shop pay method as plain fields with matching getters and setters; being Serializable,
 * it can be passed whole wherever Java serialization is used.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import java.io.Serializable;

/**
 * A shop's own pay method (shopPayConfigList entry), kept in table "custom_pay_type_tb" keyed by payId.
 */
public class CustomPayTypeEntity implements Serializable {
    /**
     * payId is the row key; as a primitive int it is 0 when the object is built with the empty
     * constructor.
     */
    public int payId;
    public int payMethod;
    public String payMethodName;

    public CustomPayTypeEntity(int payId, int payMethod, String payMethodName) {
        this.payId = payId;
        this.payMethod = payMethod;
        this.payMethodName = payMethodName;
    }

    public CustomPayTypeEntity() {
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }
}
