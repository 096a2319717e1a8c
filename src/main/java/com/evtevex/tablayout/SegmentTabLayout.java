/*
 * Draws a segmented control over the tab row kept by CommonTabLayout. The constructor reads the
 * colors and corner radius, and the string setTabData overloads wrap titles as icon-less tab
 * entities. updateTabs fills only the current tab with the bar color, and onDraw strokes a rounded
 * frame with a divider before every tab but the first. The bar color and radius are fixed at
 * construction and shared by the fill and the frame.
 */
package com.evtevex.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/** Segmented control: text tabs in a rounded frame, the current one filled with the bar color. */
public class SegmentTabLayout extends CommonTabLayout {

    private final int mBarColor;
    private final float mRadius;
    private final RectF mRect = new RectF();

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mBarColor = a.getColor(R.styleable.CommonTabLayout_evtevex_indicatorColor, Color.parseColor("#01BB9C"));
        mSelectColor = a.getColor(R.styleable.CommonTabLayout_evtevex_textSelectColor, Color.WHITE);
        // Unselected text defaults to the bar color, so it shows on the unfilled background.
        // Selected text defaults to white on the filled tab.
        mUnselectColor = a.getColor(R.styleable.CommonTabLayout_evtevex_textUnselectColor, mBarColor);
        mRadius = a.getDimension(R.styleable.CommonTabLayout_evtevex_cornerRadius, dp(4));
        a.recycle();
        int pad = dp(1);
        // One dp of padding keeps the tabs inside the one dp frame stroke drawn in onDraw.
        setPadding(pad, pad, pad, pad);
    }

    public void setTabData(String[] titles) {
        setTabData(toEntities(titles));
    }

    public void setTabData(String[] titles, Context context, int containerViewId, List<? extends Fragment> fragments) {
        setTabData(toEntities(titles), context, containerViewId, fragments);
    }

    private static List<CustomTabEntity> toEntities(String[] titles) {
        List<CustomTabEntity> list = new ArrayList<>();
        for (final String title : titles) {
            // Icon ids of 0 mark no icon. A null titles array throws NullPointerException in the
            // loop.
            list.add(new CustomTabEntity() {
                public String getTabTitle() {
                    return title;
                }

                public int getTabSelectedIcon() {
                    return 0;
                }

                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        return list;
    }

    @Override
    protected void updateTabs() {
        super.updateTabs();
        int last = getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            View tab = getChildAt(i);
            if (i != getCurrentTab()) {
                // Clearing the other tabs removes the fill left from an earlier selection.
                tab.setBackground(null);
                continue;
            }
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(mBarColor);
            float l = i == 0 ? mRadius : 0, r = i == last ? mRadius : 0;
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the outer
            // corners are rounded. With three tabs and radius R, tab 0 gets {R,R,0,0,0,0,R,R} and
            // tab 1 gets all zeros. A single tab rounds all four corners.
            bg.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
            tab.setBackground(bg);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(mBarColor);
        // Insetting by half the stroke width keeps the whole line inside the view bounds.
        float half = dp(1) / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        for (int i = 1; i < getChildCount(); i++) {
            float x = getChildAt(i).getLeft();
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
    }
}
