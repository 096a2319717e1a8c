/*
 * Plain parameter pair of a card id and a card limit id, both longs.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class CardParamInfo {

  /**
   * 卡id
   */
  public long cardId;

  /**
   * 等级
   */
  public long cardLimitId;
}
