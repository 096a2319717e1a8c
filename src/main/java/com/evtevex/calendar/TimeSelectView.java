/*
 * Lists 24 periods counting back from the current week or month, the kind being fixed once from
 * the XML attribute. Each row's period is computed on bind by item(position) from the current
 * time, so nothing is stored and rows follow the clock when they rebind. A tap passes that row's
 * TimeItem to the listener set with timeClickListener.
 */
package com.evtevex.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * List of the recent weeks (Monday to Sunday) or months, newest first, from the attribute
 * evtevex_timeType (0 week, 1 month). A tap reports the period (months 0-based, as Calendar).
 */
public class TimeSelectView extends RecyclerView {

    /**
     * Number of periods listed, including the current one.
     */
    private static final int COUNT = 24;
    /**
     * Any attribute value other than 1 means weeks.
     */
    private final boolean mMonth;
    private OnTimeClickListener mListener;

    public TimeSelectView(@NonNull Context context) {
        this(context, null);
    }

    public TimeSelectView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectView);
        mMonth = a.getInt(R.styleable.TimeSelectView_evtevex_timeType, 0) == 1;
        // Styled attributes are recycled once read.
        a.recycle();
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                int p = (int) (16 * getResources().getDisplayMetrics().density);
                tv.setPadding(p, p, p, p);
                tv.setTextSize(15);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // Built fresh on each bind, so the listener below reports the period shown on this
                // row.
                TimeItem item = item(position);
                ((TextView) holder.itemView).setText(mMonth
                        ? String.format(Locale.CHINA, "%d年%d月", item.startYear, item.startMonth + 1)
                        : String.format(Locale.CHINA, "%d-%02d-%02d ~ %d-%02d-%02d", item.startYear, item.startMonth + 1,
                        item.startDay, item.endYear, item.endMonth + 1, item.endDay));
                holder.itemView.setOnClickListener(v -> {
                    if (mListener != null) mListener.onTimeClick(item);
                });
            }

            @Override
            public int getItemCount() {
                return COUNT;
            }
        });
    }

    public void timeClickListener(OnTimeClickListener listener) {
        mListener = listener;
    }

    /** The period position steps back from the current one. */
    private TimeItem item(int position) {
        Calendar start = Calendar.getInstance();
        if (mMonth) {
            // Periods start on the 1st; position 2 in May gives March 1.
            start.set(Calendar.DAY_OF_MONTH, 1);
            start.add(Calendar.MONTH, -position);
        } else {
            // Days since Monday: DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday (2) gives
            // 0 and Sunday (1) gives 6; the week then moves 7 days back per position.
            int back = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            start.add(Calendar.DAY_OF_MONTH, -back - 7 * position);
        }
        // Copied so the end can move without changing the start.
        Calendar end = (Calendar) start.clone();
        // A month ends on its last day, 28 to 31; a week ends six days after its Monday, on
        // Sunday.
        if (mMonth) end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        else end.add(Calendar.DAY_OF_MONTH, 6);
        TimeItem item = new TimeItem();
        item.startYear = start.get(Calendar.YEAR);
        item.startMonth = start.get(Calendar.MONTH);
        item.startDay = start.get(Calendar.DAY_OF_MONTH);
        item.endYear = end.get(Calendar.YEAR);
        item.endMonth = end.get(Calendar.MONTH);
        item.endDay = end.get(Calendar.DAY_OF_MONTH);
        return item;
    }

    /**
     * Start and end of a period, both inclusive, with 0-based months.
     */
    public static class TimeItem {
        public int startYear, startMonth, startDay, endYear, endMonth, endDay;
    }

    public interface OnTimeClickListener {
        void onTimeClick(TimeItem item);
    }
}
