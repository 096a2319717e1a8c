package com.evtevex.chartview;

/** One bar of a BarChartView: its label and value. */
public interface IChartEntity {

    String chartName();

    double getValue();
}
