// Stand-in for parkingwang InputView: eight one-character fields of a plate number (the 8th for new-energy plates).
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {
    public static final int FIELDS = 8;
    private final TextView[] fields = new TextView[FIELDS];
    private int selected = -1;
    private Runnable onFieldClick;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FIELDS; i++) {
            final int index = i;
            TextView f = new TextView(context);
            f.setGravity(Gravity.CENTER);
            f.setMinHeight(96);
            f.setOnClickListener(v -> select(index));
            fields[i] = f;
            addView(f, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Selects the first empty field (the last one when all are filled) and opens the keyboard. */
    public void performFirstFieldView() {
        int i = 0;
        while (i < FIELDS - 1 && fields[i].length() > 0) {
            i++;
        }
        select(i);
    }

    /** The plate number typed so far. */
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (TextView f : fields) {
            sb.append(f.getText());
        }
        return sb.toString();
    }

    public void setOnFieldClick(Runnable r) {
        onFieldClick = r;
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void select(int index) {
        selected = index;
        for (int i = 0; i < FIELDS; i++) {
            fields[i].setSelected(i == index);
        }
        if (onFieldClick != null) {
            onFieldClick.run();
        }
    }

    /** Puts text into the selected field and moves on; returns false when nothing is selected. */
    public boolean type(String text) {
        if (selected < 0) {
            return false;
        }
        fields[selected].setText(text);
        selected = Math.min(selected + 1, FIELDS - 1);
        return true;
    }

    public void delete() {
        if (selected < 0) {
            return;
        }
        if (fields[selected].length() == 0 && selected > 0) {
            selected--;
        }
        fields[selected].setText("");
    }

    public void setNumber(String number) {
        for (int i = 0; i < FIELDS; i++) {
            fields[i].setText(number != null && i < number.length() ? String.valueOf(number.charAt(i)) : "");
        }
    }
}
