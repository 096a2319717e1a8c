/*
 * Integer order status codes 0 to 6, shared by the order beans that implement this interface and
 * used by OrderFoodInfo's status text and its IntDef.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public interface IOrderFoodStatus {

  int ORDER_STATUS_NOT_FINISH = 0;
  int ORDER_STATUS_FINISHED = 1;
  int ORDER_STATUS_REFUNDE = 2;
  int ORDER_STATUS_CANCELLED = 3;
  int ORDER_STATUS_STAY_ACCEPTY_ORDER = 4;
  int ORDER_STATUS_STAY_DELIVERY = 5;
  int ORDER_STATUS_STAY_TAKE_DELIVERY = 6;
}
