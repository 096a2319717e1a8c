/*
 * Data holder wrapping one gift card's details under detail. DetailBean is Serializable, so the
 * whole record can go into an Intent extra. Every field is a String, amounts and the end date
 * included, so any sum or date check has to parse them first.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.io.Serializable;

/**
 * Details of one gift card.
 */
public class GiftCardTypeDetailsInfo extends BaseInfo {
    public DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {
        public String giftNo;
        public String physicalCardNo;
        public String cardTypeName;
        public String cardStatus;
        /**
         * giftAmount and usedAmount are both text; a remaining balance would need both parsed, and
         * this class computes none.
         */
        public String giftAmount;
        public String usedAmount;
        public String endDate;
        public String memberName;
        public String memberMobile;
        public String merchantName;

        public String getGiftNo() {
            return giftNo;
        }

        public String getPhysicalCardNo() {
            return physicalCardNo;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public String getUsedAmount() {
            return usedAmount;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public String getMerchantName() {
            return merchantName;
        }

        /**
         * The only setter on the record, so merchantName is the one field that can be changed
         * through an accessor.
         */
        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }
    }
}
