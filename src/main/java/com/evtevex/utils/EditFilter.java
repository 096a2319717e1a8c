package com.evtevex.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input rules for amount and count fields.
 */
public final class EditFilter {

    private EditFilter() {
    }

    /** Amount input: digits with at most one point and two decimals. */
    public static void filter(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    /** Whole numbers only. */
    public static void integerNum(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** Drops leading zeros of a count ("007" becomes "7", "0" stays). */
    public static void onAfterTextChanged(EditText et, Editable s) {
        int zeros = 0;
        while (zeros < s.length() - 1 && s.charAt(zeros) == '0') {
            zeros++;
        }
        if (zeros > 0) {
            s.delete(0, zeros);
            selection(et, s.length());
        }
    }

    /** Puts the cursor at position, kept within the text. */
    public static void selection(EditText et, int position) {
        et.setSelection(Math.max(0, Math.min(position, et.length())));
    }
}
