/*
 * Integer order type codes; 0 to 5 are the order kinds that OrderFoodInfo.showOrderType labels,
 * and OrderFoodInfo.getItemType also returns ORDER_TYPE_FINISH and ORDER_TYPE_WAIT_RECEIVE as row
 * types.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

public interface IOrderFoodType {


  int ORDER_TYPE_MALL = 0;
  int ORDER_TYPE_TAKE_AWAY = 1;
  int ORDER_TYPE_DINING_HALL = 2;
  int ORDER_TYPE_SELF_HELP = 3;
  int ORDER_TYPE_PIECE_TOGETHER = 4;
  int ORDER_TYPE_SEC_KILL = 5;
  int ORDER_TYPE_FINISH = 130;
  int ORDER_TYPE_REFUND = 134;
  int ORDER_TYPE_WAIT_RECEIVE = 14;
}
