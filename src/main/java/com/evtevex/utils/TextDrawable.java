/*
 * Draws a string with a Paint and reports the measured text as its intrinsic size. Each change of
 * text or text size calls resize, which keeps the top-left corner of the bounds, sets their size
 * to the new intrinsic size and asks for a redraw; draw centres the text in the current bounds.
 */
package com.evtevex.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A drawable that draws a short text (such as a currency sign), sized to the text.
 */
public class TextDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public TextDrawable() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Starts at 14 sp, converted with the system display metrics rather than those of a
        // window.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        resize();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    /** Text size in pixels; the bounds follow the new size. */
    public void setTextSize(float px) {
        mPaint.setTextSize(px);
        resize();
    }

    private void resize() {
        Rect b = getBounds();
        setBounds(b.left, b.top, b.left + getIntrinsicWidth(), b.top + getIntrinsicHeight());
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up: text 20.3 px wide reports 21.
        return (int) Math.ceil(mPaint.measureText(mText));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height: ascent -20 and
        // descent 5 give 25.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centre alignment handles x; the baseline moves down by half of ascent plus descent, so
        // with ascent -20 and descent 5 it lies 7.5 px below the centre of the bounds.
        canvas.drawText(mText, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The text leaves transparent pixels around it, so the drawable reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
