/*
 * Response bean that extends BaseInfo with one int status code.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class AbBillBaseInfo extends BaseInfo {
    /**
     * 状态1-门店 2-集团
     */
    public int status;
}
