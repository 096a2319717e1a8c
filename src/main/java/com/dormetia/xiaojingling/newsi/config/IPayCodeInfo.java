/*
 * Defines pay code binding types 0 to 4 (member, shop, employee, table, shop-or-employee) and a
 * BindType annotation that restricts int values to them.
 */
package com.dormetia.xiaojingling.newsi.config;

import androidx.annotation.IntDef;

public interface IPayCodeInfo {
    @IntDef({BIND_TYPE_SHOP_MEBER,BIND_TYPE_SHOP,BIND_TYPE_EMPLOYEE,BIND_TYPE_TABLE,BIND_TYPE_SHOP_OR_EMPLOYEE})//指定这个注解用来修饰integer常量/变量
    /**
     * 收款码类型
     */
    public @interface BindType {

    }

    public static final int BIND_TYPE_SHOP_MEBER=0;//会员码
    public static final int BIND_TYPE_SHOP=1;//收款码(商铺码)
    public static final int BIND_TYPE_EMPLOYEE=2;//收款码（个人码，员工码）
    public static final int BIND_TYPE_TABLE=3;//收款码（桌台码）
    public static final int BIND_TYPE_SHOP_OR_EMPLOYEE=4;//收款码（不支持修改类型）



}
