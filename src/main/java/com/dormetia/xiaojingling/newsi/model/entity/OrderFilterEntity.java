/*
 * Order filter that answers the IOrderFilterEntity calls from its public fields: the name, the
 * status string and the deposit type.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.dormetia.xiaojingling.newsi.config.IOrderInfo;

public class OrderFilterEntity implements IOrderInfo, IOrderFilterEntity {
    public String name;
    public String mOrderStatus;//状态
    public int mDepositType;

    public OrderFilterEntity() {
    }

    public OrderFilterEntity(String name) {
        this.name = name;
    }

    /**
     * The only constructor that sets mOrderStatus; the other two leave filterTypeValue() returning
     * null.
     */
    public OrderFilterEntity(String name, String status) {
        this.name = name;
        this.mOrderStatus = status;
    }

    @Override
    public String filterTypeName() {
        return name;
    }

    @Override
    public String filterTypeValue() {
        return mOrderStatus;
    }

    /**
     * No constructor sets mDepositType, so this returns 0, equal to DEPOSIT_DEFAULT, until the
     * field is assigned directly.
     */
    @Override
    public int filterDepositType() {
        return mDepositType;
    }
}
