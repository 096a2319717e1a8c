/*
 * Data holder wrapping one timed price change under detail. Unlike the list items of
 * OilTimedPriceEntity, id and price are strings here rather than an int and a double.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

/**
 * Details of a timed oil price change.
 */
public class OilTimedPriceDetailsInfo extends BaseInfo {
    public DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        public String id;
        public String oilsInfo;
        public String price;
        /**
         * status is an int with no values defined in this class.
         */
        public int status;
        /**
         * One String holding the store names, not a list like the one in ApplicableStoresEntity.
         */
        public String suitShopNames;
        public String adjustTime;
        public String createTime;
        public String operatorName;

        public String getId() {
            return id;
        }

        public String getOilsInfo() {
            return oilsInfo;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getSuitShopNames() {
            return suitShopNames;
        }

        public String getAdjustTime() {
            return adjustTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOperatorName() {
            return operatorName;
        }
    }
}
