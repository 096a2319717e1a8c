/*
 * A store list whose entries carry text identifiers plus a selection flag, with getters for the
 * text fields only.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

/**
 * Stores a timed oil price can apply to.
 */
public class ApplicableStoresEntity extends BaseInfo {
    public List<MerchantListBean> merchantList;

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public static class MerchantListBean {
        public String merchantId;
        public String merchantCode;
        public String merchantName;
        /**
         * The only store field without an accessor; being public, it is read and set directly, and
         * it starts false until set.
         */
        public boolean isSelect;

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }
    }
}
