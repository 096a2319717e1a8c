// Stand-in for Android-SpinKit's SpinKitView: a ProgressBar that runs its (Sprite) indeterminate drawable.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Wave;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // Always Wave: attrs such as the style and colour, which SpinKitView reads from XML, are
        // ignored.
        setIndeterminateDrawable(new Wave());
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }
}
