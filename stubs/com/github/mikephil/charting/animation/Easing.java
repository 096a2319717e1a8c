// Stand-in for MPAndroidChart's Easing: easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = t -> t;
    public static final EasingFunction EaseInOutQuad = t -> {
        float x = t * 2f;
        return x < 1f ? 0.5f * x * x : -0.5f * ((x - 1f) * (x - 3f) - 1f);
    };
}
