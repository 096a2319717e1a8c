/*
 * Data holder for one page of timed oil price changes plus the page count. Each row has the new
 * and the original price as doubles, and a status with a setter, so a row can be updated in place.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

/**
 * A page of timed oil price changes.
 */
public class OilTimedPriceEntity extends BaseInfo {
    public int pageCount;
    public List<ItemsBean> items;

    public int getPageCount() {
        return pageCount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /** The detail screen reads it as an int extra. */
        public int id;
        public String oilsInfo;
        public double price;
        /**
         * price and originalPrice are both doubles, so a row can compare or subtract them without
         * parsing, unlike the String price of the detail entity.
         */
        public double originalPrice;
        public int status;
        public String adjustTime;
        public String operatorName;

        public int getId() {
            return id;
        }

        public String getOilsInfo() {
            return oilsInfo;
        }

        public double getPrice() {
            return price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAdjustTime() {
            return adjustTime;
        }

        public String getOperatorName() {
            return operatorName;
        }
    }
}
