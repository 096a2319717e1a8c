package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

/**
 * 该等级信息
 */
public class CardTimeLimitsInfo implements Serializable {

  /**
   * 等级id
   */
  public long id;

  /**
   * 优惠价
   */
  public double price;

  /**
   * 原价
   */
  public double originalPrice;

  /**
   * 次数
   */
  public int times;

  /**
   * 是否选中
   */
  public boolean isChecked;

}
