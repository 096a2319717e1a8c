/*
 * Installs its own listener on the checkbox, which forwards changes to the one given to
 * setOnBoxCheckedChangeListener unless mSilent is set. Calling setOnCheckedChangeListener directly
 * would replace that forwarder.
 */
package com.evtevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/** CheckBox whose state can also be set without notifying its listener (setSimpleChecked). */
public class ExpandCheckBox extends AppCompatCheckBox {

    private CompoundButton.OnCheckedChangeListener mListener;
    private boolean mSilent;

    public ExpandCheckBox(Context context) {
        this(context, null);
    }

    public ExpandCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener((button, checked) -> {
            if (!mSilent && mListener != null) mListener.onCheckedChanged(button, checked);
        });
    }

    public void setOnBoxCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setSimpleChecked(boolean checked) {
        // setChecked calls the listener synchronously, so the flag covers exactly that call.
        mSilent = true;
        setChecked(checked);
        mSilent = false;
    }
}
