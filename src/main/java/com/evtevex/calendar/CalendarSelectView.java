/*
 * Shows a scrollable list of month grids and keeps the picked day or day range in mStart and mEnd.
 * setCalendarRange fixes the pickable bounds and which months are listed, so it should run after
 * setSelectType and before the view is used; in range mode it also preselects the max day. Each
 * bound cell gets a click listener that sends its day to onDayClick, which updates the selection,
 * reports it through the callbacks and rebinds every month. Days are compared by their midnight
 * millis from key, so the time of day in the given calendars plays no part.
 */
package com.evtevex.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevex.calendar.entity.DayTimeEntity;

import java.util.Calendar;

/**
 * Months listed one under another, each a grid of days. Select type 1 picks one day and reports it;
 * otherwise a first tap sets the start and a second the end of a range of at most LIMIT_DAY + 1 days.
 * Only days between the range's min and max dates can be picked.
 */
public class CalendarSelectView extends RecyclerView {

    /**
     * Compared with the whole-day gap in onDayClick; a larger gap goes to mErrorCallback and the
     * end is left unset.
     */
    private static final int LIMIT_DAY = 30;
    private static final int SELECTED = Color.parseColor("#01BB9C");
    /**
     * Inclusive bounds of pickable days, cut to midnight by setCalendarRange so the before/after
     * checks in onBindViewHolder work per day.
     */
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();
    /**
     * Year and 0-based month of list position 0, and how many months are listed; position p shows
     * the month p months later, with Calendar carrying the overflow into later years.
     */
    private int mFirstYear, mFirstMonth, mMonthCount;
    private int mSelectType;
    /**
     * In range mode mEnd is null while only a start has been tapped; both are null until
     * setCalendarRange or a tap.
     */
    private DayTimeEntity mStart, mEnd;
    private OnSelectDateCallback mSelectCallback;
    private OnMultSelectedErrorCallback mErrorCallback;

