/*
 * Holds one page of member cards: the paging figures, kept as strings, and a list of card items.
 * Each item's getOilTypeName turns its numeric oilsType code into a display name.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：会员类型列表实体
 */
public class UserTypeCardListInfo extends BaseInfo implements Serializable {

    public String totalCount;
    public String currentPage;
    public String pageSize;
    public String pageCount;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable{

        public String totalBalance;
        public String cardNo;
        public String createDate;
        public String point;
        public String cardName;
        public String startDate;
        /**
         * 卡类型
         * 0：汽油卡
         * 1：柴油卡
         * 2：天然气卡
         * 4：通用卡
         */
        public String oilsType;
        public String status;
        public String endDate;
        public String caBalance;
        public String bgImg;
        public String giftBalance;
        public String logo;
        public String cardId;
        public String receiveType;
        public String color;

        /**
         * lockAmount is the only numeric field in the item; all the others, balances included, are
         * strings.
         */
        public double lockAmount;

        /**
         * A null or empty code returns an empty string. Codes 0, 1, 2 and 4 map to their names,
         * and any other value, such as 3, also returns an empty string.
         */
        public String getOilTypeName() {
            if (TextUtils.isEmpty(oilsType)) {
                return "";
            }
            String cardTypeName = "";
            if (oilsType.equals("0")) {
                cardTypeName = "汽油卡";
            } else if (oilsType.equals("1")) {
                cardTypeName = "柴油卡";
            } else if (oilsType.equals("2")) {
                cardTypeName = "天然气卡";
            } else if (oilsType.equals("4")) {
                cardTypeName = "通用卡";
            }
            return cardTypeName;
        }
    }
}
