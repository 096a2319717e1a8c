/*
 * Response bean whose businessVo field carries the BusinessInfo statistics object.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class BusinessVoInfo extends BaseInfo {

    /**
     * businessVo : {"todayTradeMemberCnt":3,"totalCnt":2,"totalAmt":29.9,"lastDayCnt":2,"lastDayAmt":0}
     */

    public BusinessInfo businessVo;


}
