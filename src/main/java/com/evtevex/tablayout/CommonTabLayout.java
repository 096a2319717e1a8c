/*
 * Builds one equal-width tab per entry in code. Each tab is a FrameLayout whose first child is a
 * vertical icon-and-title column and whose second is a hidden badge, and the other methods reach
 * these views by child index, so that structure must be kept. The current index drives title
 * colours, icons, the indicator drawn in onDraw and, when fragments were given, which fragment is
 * shown.
 */
package com.evtevex.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs (icon and title), with an optional indicator line, number badges and, when given
 * fragments, showing the fragment of the current tab in a container.
 */
public class CommonTabLayout extends LinearLayout {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mSelectColor;
    protected int mUnselectColor;
    protected float mTextSize;
    private final boolean mIconVisible;
    private final int mIconSize;
    private final int mIndicatorColor;
    private final int mIndicatorHeight;
    private final List<CustomTabEntity> mTabs = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this enables it so the indicator is drawn.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mSelectColor = a.getColor(R.styleable.CommonTabLayout_evtevex_textSelectColor, Color.parseColor("#01BB9C"));
        mUnselectColor = a.getColor(R.styleable.CommonTabLayout_evtevex_textUnselectColor, Color.parseColor("#666666"));
        mTextSize = a.getDimension(R.styleable.CommonTabLayout_evtevex_textSize, dp(14));
        mIconVisible = a.getBoolean(R.styleable.CommonTabLayout_evtevex_iconVisible, true);
        mIconSize = a.getDimensionPixelSize(R.styleable.CommonTabLayout_evtevex_iconSize, dp(24));
        // The indicator defaults to the selected text colour, and a height of 0 draws no
        // indicator.
        mIndicatorColor = a.getColor(R.styleable.CommonTabLayout_evtevex_indicatorColor, mSelectColor);
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.CommonTabLayout_evtevex_indicatorHeight, 0);
        a.recycle();
    }

    public void setTabData(List<? extends CustomTabEntity> tabs) {
        mTabs.clear();
        mTabs.addAll(tabs);
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            addView(createTab(i, mTabs.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the current index in range when the new list is shorter; for example current 3
        // with two tabs goes back to 0.
        if (mCurrentTab >= mTabs.size()) mCurrentTab = 0;
        updateTabs();
    }

    /** Also adds the fragments to the container of context's activity, one per tab. */
    public void setTabData(List<? extends CustomTabEntity> tabs, Context context, int containerViewId,
                           List<? extends Fragment> fragments) {
        // context must be a FragmentActivity, or the cast throws ClassCastException.
        mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        mFragments.clear();
        mFragments.addAll(fragments);
        FragmentTransaction t = mFragmentManager.beginTransaction();
        for (Fragment f : mFragments) {
            // Each fragment is added only once and starts hidden; updateTabs, reached through
            // setTabData below, then shows the one at the current index. Fragments are matched to
            // tabs by position.
            if (!f.isAdded()) t.add(containerViewId, f);
            t.hide(f);
        }
        // commitAllowingStateLoss lets this run after the activity's state is saved, at the cost
        // of the change being lost if that state is restored.
        t.commitAllowingStateLoss();
        setTabData(tabs);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int position) {
        // An index of getChildCount() or more leaves every title unselected and hides every
        // fragment; the listener is not called.
        mCurrentTab = position;
        updateTabs();
    }

    /** Shows the number badge of a tab. */
    public void showMsg(int position, int num) {
        if (position >= getChildCount()) return;
        // The badge is the tab's second child, built hidden in createTab; nothing here hides it
        // again.
        TextView badge = (TextView) ((ViewGroup) getChildAt(position)).getChildAt(1);
        badge.setText(String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    /** Moves a badge: left of the title's end by -leftPadding dp, above its top by bottomPadding dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= getChildCount()) return;
        FrameLayout tab = (FrameLayout) getChildAt(position);
        // The margins are kept in the tab's tag so placeBadge can reapply them after each layout.
        tab.setTag(new float[]{leftPadding, bottomPadding});
        placeBadge(tab);
    }

    protected View createTab(final int position, CustomTabEntity entity) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp(6), 0, dp(6));
        ImageView icon = new ImageView(getContext());
        // A hidden icon still sits at index 0 of the column, so the title stays at index 1 where
        // the other methods look for it.
        icon.setVisibility(mIconVisible && entity.getTabSelectedIcon() != 0 ? VISIBLE : GONE);
        content.addView(icon, new LayoutParams(mIconSize, mIconSize));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        title.setSingleLine();
        content.addView(title);
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF2525"));
        bg.setCornerRadius(dp(8));
        badge.setBackground(bg);
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16)));
        // Layout changes reposition the badge, since the title's position is known only after
        // layout.
        tab.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeBadge((FrameLayout) v));
        tab.setOnClickListener(v -> {
            // A tap on the current tab reports a reselect instead of changing anything.
            if (position != mCurrentTab) {
                setCurrentTab(position);
                if (mListener != null) mListener.onTabSelect(position);
            } else if (mListener != null) {
                mListener.onTabReselect(position);
            }
        });
        return tab;
    }

    private void placeBadge(FrameLayout tab) {
        View content = tab.getChildAt(0);
        View title = ((ViewGroup) content).getChildAt(1);
        float[] m = tab.getTag() instanceof float[] ? (float[]) tab.getTag() : new float[]{0, 0};
        View badge = tab.getChildAt(1);
        // Translation is from the tab's top-left corner: the badge starts at the title's right
        // edge, content left plus title right, plus m[0] dp; for example content left 30, title
        // right 40 and m[0] = 4 at density 2 gives 30 + 40 + 8 = 78 px.
        badge.setTranslationX(content.getLeft() + title.getRight() + dp(m[0]));
        // It is lifted m[1] dp above the title's top, but negative results clamp to 0 so it never
        // rises above the tab.
        badge.setTranslationY(Math.max(0, content.getTop() + title.getTop() - dp(m[1])));
    }

    protected void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            ViewGroup content = (ViewGroup) ((ViewGroup) getChildAt(i)).getChildAt(0);
            ((TextView) content.getChildAt(1)).setTextColor(selected ? mSelectColor : mUnselectColor);
            CustomTabEntity entity = mTabs.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) ((ImageView) content.getChildAt(0)).setImageResource(icon);
        }
        // Shows only the fragment at the current index and hides the rest in one transaction;
        // nothing happens before fragments were given.
        if (mFragmentManager != null && !mFragments.isEmpty()) {
            FragmentTransaction t = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == mCurrentTab) t.show(mFragments.get(i));
                else t.hide(mFragments.get(i));
            }
            t.commitAllowingStateLoss();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorHeight <= 0 || mCurrentTab >= getChildCount()) return;
        View tab = getChildAt(mCurrentTab);
        View title = ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1);
        // The bar is as wide as the selected title, centred on its tab and drawn along the bottom
        // edge; for example a tab at 100 px, 200 px wide, with an 80 px title gives a bar from 160
        // to 240.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(center - title.getWidth() / 2f, getHeight() - mIndicatorHeight,
                center + title.getWidth() / 2f, getHeight(), mPaint);
    }

    protected int dp(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; 14dp at density
        // 2.75 gives 38.5 + 0.5 = 39.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
