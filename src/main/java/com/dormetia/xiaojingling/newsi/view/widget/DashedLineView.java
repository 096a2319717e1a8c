/*
 * Custom view that draws one horizontal dashed stroke through its vertical middle, using fixed
 * pixel sizes and a colour set in code; no XML attributes are read.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View {
    private Paint paint;
    private float lineHeight = 4;  // 线的高度（粗细）
    private float dashWidth = 20;  // 虚线中线段的宽度
    private float dashGap = 10;    // 虚线中线段之间的空隙
    private int lineColor = 0xFFEEEEEE; // 线的颜色

    public DashedLineView(Context context) {
        super(context);
        init();
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor goes through here so the paint exists before the first onDraw; the stroke
     * width equals lineHeight.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取view的中间位置
        float startY = getHeight() / 2f;
        float startX = 0;

        // 绘制虚线的每一段
        while (startX < getWidth()) {
            // Example with width 100, dash 20 and gap 10: segments at 0–20, 30–50 and 60–80, then
            // 90–100, where Math.min clips the last dash at the right edge.
            canvas.drawLine(startX, startY, Math.min(startX + dashWidth, getWidth()), startY, paint);
            startX += (dashWidth + dashGap);  // 每次绘制线段之后加上间距
        }
    }
}
