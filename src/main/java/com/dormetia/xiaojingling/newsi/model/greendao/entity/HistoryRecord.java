/*
 * Plain holder of one saved text entry and its key, filled and read by HistoryRecordDao.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

/**
 * A goods specification entered before (table "history_record_tb").
 */
public class HistoryRecord {
    /**
     * Null until the record is inserted; HistoryRecordDao then sets it to the new row id.
     */
    public Long remarkId;
    public String content;

    public HistoryRecord(Long remarkId, String content) {
        this.remarkId = remarkId;
        this.content = content;
    }

    public HistoryRecord() {
    }

    public Long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(Long remarkId) {
        this.remarkId = remarkId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
