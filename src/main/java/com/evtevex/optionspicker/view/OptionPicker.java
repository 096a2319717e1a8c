/*
 * Shows a bottom dialog with cancel and confirm text buttons above a NumberPicker wheel holding
 * one label per item. setPicker copies the items, builds their labels and re-applies the stored
 * selection. setSelectOptions clamps an index into the wheel's range. Cancel only dismisses the
 * dialog; confirm dismisses it and, when items exist, reports the wheel's index with 0 for the
 * other two columns.
 */
package com.evtevex.optionspicker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;

import java.util.ArrayList;
import java.util.List;

/** Bottom dialog with one wheel of items; confirm reports the chosen index to the listener. */
public class OptionPicker<T> {

    private final Dialog mDialog;
    private final NumberPicker mWheel;
    private final List<T> mItems = new ArrayList<>();
    private int mSelected;

    public OptionPicker(Context context, OnOptionSelectListener listener) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView confirm = button(context, "确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setGravity(Gravity.START);
        confirm.setGravity(Gravity.END);
        root.addView(bar);
        mWheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus and raising the
        // soft keyboard.
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, the wheel stops at the first and last items.
        mWheel.setWrapSelectorWheel(false);
        root.addView(mWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            // With no items the wheel holds one blank label, so nothing is reported.
            if (!mItems.isEmpty() && listener != null) listener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
        });
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#01BB9C"));
        int p = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    public void setPicker(List<T> items) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        // At least one label is made because the wheel needs a non-empty range; a null or empty
        // list gives a single blank entry.
        String[] names = new String[Math.max(1, mItems.size())];
        names[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            T item = mItems.get(i);
            // Items implementing IPickerViewData supply their own text; any other item uses
            // String.valueOf, which gives "null" for a null item.
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The old labels are cleared before the range changes so a previous, shorter array is
        // never read against the new range.
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(names.length - 1);
        mWheel.setDisplayedValues(names);
        setSelectOptions(mSelected);
    }

    public void setSelectOptions(int option) {
        // The unclamped index is kept and clamped again on every setPicker call; for example,
        // option 5 with 3 items selects item 2, then item 5 once six or more items are set.
        mSelected = option;
        mWheel.setValue(Math.max(0, Math.min(option, mWheel.getMaxValue())));
    }

    public void show() {
        mDialog.show();
        Window w = mDialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
