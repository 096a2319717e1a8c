/*
 * Mutable holder of one figure tile, with a getter and a setter for each of its five String
 * fields; it does not extend BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

/**
 * A figure tile of today's data.
 */
public class HomeTodayDataInfo {
    public String todayTitle;
    public String titleDetails;
    public String titleImage;
    /**
     * count and price are kept as text, so whatever fills them decides their format; nothing here
     * converts or checks them.
     */
    public String count;
    public String price;

    public String getTodayTitle() {
        return todayTitle;
    }

    public void setTodayTitle(String todayTitle) {
        this.todayTitle = todayTitle;
    }

    public String getTitleDetails() {
        return titleDetails;
    }

    public void setTitleDetails(String titleDetails) {
        this.titleDetails = titleDetails;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
