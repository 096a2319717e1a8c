package com.evtevex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** EditText that keeps its cursor but never opens the soft keyboard; the screen's own keypad types into it. */
public class NoInputEditText extends AppCompatEditText {

    public NoInputEditText(Context context) {
        this(context, null);
    }

    public NoInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setShowSoftInputOnFocus(false);
    }
}
