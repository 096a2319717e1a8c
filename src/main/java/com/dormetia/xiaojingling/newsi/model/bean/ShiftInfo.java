/*
 * Holds shift logs as one String, not a parsed list.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class ShiftInfo extends BaseInfo {

    public String shiftLogs;

}
