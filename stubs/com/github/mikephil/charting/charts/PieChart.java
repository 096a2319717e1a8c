// Stand-in for MPAndroidChart's PieChart: draws the slices of its PieData on a Canvas, with hole, labels and values.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The legend and description are kept but never drawn, unlike MPAndroidChart.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** Extra space (dp) around the pie: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * Ignored here, while MPAndroidChart keeps the coefficient for the spin that goes on after a
     * drag.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /**
     * Ignored, so no centre text is ever drawn here.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /**
     * Ignored: this stub has no touch handling, so the pie never turns by dragging.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Ignored: taps never highlight a slice here.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Clears any highlighted slice (this stand-in highlights none). */
    public void highlightValues(Object[] highs) {
        // The argument is ignored and no slice is highlighted, unlike MPAndroidChart, which
        // highlights the given values or clears them on null.
        invalidate();
    }

    /** Turns the pie from fromAngle to toAngle in durationMillis. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingFunction easing) {
        ValueAnimator a = ValueAnimator.ofFloat(fromAngle, toAngle).setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(anim -> setRotationAngle((Float) anim.getAnimatedValue()));
        a.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + extraOffsets[0] * d, top = getPaddingTop() + extraOffsets[1] * d;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * d, bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * d;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; sum > 0 && i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = 360f * e.getValue() / sum;
            // Slice space is taken as degrees here, while MPAndroidChart takes it in dp. A slice
            // no wider than the space gets no gap.
            float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2f, sweep - space, true, paint);
            drawSliceText(canvas, e, sum, cx, cy, radius, angle + sweep / 2f, d);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }

    private void drawSliceText(Canvas canvas, PieEntry e, float sum, float cx, float cy, float radius, float mid, float d) {
        boolean values = data.isDrawValuesEnabled();
        if (!values && !drawEntryLabels) {
            return;
        }
        float r = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        double rad = Math.toRadians(mid);
        float x = cx + (float) (r * Math.cos(rad)), y = cy + (float) (r * Math.sin(rad));
        if (drawEntryLabels && e.getLabel() != null) {
            textPaint.setColor(entryLabelColor);
            textPaint.setTextSize(entryLabelTextSize * d);
            canvas.drawText(e.getLabel(), x, y, textPaint);
            y += textPaint.getTextSize();
        }
        if (values) {
            float v = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTextSize(data.getValueTextSize() * d);
            canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(v) : String.valueOf(v), x, y, textPaint);
        }
    }
}
