/*
 * Builds a minus button, a number field and a plus button in code and keeps the value in mNum.
 * Button taps and typed text both go through change, which ignores values out of range, writes the
 * text back when it differs, refreshes the button states and notifies the listener only when the
 * value moved. Text set by the view itself is wrapped in show, whose mSilent flag keeps the text
 * watcher from treating it as typing.
 */
package com.evtevex.crease;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number stepper: [-] number [+] within min..max. The number can also be typed, or, with an
 * OnNumClickListener, a tap on it is reported instead. Changes made by the user are reported;
 * setNum is not.
 */
public class CreaseView extends LinearLayout {

    private final TextView mMinus;
    private final TextView mPlus;
    private final EditText mEdit;
    private int mMin;
    private int mMax = Integer.MAX_VALUE;
    private int mNum;
    private boolean mClickEnabled = true;
    /**
     * True while show writes the text, so afterTextChanged ignores the change it causes.
     */
    private boolean mSilent;
    private OnCreaseChangeListener mListener;

    public CreaseView(Context context) {
        this(context, null);
    }

    public CreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        mMinus = button(context, "-", d);
        mPlus = button(context, "+", d);
        mEdit = new EditText(context);
        mEdit.setBackground(null);
        mEdit.setGravity(Gravity.CENTER);
        mEdit.setTextSize(14);
        mEdit.setPadding(0, 0, 0, 0);
        mEdit.setMinWidth((int) (36 * d));
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setCursorVisible(false);
        addView(mMinus, new LayoutParams((int) (28 * d), (int) (28 * d)));
        addView(mEdit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mPlus, new LayoutParams((int) (28 * d), (int) (28 * d)));
        // A tap at a bound does nothing, because change rejects values outside min..max.
        mMinus.setOnClickListener(v -> change(mNum - 1));
        mPlus.setOnClickListener(v -> change(mNum + 1));
        mEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // An empty field is allowed while typing and leaves mNum unchanged; isInputEmpty
                // lets callers detect it.
                if (mSilent || s.length() == 0) return;
                long typed;
                try {
                    typed = Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    // Digits too long for a long fall back to the current value.
                    typed = mNum;
                }
                // A typed value above max is replaced by max in the field; below min, change
                // writes min back, so with min 1, typing 0 shows 1.
                if (typed > mMax) show(mMax);
                change((int) Math.max(mMin, Math.min(mMax, typed)));
            }
        });
        show(0);
    }

    private static TextView button(Context context, String text, float d) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        GradientDrawable bg = new GradientDrawable();
        // At least one pixel of stroke even on low-density screens.
        bg.setStroke(Math.max(1, (int) d), Color.parseColor("#CCCCCC"));
        bg.setCornerRadius(4 * d);
        tv.setBackground(bg);
        return tv;
    }

    private void change(int num) {
        if (num < mMin || num > mMax) return;
        boolean changed = num != mNum;
        mNum = num;
        // Leaves the user's text alone when it already reads as the number; typing 05 is rewritten
        // as 5.
        if (!String.valueOf(num).equals(mEdit.getText().toString())) show(num);
        updateButtons();
        if (changed && mListener != null) mListener.onCreaseChange(this, num);
    }

    private void show(int num) {
        mSilent = true;
        mEdit.setText(String.valueOf(num));
        // Keeps the cursor after the last digit.
        mEdit.setSelection(mEdit.length());
        mSilent = false;
    }

    private void updateButtons() {
        mMinus.setEnabled(mClickEnabled && mNum > mMin);
        mPlus.setEnabled(mClickEnabled && mNum < mMax);
        mMinus.setAlpha(mMinus.isEnabled() ? 1f : 0.4f);
        mPlus.setAlpha(mPlus.isEnabled() ? 1f : 0.4f);
    }

    public void setNum(int num) {
        // Takes the value as given, with no range check and no listener call.
        mNum = num;
        show(num);
        updateButtons();
    }

    public int getNum() {
        return mNum;
    }

    public void setMinNum(int min) {
        mMin = min;
        // Only refreshes the buttons; the current value is kept.
        updateButtons();
    }

    public void setMaxNum(int max) {
        mMax = max;
        updateButtons();
    }

    public boolean isInputEmpty() {
        return mEdit.length() == 0;
    }

    public void setCursorVisible(boolean visible) {
        mEdit.setCursorVisible(visible);
    }

    /** Enables or disables the - and + buttons. */
    public void setCreaseClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
        updateButtons();
    }

    /** A tap on the number goes to the listener instead of opening it for typing. */
    public void setOnNumClickListener(OnClickListener listener) {
        // With focus off, the field cannot open for typing, so taps reach the listener.
        mEdit.setFocusable(false);
        mEdit.setOnClickListener(listener);
    }

    public void setOnCreaseChangeListener(OnCreaseChangeListener listener) {
        mListener = listener;
    }

    public interface OnCreaseChangeListener {
        void onCreaseChange(View view, int num);
    }
}
