/*
 * Supplies a list of date strings to an adapter view, building a new row for each position. The
 * row at select_item is drawn at text size 17 and all others at 14. select_item is a public field
 * that the caller sets; it starts at 0, so the first row is enlarged until it changes.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;

import java.util.List;

public class SelectDateAdapter extends ArrayAdapter<String> {
    public int select_item;
    private Context mContext;
    private int resourceId;
    List<String> mDataList;

    public SelectDateAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        resourceId = textViewResourceId;
        mDataList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a fresh row. Because the root is null,
        // the layout root's own layout parameters from XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_date, null);
        TextView tv_select_date = (TextView) view.findViewById(R.id.tv_select_date);
        tv_select_date.setText(mDataList.get(position));
        try {
            // For example, with select_item = 2, position 2 shows size 17 while positions 0, 1 and
            // 3 show size 14.
            if (select_item == position) {
                tv_select_date.setTextSize(17);
            } else {
                tv_select_date.setTextSize(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
