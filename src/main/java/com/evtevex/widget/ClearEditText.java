/*
 * An EditText whose right compound drawable is either a clear button or, once a listener is set, a
 * fixed button reported to that listener. A text watcher and a focus listener call updateClear,
 * which shows the icon only while the field has focus and text. Setting the listener pins the icon
 * in place and stops updateClear. onTouchEvent treats a finger lifted over the right drawable as a
 * click on it.
 */
package com.evtevex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dormetia.xiaojingling.newsi.R;

/**
 * EditText with a clear icon on the right while it has focus and text; a tap on it empties the field.
 * With an OnDrawableRightClickListener, a tap on the right drawable calls it instead.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClear;
    private OnDrawableRightClickListener mRightClickListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // A right drawable set in the layout is used as the icon; the default clear icon applies
        // only when none is given.
        mClear = getCompoundDrawables()[2];
        if (mClear == null) mClear = ContextCompat.getDrawable(context, R.drawable.evtevex_ic_clear);
        updateClear();
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // This replaces any earlier focus listener, and one set later from outside stops the icon
        // from following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
    }

    public void setOnDrawableRightClickListener(OnDrawableRightClickListener listener) {
        mRightClickListener = listener;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], mClear, d[3]);
    }

    private void updateClear() {
        if (mRightClickListener != null) return;
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            if (mRightClickListener != null) mRightClickListener.onClick();
            else setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDrawableRightClickListener {
        void onClick();
    }
}
