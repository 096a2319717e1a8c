/*
 * A RecyclerView that reports itself as horizontally scrollable whenever its layout is horizontal,
 * and decides on every touch move whether its parent may intercept. ACTION_DOWN records the start
 * point and blocks the parent. Each later move compares the horizontal and vertical distance from
 * that point, and keeps the parent blocked only if this view can scroll along the larger one. Up
 * or cancel lets the parent intercept again.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CanScrollHorizontallyRecycleView extends RecyclerView {

    public CanScrollHorizontallyRecycleView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    public CanScrollHorizontallyRecycleView(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public CanScrollHorizontallyRecycleView(@NonNull Context context) {
        super(context);
    }

    /**
     * With a horizontal LinearLayoutManager this returns true for either direction, even at an
     * end, so every mostly-horizontal drag keeps the parent blocked. Other layouts fall back to
     * the default check.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            return true;
        }
        return super.canScrollHorizontally(direction);
    }

    /**
     * Set on each ACTION_DOWN and read by every move of that gesture.
     */
    private int startY;
    private int startX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getX();
                startY = (int) e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) e.getX();
                int endY = (int) e.getY();
                if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                    // The direction is start minus end. Dragging left from x=100 to x=40 gives 60,
                    // which asks whether the view can scroll toward the right.
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY));
                }
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The code above only tells the parent whether it may intercept. The event itself always
        // continues through the normal dispatch.
        return super.dispatchTouchEvent(e);
    }

}
