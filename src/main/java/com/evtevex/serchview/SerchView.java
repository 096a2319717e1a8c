/*
 * Inflates its own layout into this horizontal row, then styles it from SerchView attributes
 * (background, hint, left icon, clear icon). The text field's editor action and text watcher drive
 * two optional listeners: the search listener gets the trimmed text when search is pressed and a
 * clear event when the clear icon is tapped, while the text listener hears every change. The clear
 * icon shows only while there is text.
 */
package com.evtevex.serchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Search box: a text field that reports its text on the keyboard's search key, and a clear icon. */
public class SerchView extends LinearLayout {

    private final EditText mEditText;
    private final ImageView mClear;
    private OnSerchListener mOnSerchListener;
    private OnTextChangedListener mOnTextChangedListener;

    public SerchView(Context context) {
        this(context, null);
    }

    public SerchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot true adds the layout's views as children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_serche_view, this, true);
        mEditText = findViewById(R.id.et_serch);
        mClear = findViewById(R.id.iv_clear);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SerchView);
        Drawable bg = a.getDrawable(R.styleable.SerchView_serchBackground);
        if (bg != null) setBackground(bg);
        mEditText.setHint(a.getString(R.styleable.SerchView_serchHint));
        // A missing serchIcon attribute gives resource 0, which leaves no drawable on the left.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(a.getResourceId(R.styleable.SerchView_serchIcon, 0), 0, 0, 0);
        mClear.setImageResource(a.getResourceId(R.styleable.SerchView_clearIcon,
                com.dormetia.xiaojingling.newsi.R.drawable.evtevex_ic_clear));
        a.recycle();
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Besides the IME search action, an Enter key-down also submits, so keyboards without
            // a search action still work; returning false lets other actions keep their normal
            // handling.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
            if (mOnSerchListener != null) mOnSerchListener.onSerch(mEditText.getText().toString().trim());
            return true;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon's visibility follows the text here, including when clearSerch
                // empties the field.
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mOnTextChangedListener != null) mOnTextChangedListener.onTextChanged(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        mClear.setOnClickListener(v -> {
            // The text is emptied first, so the text watcher runs before onClearSerch is called.
            clearSerch();
            if (mOnSerchListener != null) mOnSerchListener.onClearSerch();
        });
    }

    public EditText getSerchEditText() {
        return mEditText;
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public void clearSerch() {
        mEditText.setText("");
    }

    public void setOnSerchListener(OnSerchListener listener) {
        mOnSerchListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }

    public interface OnSerchListener {
        void onSerch(String key);

        void onClearSerch();
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s);
    }
}
