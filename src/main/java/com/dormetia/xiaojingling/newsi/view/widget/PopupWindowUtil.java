/*
 * Shows a full-width drop-down list under an anchor view, with a header row above the items. A tap
 * on an item closes the popup and then forwards the tap to the caller's listener. The popup is
 * returned so the caller can dismiss it.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down list under a view. Row 0 is a header, so item i of the list is row i + 1.
 */
public class PopupWindowUtil {
    public static PopupWindow showViewBottom(Context context, View anchor, List<?> items, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        TextView header = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setText("请选择");
        // The header is not selectable, so taps on it never reach the listener. Positions are
        // still offset by it, so the first item arrives as position 1 and callers subtract 1 to
        // index items.
        list.addHeaderView(header, null, false);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setBackgroundColor(0xFFFFFFFF);
        // The popup takes focus, and with a background set and outside touches allowed, a tap
        // outside or the back key closes it without calling the listener.
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        // The popup closes before the caller's code runs, so that code may open another popup or
        // screen.
        list.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        popup.showAsDropDown(anchor);
        return popup;
    }
}
