/*
 * Carries one merchant's identity and totals, and lets the same object serve two views: a picker
 * that shows merchantName, and a chart that labels the entry by merchantName and plots openCardCnt
 * as its value.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.evtevex.chartview.IChartEntity;

import java.io.Serializable;

public class MerchantInfo implements IPickerViewData, IChartEntity, Serializable {
    public String merchantId ;
    public String merchantCode ;
    public String merchantName ;
    public String contactName ;
    public String telephone ;
    public int openCardCnt ;
    public double rechargeAmt ;
    public double tradeAmt ;

    public boolean isSelect = false;

    @Override
    public String getPickerViewText() {
        return merchantName;
    }

    @Override
    public String chartName() {
        return merchantName;
    }

    @Override
    public double getValue() {
        return openCardCnt;
    }
}
