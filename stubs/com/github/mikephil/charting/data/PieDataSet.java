// Stand-in for MPAndroidChart's PieDataSet: the slices with their colours and spacing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean drawIcons = true;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private int valueLineColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Colour of slice i; colours repeat when there are more slices than colours. */
    public int getColor(int i) {
        // An empty colour list gives gray here, where MPAndroidChart's modulo by a zero size would
        // throw.
        return colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size());
    }

    /** Gap between slices, in degrees here. */
    public void setSliceSpace(float space) {
        // Stored as given and read as degrees by this stub's chart. MPAndroidChart takes dp and
        // clamps it to 0..20.
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setDrawIcons(boolean draw) {
        drawIcons = draw;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }
}
