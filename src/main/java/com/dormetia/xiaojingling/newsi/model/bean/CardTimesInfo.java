/*
 * Serializable timed-card usage limits; both values are Strings in which "-1" means unlimited.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

public class CardTimesInfo implements Serializable {

  /**
   * 计次支付次数(-1为不限使用次数)
   */
  public String useTimes;

  /**
   * 计次支付周期(-1为不限次周几，7代表周日，其余对应数字)
   */
  public String useWeeks;
}
