/*
 * Builds a horizontal row of two TextViews from XML attributes: a label that wraps its content,
 * and a value that takes the remaining width with weight 1 and aligns its text to the end. The
 * icons are compound drawables of those TextViews, placed before the label and after the value.
 * The setters and getters act directly on the two views.
 */
package com.evtevex.iconitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;

/** A row with an optional icon and a label on the left, and a value with an optional icon on the right. */
public class IconItemView extends LinearLayout {

    private final TextView mLeft;
    private final TextView mRight;

    public IconItemView(Context context) {
        this(context, null);
    }

    public IconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconItemView);
        // The 15sp default is converted to pixels, which is why both texts set their size with
        // COMPLEX_UNIT_PX.
        float size = a.getDimension(R.styleable.IconItemView_evtevex_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // 8dp in pixels, e.g. 16 px at density 2; it is also used as the icon gap and the margin
        // between the texts.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        // Side padding of 16dp is applied only when neither side was set in XML; top and bottom
        // padding are kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(2 * pad, getPaddingTop(), 2 * pad, getPaddingBottom());
        // A 48dp minimum height unless one was already set.
        if (getMinimumHeight() == 0) setMinimumHeight(6 * pad);
        mLeft = new TextView(context);
        mLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mLeft.setTextColor(a.getColor(R.styleable.IconItemView_evtevex_leftTextColor, Color.parseColor("#333333")));
        mLeft.setText(a.getString(R.styleable.IconItemView_evtevex_leftText));
        mLeft.setCompoundDrawablePadding(pad);
        // A resource id of 0 means no icon.
        mLeft.setCompoundDrawablesWithIntrinsicBounds(a.getResourceId(R.styleable.IconItemView_evtevex_leftIcon, 0), 0, 0, 0);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRight = new TextView(context);
        mRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mRight.setTextColor(a.getColor(R.styleable.IconItemView_evtevex_rightTextColor, Color.parseColor("#666666")));
        mRight.setText(a.getString(R.styleable.IconItemView_evtevex_rightText));
        mRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRight.setCompoundDrawablePadding(pad);
        mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, a.getResourceId(R.styleable.IconItemView_evtevex_rightIcon, 0), 0);
        // Width 0 with weight 1 gives the value all the space the label leaves; the left margin
        // keeps a gap between the two.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = pad;
        addView(mRight, lp);
        // Recycled after the last attribute read.
        a.recycle();
    }

    public void setLeftText(String text) {
        mLeft.setText(text);
    }

    public void setLeftTextColor(int color) {
        mLeft.setTextColor(color);
    }

    public void setRightText(String text) {
        mRight.setText(text);
    }

    public String getRightText() {
        return mRight.getText().toString();
    }

    public void setRightTextColor(int color) {
        mRight.setTextColor(color);
    }

    /** The icon after the right text, a drawable resource id (0 for none). */
    public void setRightIcon(int resId) {
        // Sets only the end slot; the start, top and bottom drawables become empty.
        mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public TextView getRightTextView() {
        return mRight;
    }
}
