/*
 * Reply carrying the shift range next to a receipt string that still needs a second parse; the
 * range has setters, so a caller can overwrite it.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Reply of the shift receipt data: receiptData is a ReceiptDataDetailsInfo JSON.
 */
public class ReceiptDataInfo extends BaseInfo {
    public String receiptData;
    public String beginTime;
    public String endTime;

    public String getReceiptData() {
        return receiptData;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
