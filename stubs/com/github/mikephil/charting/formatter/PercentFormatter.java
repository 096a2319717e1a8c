// Stand-in for MPAndroidChart's PercentFormatter: "12.5 %" when the chart uses percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Unlike MPAndroidChart's PercentFormatter, this stub extends no value-formatter type, so chart
 * data cannot take it.
 */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    public String getFormattedValue(float value) {
        return format.format(value) + (chart != null && chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