    public CalendarSelectView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarSelectView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MonthAdapter());
    }

    /**
     * Clearing first leaves midnight of that day with no leftover time or milliseconds; months are
     * 0-based, and a month or day out of range rolls over leniently, which onBindViewHolder relies
     * on with mFirstMonth + position.
     */
    public static Calendar getCalendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    public void setSelectType(int type) {
        mSelectType = type;
    }

    /** Days from min to max can be picked; the months from unSelectBefore's to unSelectAfter's are shown. */
    public void setCalendarRange(Calendar min, Calendar max, DayTimeEntity unSelectBefore, DayTimeEntity unSelectAfter) {
        mMin.setTimeInMillis(getCalendar(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
        mMax.setTimeInMillis(getCalendar(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
        mFirstYear = unSelectBefore.year;
        mFirstMonth = unSelectBefore.month;
        // Inclusive month count, at least 1: from 2023 month 10 (November) to 2024 month 1
        // (February) gives 12 + 1 - 10 + 1 = 4 months.
        mMonthCount = Math.max(1, (unSelectAfter.year - mFirstYear) * 12 + unSelectAfter.month - mFirstMonth + 1);
        if (mSelectType != 1) {
            // Range mode starts with max as both ends, so the range already counts as complete and
            // the next tap starts a new one.
            mStart = entity(mMax);
            mEnd = entity(mMax);
        }
        getAdapter().notifyDataSetChanged();
        // Scrolls to the last month, the one that holds unSelectAfter.
        scrollToPosition(mMonthCount - 1);
    }

    public void selectDateCallback(OnSelectDateCallback callback) {
        mSelectCallback = callback;
    }

    public void setMultSelectedErrorCallback(OnMultSelectedErrorCallback callback) {
        mErrorCallback = callback;
    }

    public DayTimeEntity getStartDayTime() {
        return mStart;
    }

    public DayTimeEntity getEndDayTime() {
        // While only a start is picked, the range is treated as that single day.
        return mEnd != null ? mEnd : mStart;
    }

    private DayTimeEntity entity(Calendar c) {
        // Month offset from the first listed month, which matches the adapter position; a first
        // month of 2024/0 and a day in 2024/2 give 2.
        int pos = (c.get(Calendar.YEAR) - mFirstYear) * 12 + c.get(Calendar.MONTH) - mFirstMonth;
        return new DayTimeEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), pos, c.get(Calendar.DAY_OF_MONTH));
    }

    private static long key(DayTimeEntity d) {
        // -1 marks no selection, and onBindViewHolder checks start >= 0 to ignore it.
        return d == null ? -1 : getCalendar(d.year, d.month, d.day).getTimeInMillis();
    }

    private void onDayClick(Calendar day) {
        DayTimeEntity picked = entity(day);
        if (mSelectType == 1) {
            mStart = picked;
            mEnd = picked;
            getAdapter().notifyDataSetChanged();
            if (mSelectCallback != null) mSelectCallback.onSelectDate(picked);
            return;
        }
        // A new range starts when none exists, when the last one is complete, or when the tap lies
        // before the start, so tapping an earlier day moves the start instead of making a reversed
        // range.
        if (mStart == null || mEnd != null || key(picked) < key(mStart)) {
            mStart = picked;
            mEnd = null;
        } else {
            // Whole days between the two midnights: a start on the 1st and a tap on the 31st give
            // 30, which is allowed, while the 1st of the month after a 31-day month gives 31 and
            // is rejected.
            int distance = (int) ((key(picked) - key(mStart)) / 86400000L);
            if (distance > LIMIT_DAY) {
                if (mErrorCallback != null) mErrorCallback.onMultSelectedError(distance, LIMIT_DAY);
                return;
            }
            mEnd = picked;
        }
        // Rebinds every month, as the range may span several.
        getAdapter().notifyDataSetChanged();
    }

    private class MonthAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            float d = c.getResources().getDisplayMetrics().density;
            LinearLayout month = new LinearLayout(c);
            month.setOrientation(LinearLayout.VERTICAL);
            month.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(c);
            title.setTextSize(16);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, (int) (12 * d), 0, (int) (8 * d));
            month.addView(title);
            // Six rows of seven fit any month: at most 6 leading blanks plus 31 days is 37 cells.
            for (int r = 0; r < 6; r++) {
                LinearLayout row = new LinearLayout(c);
                for (int i = 0; i < 7; i++) {
                    TextView cell = new TextView(c);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(15);
                    row.addView(cell, new LinearLayout.LayoutParams(0, (int) (44 * d), 1));
                }
                month.addView(row);
            }
            return new ViewHolder(month) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout month = (LinearLayout) holder.itemView;
            // Lenient Calendar turns a month past 11 into the next year, so month 13 becomes
            // February of the following year.
            Calendar first = getCalendar(mFirstYear, mFirstMonth + position, 1);
            ((TextView) month.getChildAt(0)).setText(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月");
            // Blank cells before the 1st, with Sunday as the first column; a month that starts on
            // Wednesday gets 3.
            int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            // With only a start picked, end equals start, so a single cell is highlighted.
            long start = key(mStart), end = key(getEndDayTime());
            for (int i = 0; i < 42; i++) {
                TextView cell = (TextView) ((LinearLayout) month.getChildAt(1 + i / 7)).getChildAt(i % 7);
                int day = i - offset + 1;
                // Cells outside the month are fully cleared, since recycled views may still hold
                // another month's day and listener.
                if (day < 1 || day > days) {
                    cell.setText("");
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setOnClickListener(null);
                    continue;
                }
                final Calendar c = getCalendar(first.get(Calendar.YEAR), first.get(Calendar.MONTH), day);
                long t = c.getTimeInMillis();
                // Days outside min..max get gray text and lose their listener, so they cannot be
                // picked.
                boolean enabled = !c.before(mMin) && !c.after(mMax);
                boolean selected = t >= start && t <= end && start >= 0;
                cell.setText(String.valueOf(day));
                cell.setTextColor(selected ? Color.WHITE : enabled ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
                cell.setBackgroundColor(selected ? SELECTED : Color.TRANSPARENT);
                // c is final and made per cell, so each listener reports its own day.
                cell.setOnClickListener(enabled ? v -> onDayClick(c) : null);
            }
        }

        @Override
        public int getItemCount() {
            return mMonthCount;
        }
    }

    public interface OnSelectDateCallback {
        void onSelectDate(DayTimeEntity dayTime);
    }

    public interface OnMultSelectedErrorCallback {
        void onMultSelectedError(int distanceDay, int limitDay);
    }
}
