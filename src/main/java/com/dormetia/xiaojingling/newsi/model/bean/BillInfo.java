/*
 * Paged bill response; its typed orderDetails hides the raw inherited field.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;

import java.util.List;

public class BillInfo extends BasePageInfo{

    public List<OrderDetailInfo> orderDetails;

}
