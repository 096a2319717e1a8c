package com.evtevex.segmentcontrol;

/** An entry of a SegmentControl. */
public interface ISegmentInfo {

    String getSegmentName();
}
