/*
 * Holds one coupon template decoded from a reply; its fields are public and also read through
 * getters. getTypeText is the only method that derives a value, turning the numeric type into a
 * display label.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * Coupon template: type (cash, discount, gift ...), amounts and validity.
 */
public class CardTemplate {
    /**
     * Numeric kind read by getTypeText; several values share one label.
     */
    public int type;
    public String title;
    public String subTitle;
    public double reduceCost;
    public double leastCost;
    public int discount;
    public double specialPrice;
    public String maxDiscountAmount;
    public List<GoodItems> goodItems;
    public int dateType;
    public String beginTime;
    public String endTime;
    public String payType;
    public List<CardTimesInfo> cardTimes;
    public long cardId;
    public String description;
    public String gift;
    public String notice;
    public String suitShops;
    public int useDayLimit;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public double getReduceCost() {
        return reduceCost;
    }

    public double getLeastCost() {
        return leastCost;
    }

    public int getDiscount() {
        return discount;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public List<GoodItems> getGoodItems() {
        return goodItems;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPayType() {
        return payType;
    }

    public long getCardId() {
        return cardId;
    }

    public String getDescription() {
        return description;
    }

    public String getSuitShops() {
        return suitShops;
    }

    /**
     * Values 0, 5 and 9 give 代金券 (cash voucher), 1 and 7 give 折扣券 (discount), 2 gives 兑换券
     * (exchange) and 8 gives 特价券 (special price). Any other value, including 3, 4 and 6, falls to
     * the generic 优惠券, so a template with type 7 shows 折扣券 and one with type 4 shows 优惠券.
     */
    public String getTypeText() {
        switch (type) {
            case 0:
            case 5:
            case 9:
                return "代金券";
            case 1:
            case 7:
                return "折扣券";
            case 2:
                return "兑换券";
            case 8:
                return "特价券";
            default:
                return "优惠券";
        }
    }
}
