/*
 * Lists permission type codes for refunds, points, grade, experience, coupon gifts, goods
 * create/delete/edit/shelving and balance adjustment. The PermissionType annotation limits
 * annotated ints to these ten values at source level.
 */
package com.dormetia.xiaojingling.newsi.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPermission {


    //权限
    int REFUND_TYPE = 1;//退款

    int INTEGRAL_CHANGE_TYPE = 111;//积分变动

    int GRADE_CHANGE_TYPE = 1111;//等级变动

    int EXPERIENCE_CHANGE_TYPE = 11111;//经验值变动

    int GIFT_COUPONS_TYPE = 111111;//赠送优惠券

    int GOODS_NEW_TYPE = 1111111;//新建商品

    int GOODS_DEL_TYPE = 11111111;//删除商品

    int GOODS_EDIT_TYPE = 111111111;//编辑商品

    int GOODS_SHELVES_TYPE = 1111111111;//上下架

    int ADJUSTMENT_BALANCE_TYPE = 11;//调整余额变动

    String PERMISSION_VALUE ="0";

    /**
     * Each code is a run of ones of a different length, 1 to 10 digits. The longest, 1111111111,
     * still fits below Integer.MAX_VALUE (2147483647).
     */
    @IntDef({REFUND_TYPE, INTEGRAL_CHANGE_TYPE, GRADE_CHANGE_TYPE, EXPERIENCE_CHANGE_TYPE,GIFT_COUPONS_TYPE,GOODS_NEW_TYPE,GOODS_DEL_TYPE,GOODS_EDIT_TYPE,GOODS_SHELVES_TYPE,ADJUSTMENT_BALANCE_TYPE})//指定这个注解用来修饰integer常量/变量
    @Retention(RetentionPolicy.SOURCE)
    /**
     * 权限类型
     */
    public @interface PermissionType {

    }

}
