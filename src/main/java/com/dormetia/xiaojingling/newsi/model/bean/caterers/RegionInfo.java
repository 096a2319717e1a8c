/*
 * Region record shown as a segment in a segment control, labelled by regionName, with an isChecked
 * flag that starts false.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.evtevex.segmentcontrol.ISegmentInfo;

public class RegionInfo implements ISegmentInfo {

    public String id;

    public String regionName;
    public int regionStatus;

    public String createTime;
    public String updateTime;
    public String merchantCode;
    public String appId;
    public boolean isChecked;




    @Override
    public String getSegmentName() {
        return regionName;
    }



}
