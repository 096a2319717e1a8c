/*
 * A RecyclerView that lays out its entries top to bottom with its own adapter of plain TextViews.
 * The adapter reads the shared list and selected index, so each change to either is followed by
 * notifyDataSetChanged. Taps on a row go through setSelectedIndex, which redraws the rows and
 * tells the listener.
 */
package com.evtevex.segmentcontrol;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Vertical list of segments, one of them selected; a selection is reported to the listener. */
public class SegmentControl<T extends ISegmentInfo> extends RecyclerView {

    private final List<T> mData = new ArrayList<>();
    /**
     * -1 means nothing is selected; setNewData resets it to -1, and setSelectedIndex only stores a
     * valid index of mData.
     */
    private int mSelected = -1;
    private OnSegmentChangeListener<T> mListener;

    public SegmentControl(@NonNull Context context) {
        this(context, null);
    }

    public SegmentControl(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // 14dp converted to pixels: rows get 14dp top and bottom padding and half that on
                // the sides.
                int p = (int) (14 * getResources().getDisplayMetrics().density);
                tv.setPadding(p / 2, p, p / 2, p);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(14);
                tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                boolean selected = position == mSelected;
                tv.setText(mData.get(position).getSegmentName());
                tv.setTextColor(selected ? Color.parseColor("#01BB9C") : Color.parseColor("#666666"));
                tv.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
                // The click reads the holder's current adapter position rather than the bound
                // position, so it stays right if rows shift; NO_POSITION (-1) is rejected by the
                // range check in setSelectedIndex.
                tv.setOnClickListener(v -> setSelectedIndex(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
    }

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        // New data clears the selection without notifying the listener.
        mSelected = -1;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnSegmentChangeListener(OnSegmentChangeListener<T> listener) {
        mListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= mData.size()) return;
        mSelected = index;
        getAdapter().notifyDataSetChanged();
        // The listener fires on every valid call, including selecting the row that is already
        // selected.
        if (mListener != null) mListener.onCheckedChanged(mData.get(index), index);
    }

    public interface OnSegmentChangeListener<T> {
        void onCheckedChanged(T item, int position);
    }
}
