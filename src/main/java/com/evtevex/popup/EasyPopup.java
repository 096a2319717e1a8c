/*
 * Wraps a PopupWindow. Setters store the content view, the width and a flag for focus and outside
 * touch, and apply() copies them onto the window with wrap-content height and a transparent
 * background. showAtAnchorView measures the content, takes x and y offsets from two five-entry
 * tables and shows the popup as a drop-down of the anchor. Setters only take effect through
 * apply(), and setContentView must run before apply, findViewById and showing.
 */
package com.evtevex.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow set up builder-style: create().setContentView(..)...apply(), then shown next to an anchor.
 * Vertical gravity: 0 center, 1 above, 2 below, 3 align top, 4 align bottom; horizontal: 0 center,
 * 1 left, 2 right, 3 align left, 4 align right.
 */
public class EasyPopup {

    private final PopupWindow mPopup = new PopupWindow();
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutside;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    /** Focusable, and closed by a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        return this;
    }

    public EasyPopup apply() {
        mPopup.setContentView(mContentView);
        mPopup.setWidth(mWidth);
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setFocusable(mFocusAndOutside);
        mPopup.setOutsideTouchable(mFocusAndOutside);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity) {
        int widthSpec = mWidth == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(anchor.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring here yields the popup's size before it is shown; a MATCH_PARENT width is
        // measured as exactly the screen width.
        mContentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mContentView.getMeasuredWidth(), h = mContentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        // Offsets are relative to the anchor's bottom-left corner, where showAsDropDown places the
        // popup; for example, an anchor of 100x40 and a popup of 60x30 give a vertical center of
        // -35 and a horizontal center of 20.
        int[] ys = {-(ah + h) / 2, -(ah + h), 0, -ah, -h};
        int[] xs = {(aw - w) / 2, -w, aw, 0, aw - w};
        // Gravity values outside 0 to 4 are clamped, so 7 acts as 4 and -1 acts as 0.
        mPopup.showAsDropDown(anchor, xs[Math.max(0, Math.min(4, horizontalGravity))], ys[Math.max(0, Math.min(4, verticalGravity))]);
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
