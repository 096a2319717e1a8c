/*
 * Plain data holder for one page of gift cards plus a page count. Every card field, amount and
 * status included, is a String, so callers parse or compare them as text.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

/**
 * A page of gift cards.
 */
public class GiftCardListInfo extends BaseInfo {
    public int pageCount;
    public List<ItemsBean> items;

    public int getPageCount() {
        return pageCount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Getters only and no setters, so changing a card means writing its public fields.
     */
    public static class ItemsBean {
        public String giftNo;
        public String physicalCardNo;
        public String cardStatus;
        public String giftAmount;

        public String getGiftNo() {
            return giftNo;
        }

        public String getPhysicalCardNo() {
            return physicalCardNo;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public String getGiftAmount() {
            return giftAmount;
        }
    }
}
