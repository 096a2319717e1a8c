/*
 * Builds, in code, a dialog with a title, six outlined boxes and a four-row keypad, and gathers
 * tapped digits in a buffer. Each key click goes to onKey, which edits the buffer and redraws the
 * boxes as dots. On the sixth digit, onKey resets the buffer and boxes, dismisses the dialog and
 * hands the password to the listener. show() pins the window to the bottom at full width, and
 * because the instance starts empty after each completion it can be shown again.
 */
package com.evtevex.keyboard.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Bottom dialog for a 6-digit password typed on its own keypad; the listener gets it when complete. */
public class PopEnterPassword {

    /**
     * Number of boxes and digits: the buffer stops growing at this length, and reaching it
     * completes the input.
     */
    private static final int LENGTH = 6;
    private final Dialog mDialog;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private final StringBuilder mPassword = new StringBuilder();
    private OnInputListener mListener;

    public PopEnterPassword(Context context) {
        // Density turns dp into pixels; for example, 44 dp boxes at density 2.0 become 88 px
        // squares.
        float d = context.getResources().getDisplayMetrics().density;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("请输入密码");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (16 * d), 0, (int) (16 * d));
        root.addView(title);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            GradientDrawable bg = new GradientDrawable();
            // The stroke is kept at least 1 px so the outline still shows on densities below 1.
            bg.setStroke(Math.max(1, (int) d), Color.parseColor("#CCCCCC"));
            box.setBackground(bg);
            boxes.addView(box, new LinearLayout.LayoutParams((int) (44 * d), (int) (44 * d)));
            mBoxes[i] = box;
        }
        root.addView(boxes);
        // The bottom-left key is empty, so it is drawn transparent and onKey ignores its clicks.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "⌫"}};
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(Color.parseColor("#E5E5EA"));
        pad.setPadding(0, (int) (16 * d), 0, 0);
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : keys) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setTextSize(22);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(key.isEmpty() ? Color.TRANSPARENT : Color.WHITE);
                tv.setOnClickListener(v -> onKey(key));
                // A width of 0 with weight 1 splits each row evenly among its three keys.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (52 * d), 1);
                lp.setMargins(1, 1, 1, 0);
                row.addView(tv, lp);
            }
            pad.addView(row);
        }
        root.addView(pad);
        mDialog.setContentView(root);
    }

    private void onKey(String key) {
        if (key.isEmpty()) return;
        if ("⌫".equals(key)) {
            if (mPassword.length() > 0) mPassword.deleteCharAt(mPassword.length() - 1);
        } else if (mPassword.length() < LENGTH) {
            mPassword.append(key);
        }
        // Boxes up to the buffer length show a dot and the rest are blank, so typed digits are
        // never displayed.
        for (int i = 0; i < LENGTH; i++) mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        if (mPassword.length() == LENGTH) {
            String password = mPassword.toString();
            // The buffer and boxes are cleared before the listener runs, so a listener that shows
            // the dialog again finds it empty.
            mPassword.setLength(0);
            for (TextView box : mBoxes) box.setText("");
            mDialog.dismiss();
            if (mListener != null) mListener.onInput(password);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    /**
     * Gravity and layout are set after show() so the window spans the screen width at the bottom.
     */
    public void show() {
        mDialog.show();
        Window w = mDialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnInputListener {
        void onInput(String password);
    }
}
