/*
 * Holds a context and a selection listener and builds an OptionPicker from them; each build() call
 * returns a new picker typed by the caller.
 */
package com.evtevex.optionspicker.builder;

import android.content.Context;

import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;

public class OptionPickerBuilder {

    private final Context mContext;
    private final OnOptionSelectListener mListener;

    public OptionPickerBuilder(Context context, OnOptionSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public <T> OptionPicker<T> build() {
        return new OptionPicker<>(mContext, mListener);
    }
}
