/*
 * Contract for order filters: display name, value and deposit type, with the deposit constants 0,
 * 1 and 2.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

public interface IOrderFilterEntity {

    int DEPOSIT_DEFAULT = 0;
    int DEPOSIT_COLLECT = 1;
    int DEPOSIT_CONSUME = 2;

    String filterTypeName();
    String filterTypeValue();

    int filterDepositType();

    @interface DepositType{

    }
}
