/*
 * Stand-alone reply that does not extend BaseInfo, so succeed() is not available and callers test
 * returnCode themselves; returnMsg has no getter.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * Times-card write-off records (returnCode "S" = success).
 */
public class RecordStatisticsList {
    public String returnCode;
    public String returnMsg;
    public List<RecordStatistics> result;

    public String getReturnCode() {
        return returnCode;
    }

    public List<RecordStatistics> getResult() {
        return result;
    }
}
