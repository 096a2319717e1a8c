package com.dormetia.xiaojingling.newsi.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IEmployee {
    String SEX_MALE = "男";//性别 男
    String SEX_FEMALE = "女";//性别 女

    int SEX_MALE_ID = 1;//性别id 男
    int SEX_FEMALE_ID = 2;//性别id 女

    int START_USING = 1;//员工状态 启用
    int FORBID_USING = 2;//员工状态 禁用

    int DELETE = 0;//员工状态 删除

    /**
     * Only these three values pass the lint check. DELETE is 0, outside the 1-2 range used for
     * enabled and disabled.
     */
    @IntDef({START_USING, FORBID_USING, DELETE})//指定这个注解用来修饰integer常量/变量
    @Retention(RetentionPolicy.SOURCE)
    /**
     * 员工状态
     */
    @interface StatusType {

    }
}
