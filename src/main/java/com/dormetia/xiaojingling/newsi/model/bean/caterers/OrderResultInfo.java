/*
 * Response wrapper whose result is one page of OrderFoodInfo orders, added to the fields inherited
 * from BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;

public class OrderResultInfo extends BaseInfo {

    public BasePageInfo<OrderFoodInfo> result;
}
