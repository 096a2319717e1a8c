/*
 * Plain request parameter pairing a card id with an int coupon count.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class CouponParamInfo {

  /**
   * 卡id
   */
  public long cardId;

  /**
   * 数量
   */
  public int count;
}
