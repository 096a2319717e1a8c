// Stand-in for parkingwang KeyboardView: the key grid for the selected plate field.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.widget.Button;
import android.widget.GridLayout;

import com.parkingwang.keyboard.engine.KeyboardEntry;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends GridLayout {
    public static final String DELETE = "⌫";
    public static final String CONFIRM = "确定";
    private static final String PROVINCES = "京津晋冀蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private final List<OnKeyboardChangedListener> listeners = new ArrayList<>();

    public KeyboardView(Context context) {
        super(context);
        setColumnCount(10);
    }

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.add(listener);
    }

    public List<OnKeyboardChangedListener> getListeners() {
        return listeners;
    }

    /** Shows the keys for field selectIndex: provinces first, letters second, then letters and digits. */
    public KeyboardEntry update(int selectIndex, String number, OnKeyClick click) {
        List<String> keys = new ArrayList<>();
        String chars = selectIndex == 0 ? PROVINCES : selectIndex == 1 ? LETTERS : LETTERS + "0123456789";
        for (char c : chars.toCharArray()) {
            keys.add(String.valueOf(c));
        }
        keys.add(DELETE);
        keys.add(CONFIRM);
        removeAllViews();
        for (final String k : keys) {
            Button b = new Button(getContext());
            b.setText(k);
            // Presses go only to click; listeners never get onTextKey, onDeleteKey or onConfirmKey
            // here, while the real KeyboardView reports each key press to its
            // OnKeyboardChangedListeners.
            b.setOnClickListener(v -> click.onKey(k));
            addView(b);
        }
        KeyboardEntry entry = new KeyboardEntry(selectIndex, number, keys);
        for (OnKeyboardChangedListener l : listeners) {
            l.onKeyboardChanged(entry);
        }
        return entry;
    }

    public interface OnKeyClick {
        void onKey(String key);
    }
}
