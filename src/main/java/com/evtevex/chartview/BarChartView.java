/*
 * Draws a bar chart straight onto the canvas from the list given to setData. Each onDraw draws a
 * base line, finds the largest value and gives every entity an equal-width slot, with a bar half
 * the slot wide, its value above and its name below.
 */
package com.evtevex.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Vertical bars, one per entity, scaled to the largest value, with the value above and the name below. */
public class BarChartView extends View {

    private final Paint mBar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept apart from the caller's list, so adding to or removing from that list shows only after
     * setData is called again.
     */
    private final List<IChartEntity> mData = new ArrayList<>();

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBar.setColor(Color.parseColor("#01BB9C"));
        mText.setColor(Color.parseColor("#666666"));
        // Scaled pixels, so the labels follow the user's font size setting.
        mText.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mText.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<? extends IChartEntity> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base line sits one and a half text heights above the bottom padding, leaving room
        // for the names, and is drawn even with no data.
        canvas.drawLine(getPaddingLeft(), getHeight() - getPaddingBottom() - mText.getTextSize() * 1.5f,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - mText.getTextSize() * 1.5f, mText);
        if (mData.isEmpty()) return;
        double max = 0;
        for (IChartEntity e : mData) max = Math.max(max, e.getValue());
        float text = mText.getTextSize();
        float base = getHeight() - getPaddingBottom() - text * 1.5f;
        // Leaves one and a half text heights above the tallest bar for its value label.
        float top = getPaddingTop() + text * 1.5f;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mData.size();
        for (int i = 0; i < mData.size(); i++) {
            IChartEntity e = mData.get(i);
            float cx = getPaddingLeft() + slot * (i + 0.5f);
            // Heights are proportional to the largest value: with max 200 a value of 50 takes a
            // quarter of base - top. When no value is positive, every bar is flat.
            float h = max > 0 ? (float) (e.getValue() / max) * (base - top) : 0;
            canvas.drawRect(cx - slot / 4, base - h, cx + slot / 4, base, mBar);
            canvas.drawText(formatValue(e.getValue()), cx, base - h - text / 2, mText);
            // String.valueOf prints a null name as the text null.
            canvas.drawText(String.valueOf(e.chartName()), cx, base + text * 1.2f, mText);
        }
    }

    private static String formatValue(double v) {
        // Whole values print without decimals and others with two: 3.0 shows 3 and 2.5 shows 2.50.
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.CHINA, "%.2f", v);
    }
}
