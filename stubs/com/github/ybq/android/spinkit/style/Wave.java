// Stand-in for Android-SpinKit's Wave style: five bars whose heights rise and fall in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Unlike SpinKit's Wave, which is a sprite container with setColor, this stub draws its bars
 * itself and has no setColor, so they stay white unless a colour filter is set.
 */
public class Wave extends Drawable implements Animatable {
    private static final int BARS = 5;
    private static final long PERIOD = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private final Runnable tick = this::invalidateSelf;

    public Wave() {
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float barW = b.width() / (BARS * 2f - 1);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            double phase = ((t + i * PERIOD / 10) % PERIOD) / (double) PERIOD;
            float scale = phase < 0.2 ? 0.4f + 3f * (float) phase : phase < 0.4 ? 1f - 3f * (float) (phase - 0.2) : 0.4f;
            float h = b.height() * scale;
            float left = b.left + i * 2 * barW;
            float top = b.exactCenterY() - h / 2;
            canvas.drawRect(left, top, left + barW, top + h, paint);
        }
        if (running) {
            scheduleSelf(tick, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(tick);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
