/*
 * One page of per-goods sales rows from BasePageInfo, plus a SaleDataInfo summary in data whose
 * fields the sample values below list.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;

public class SaleStatisticsInfo extends BasePageInfo<SellGoodsInfo> {

    /**
     * totalGrossProfit : 0.00
     * categorySalesAmt : 0.00
     * totalSalesAmt : 63877.40
     * cigaretteCategory : 13
     * categoryGrossProfit : 0.00
     */

    public SaleDataInfo data;
}
