/*
 * NumberPicker that, after its normal drawing, paints two full_width_divider drawables across the
 * whole width, 60 px above and below the vertical centre, to mark the selection band.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.dormetia.xiaojingling.newsi.R;

public class FullWidthDividerNumberPicker extends NumberPicker {
    private Drawable mSelectionDivider;

    public FullWidthDividerNumberPicker(Context context) {
        super(context);
        init();
    }

    public FullWidthDividerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullWidthDividerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // If the drawable cannot be loaded, this stays null and onDraw adds nothing.
        mSelectionDivider = ContextCompat.getDrawable(getContext(), R.drawable.full_width_divider);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectionDivider != null) {
            int width = getWidth();
            int height = getHeight();

            int dividerHeight = mSelectionDivider.getIntrinsicHeight();
            int middleY = height / 2;

            // Example: height 300 gives middle 150 and dividers starting at y 90 and 210; with an
            // intrinsic height of 2 they span 90–92 and 210–212. The 60 px offset is fixed and
            // does not follow the picker's own row height.
            int topY = middleY - 60;
            int bottomY = middleY + 60;

            mSelectionDivider.setBounds(0, topY, width, topY + dividerHeight);
            mSelectionDivider.draw(canvas);

            mSelectionDivider.setBounds(0, bottomY, width, bottomY + dividerHeight);
            mSelectionDivider.draw(canvas);
        }
    }
}
