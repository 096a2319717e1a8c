package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

/**
 * Amount that can still be invoiced.
 */
public class InvoicableBalanceInfo extends BaseInfo {
    public double surplusAmount;

    public double getSurplusAmount() {
        return surplusAmount;
    }
}
