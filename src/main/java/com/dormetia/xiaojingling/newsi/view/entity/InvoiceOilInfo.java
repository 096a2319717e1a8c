/*
 * Data holder for the list of invoiceable goods, each given by a goods number and a name, both
 * strings with getters only.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

/**
 * Goods (oils) a recharge can be invoiced as.
 */
public class InvoiceOilInfo extends BaseInfo {
    public List<ShopTaxRateListBean> shopTaxRateList;

    public List<ShopTaxRateListBean> getShopTaxRateList() {
        return shopTaxRateList;
    }

    /**
     * These entries are not Serializable, unlike the detail records of the invoice entities.
     */
    public static class ShopTaxRateListBean {
        public String rechargeGoodsNo;
        public String rechargeGoodsName;

        public String getRechargeGoodsNo() {
            return rechargeGoodsNo;
        }

        public String getRechargeGoodsName() {
            return rechargeGoodsName;
        }
    }
}
