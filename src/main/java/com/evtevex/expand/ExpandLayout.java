/*
 * Keeps an expanded flag and animates the layout-params height between the measured full height
 * and 0 over 250 ms; initExpand sets the state at once instead. Each toggle cancels any running
 * animator first, so a tap during an animation reverses from the current height. At the end of an
 * animation the height goes back to WRAP_CONTENT, so later content changes resize the view, or the
 * view becomes GONE.
 */
package com.evtevex.expand;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Vertical layout that folds away to height 0 and opens again, animated when toggled. */
public class ExpandLayout extends LinearLayout {

    private boolean mExpand = true;
    private ValueAnimator mAnimator;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the state at once, without animation. */
    public void initExpand(boolean expand) {
        if (mAnimator != null) mAnimator.cancel();
        mExpand = expand;
        setHeight(expand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
        setVisibility(expand ? VISIBLE : GONE);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void toggleExpand() {
        if (mAnimator != null) mAnimator.cancel();
        mExpand = !mExpand;
        // Before the first layout getWidth is 0, so the parent's width is used instead; the parent
        // must then be a ViewGroup.
        int width = getWidth() > 0 ? getWidth() : ((ViewGroup) getParent()).getWidth();
        // Measuring with an unspecified height gives the full content height even while the view
        // is folded to 0.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        // A GONE view starts from 0 rather than from its stale height.
        int from = getVisibility() == VISIBLE ? getHeight() : 0;
        setVisibility(VISIBLE);
        mAnimator = ValueAnimator.ofInt(from, mExpand ? full : 0).setDuration(250);
        mAnimator.addUpdateListener(a -> setHeight((Integer) a.getAnimatedValue()));
        final boolean expand = mExpand;
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Skips the final step when mExpand no longer matches the direction this animation
                // ran in.
                if (mExpand != expand) return;
                setHeight(expand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
                if (!expand) setVisibility(GONE);
            }
        });
        mAnimator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // There are no layout params until the view has been added to a parent, so the height
        // can't be set before then.
        if (lp == null) return;
        lp.height = height;
        setLayoutParams(lp);
    }
}
