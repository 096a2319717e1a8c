/*
 * Builds a 4x4 grid of TextView keys and routes each tap to onKey, which edits the bound
 * EditText's Editable directly and then notifies the listener. Edits always happen at the end of
 * the text, and the cursor is moved there afterwards. The input rules look only at the last
 * '+'-separated term. After each edit the listener gets the text, a clear event for delete and
 * clear, and the sum rounded to two decimals.
 */
package com.evtevex.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.keyboard.action.KeyBoardActionListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount keypad that types into an EditText: digits, '.', '+' (the input is a sum of amounts with at
 * most two decimals each), delete, clear, an optional custom key and the complete key.
 */
public class SystemKeyboard extends LinearLayout {

    /**
     * Key labels; CUSTOM is a marker that the key text from the attribute replaces.
     */
    private static final String DEL = "⌫", CLEAR = "C", DONE = "确定", CUSTOM = "custom";
    private EditText mEditText;
    private KeyBoardActionListener mListener;

    public SystemKeyboard(Context context) {
        this(context, null);
    }

    public SystemKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E5E5EA"));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SystemKeyboard);
        // Null when the attribute is not set, which leaves the custom key blank and disabled.
        String custom = a.getString(R.styleable.SystemKeyboard_evtevex_customKeyText);
        a.recycle();
        String[][] rows = {{"1", "2", "3", DEL}, {"4", "5", "6", "+"}, {"7", "8", "9", CLEAR}, {".", "0", CUSTOM, DONE}};
        // One-pixel (at least) top and left margins let the grey background show through as grid
        // lines.
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : keys) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                // Without a unit, the size is taken as sp.
                tv.setTextSize(22);
                tv.setTextColor(Color.parseColor("#101010"));
                tv.setBackgroundColor(DONE.equals(key) ? Color.parseColor("#01BB9C") : Color.WHITE);
                if (DONE.equals(key)) tv.setTextColor(Color.WHITE);
                tv.setText(CUSTOM.equals(key) ? custom : key);
                // A disabled view ignores clicks, so an unset custom key never reaches onKey.
                if (CUSTOM.equals(key) && TextUtils.isEmpty(custom)) tv.setEnabled(false);
                tv.setOnClickListener(v -> onKey(key));
                // Each key is 56dp high and takes an equal share of the row's width.
                LayoutParams lp = new LayoutParams(0, (int) (56 * getResources().getDisplayMetrics().density), 1);
                lp.setMargins(gap, gap, 0, 0);
                row.addView(tv, lp);
            }
            addView(row);
        }
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void setOnKeyboardActionListener(KeyBoardActionListener listener) {
        mListener = listener;
    }

    private void onKey(String key) {
        if (DONE.equals(key)) {
            if (mListener != null) mListener.onComplete();
            return;
        }
        if (CUSTOM.equals(key)) {
            if (mListener != null) mListener.onCustomKeyClick();
            return;
        }
        // Complete and custom keys work without an EditText; editing keys need one.
        if (mEditText == null) return;
        Editable text = mEditText.getEditableText();
        String s = text.toString();
        // The term after the final '+', e.g. "3." in "12.5+3."; with no '+', lastIndexOf gives -1
        // and the whole text is the term.
        String last = s.substring(s.lastIndexOf('+') + 1);
        if (DEL.equals(key) || CLEAR.equals(key)) {
            if (CLEAR.equals(key)) text.clear();
            else if (s.length() > 0) text.delete(s.length() - 1, s.length());
        } else if ("+".equals(key)) {
            // No '+' after an empty term or a trailing dot, so "1++" and "1.+" can't be typed.
            if (last.isEmpty() || last.endsWith(".")) return;
            text.append(key);
        } else if (".".equals(key)) {
            if (last.contains(".")) return;
            // A dot on an empty term is typed as "0.", e.g. "5+" becomes "5+0.".
            text.append(last.isEmpty() ? "0." : ".");
        } else {
            int dot = last.indexOf('.');
            // At most two decimals: for "3.25" the dot is at 1 and 4 - 1 = 3 > 2, so the digit is
            // rejected.
            if (dot >= 0 && last.length() - dot > 2) return;
            // A lone "0" term is replaced, so typing 0 then 7 gives "7"; "0." is not equal to "0"
            // and is kept.
            if ("0".equals(last)) text.delete(s.length() - 1, s.length());
            text.append(key);
        }
        mEditText.setSelection(text.length());
        if (mListener == null) return;
        mListener.onTextChange(text);
        // Delete and clear both report onClear after onTextChange.
        if (DEL.equals(key) || CLEAR.equals(key)) mListener.onClear();
        // The sum is sent only for non-empty text.
        if (text.length() > 0) mListener.onArithmetic(sum(text.toString()));
    }

    private static String sum(String expression) {
        BigDecimal total = BigDecimal.ZERO;
        for (String part : expression.split("\\+")) {
            // split drops trailing empty parts, so "5+" yields just "5"; a bare "." is skipped,
            // because BigDecimal can't parse it.
            if (!part.isEmpty() && !".".equals(part)) total = total.add(new BigDecimal(part));
        }
        // For example, "1.5+2." sums to 3.5 and is returned as "3.50".
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
