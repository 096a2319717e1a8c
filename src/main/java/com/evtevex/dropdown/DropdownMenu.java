/*
 * Builds a vertical stack of a tab bar, a thin divider and a frame that holds the content view, a
 * dim mask and one popup per tab. setDropDownMenu must run before any tab exists. Tapping tab i
 * calls openMenu, which shows only popup i and the mask; tapping the same tab again or the mask
 * calls closeMenu, which hides them. The open tab index is the shared state (-1 means closed), and
 * updateTabs recolours and selects the tabs from it after every change.
 */
package com.evtevex.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of menu tabs above a content view. A tab opens its popup view over the content (with a dim
 * mask); a second tap or the mask closes it.
 */
public class DropdownMenu extends LinearLayout {

    /**
     * Holds one TextView per header at equal weight; setTabText, recoverMenuTab and updateTabs
     * cast each child to TextView, so only TextViews may be added here.
     */
    private final LinearLayout mTabBar;
    private final FrameLayout mContainer;
    private final List<String> mHeaders = new ArrayList<>();
    /**
     * Tab i opens mPopups.get(i); if there are fewer popups than headers, opening a tab past the
     * end shows the mask with no popup.
     */
    private final List<View> mPopups = new ArrayList<>();
    private final int mSelectColor;
    private final int mUnselectColor;
    private final float mTextSize;
    private View mMask;
    /**
     * -1 when closed, otherwise the index of the open tab; isShowing and closeMenu read it.
     */
    private int mCurrent = -1;

    public DropdownMenu(Context context) {
        this(context, null);
    }

    public DropdownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropdownMenu);
        mSelectColor = a.getColor(R.styleable.DropdownMenu_evtevex_textSelectColor, Color.parseColor("#01BB9C"));
        mUnselectColor = a.getColor(R.styleable.DropdownMenu_evtevex_textUnselectColor, Color.parseColor("#333333"));
        // The 14sp default is converted to pixels here, which is why the tabs set their size with
        // COMPLEX_UNIT_PX.
        mTextSize = a.getDimension(R.styleable.DropdownMenu_evtevex_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Recycled only after every attribute has been read.
        a.recycle();
        float d = getResources().getDisplayMetrics().density;
        mTabBar = new LinearLayout(context);
        mTabBar.setBackgroundColor(Color.WHITE);
        // The bar is 44dp high, e.g. 132 px at density 3.
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * d)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is at least 1 px, because at density 0.75 the cast alone would truncate it
        // to 0.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));
        mContainer = new FrameLayout(context);
        // Height 0 with weight 1 makes the container fill the space left under the bar and the
        // divider.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        mHeaders.clear();
        mHeaders.addAll(tabTexts);
        mPopups.clear();
        mPopups.addAll(popupViews);
        // Resets to closed, since the popups that could be open have just been replaced.
        mCurrent = -1;
        mTabBar.removeAllViews();
        for (int i = 0; i < mHeaders.size(); i++) {
            // A final copy of i, so each click lambda keeps its own tab index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.evtevex_ic_arrow_down, 0);
            tab.setOnClickListener(v -> {
                if (mCurrent == index) closeMenu();
                else openMenu(index);
            });
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Runs after the tabs are added, because it only sets text on existing children; this is
        // also what gives new tabs their header text.
        recoverMenuTab();
        mContainer.removeAllViews();
        // The content goes in first so the mask and popups added later draw over it; detach is
        // needed because addView throws on a view that still has a parent.
        mContainer.addView(detach(contentView), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = new View(getContext());
        mMask.setBackgroundColor(0x88000000);
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(v -> closeMenu());
        // The mask is added before the popups, so a popup lies above it: taps on the popup reach
        // the popup, and taps elsewhere hit the mask and close the menu.
        mContainer.addView(mMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (View popup : mPopups) {
            popup.setVisibility(GONE);
            // With WRAP_CONTENT height and the FrameLayout default gravity, each popup hangs from
            // the top of the container.
            mContainer.addView(detach(popup), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateTabs();
    }

    private static View detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        return v;
    }

    /**
     * Switching straight from one tab to another needs no close first, because the loop hides
     * every popup but the chosen one.
     */
    private void openMenu(int index) {
        mCurrent = index;
        for (int i = 0; i < mPopups.size(); i++) mPopups.get(i).setVisibility(i == index ? VISIBLE : GONE);
        mMask.setVisibility(VISIBLE);
        updateTabs();
    }

    /**
     * Returns early when nothing is open, so tabs are not recoloured needlessly.
     */
    public void closeMenu() {
        if (mCurrent < 0) return;
        mCurrent = -1;
        for (View popup : mPopups) popup.setVisibility(GONE);
        if (mMask != null) mMask.setVisibility(GONE);
        updateTabs();
    }

    public boolean isShowing() {
        return mCurrent >= 0;
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        // Does nothing while closed; the new text stays until recoverMenuTab runs.
        if (mCurrent >= 0) ((TextView) mTabBar.getChildAt(mCurrent)).setText(text);
    }

    /** Puts every tab back to its header text. */
    public void recoverMenuTab() {
        // Bounded by both counts, so a mismatch between headers and tabs can't index past either
        // list.
        for (int i = 0; i < mTabBar.getChildCount() && i < mHeaders.size(); i++) {
            ((TextView) mTabBar.getChildAt(i)).setText(mHeaders.get(i));
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            TextView tab = (TextView) mTabBar.getChildAt(i);
            // Also sets the view's selected state, so state-based drawables and colours follow the
            // open tab.
            tab.setTextColor(i == mCurrent ? mSelectColor : mUnselectColor);
            tab.setSelected(i == mCurrent);
        }
    }
}
