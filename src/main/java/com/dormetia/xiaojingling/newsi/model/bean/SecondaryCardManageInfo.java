/*
 * Carries the list of physical cards tied to a member. Each card holds its number, oil type,
 * plate, balance, per-payment limit and owner details. The card type implements Serializable, so a
 * single card can go through Java serialization, for example in an Android Bundle; the list holder
 * adds only the list to BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Physical (secondary) cards of a member.
 */
public class SecondaryCardManageInfo extends BaseInfo {
    /**
     * Has no initializer, so it stays null unless it is filled; check it before iterating.
     */
    public List<PhysicalCardListBean> physicalCardList;

    public List<PhysicalCardListBean> getPhysicalCardList() {
        return physicalCardList;
    }

    /**
     * One physical card.
     */
    public static class PhysicalCardListBean implements Serializable {
        public String cardNo;
        public String uid;
        /**
         * cardType and oilsType are plain int codes, and this class defines no constants for their
         * values; each is 0 unless set.
         */
        public int cardType;
        public int oilsType;
        public String oilTypeName;
        public String plateNumber;
        /**
         * Balance and single limit are doubles, so money sums built from them can carry binary
         * rounding error.
         */
        public double surplusBalance;
        public double singleLimit;
        public String userMobile;
        public String userName;
        public String userPassword;
        public long memberId;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getUid() {
            return uid;
        }

        public int getCardType() {
            return cardType;
        }

        public int getOilsType() {
            return oilsType;
        }

        public void setOilsType(int oilsType) {
            this.oilsType = oilsType;
        }

        public String getOilTypeName() {
            return oilTypeName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public double getSurplusBalance() {
            return surplusBalance;
        }

        public double getSingleLimit() {
            return singleLimit;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public long getMemberId() {
            return memberId;
        }
    }
}
