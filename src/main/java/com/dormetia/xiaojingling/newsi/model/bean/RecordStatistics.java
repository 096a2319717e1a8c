/*
 * Holds one entry whose card name, card number, member name and creation date are strings, plus
 * times as an int; there are no setters or checks.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * One times-card write-off record.
 */
public class RecordStatistics {
    public String cardName;
    public String cardNo;
    public String createDate;
    public String memberName;
    public int times;

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getTimes() {
        return times;
    }
}
