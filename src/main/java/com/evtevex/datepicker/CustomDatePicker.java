/*
 * Builds a dialog in code with cancel, an optional time text, confirm and five NumberPicker
 * wheels, one for each Calendar field in FIELDS. The chosen time lives in mSelected: a wheel
 * change writes its field there, then refresh clamps it to mStart..mEnd, narrows each wheel's
 * bounds and writes every wheel back. Confirm dismisses the dialog and hands mSelected, formatted,
 * to the ResultHandler. The constructor hides the hour and minute wheels, so callers call
 * showSpecificTime(true) before show to pick a time.
 */
package com.evtevex.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with year, month, day (and, with showSpecificTime, hour and minute) wheels bounded
 * by a start and an end time. Times go in and out as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    /**
     * Calendar field for each wheel, by wheel index; running from year to minute lets refresh
     * bound each wheel from those before it.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[5];
    private final Dialog mDialog;
    private final TextView mTimeText;
    private boolean mShowTime;
    private boolean mLoop;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        mStart.setTime(parse(startDate));
        mEnd.setTime(parse(endDate));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消");
        mTimeText = text(context, "");
        mTimeText.setTextColor(Color.parseColor("#333333"));
        mTimeText.setGravity(Gravity.CENTER);
        mTimeText.setVisibility(View.INVISIBLE);
        TextView confirm = text(context, "确定");
        bar.addView(cancel);
        bar.addView(mTimeText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < mWheels.length; i++) {
            final int index = i;
            NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // The year wheel shows plain digits and the others two; the month wheel adds one to
            // the 0-based month, so 0 reads 01.
            p.setFormatter(v -> String.format(Locale.CHINA, index == 0 ? "%d" : "%02d", index == 1 ? v + 1 : v));
            p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = mSelected.get(Calendar.DAY_OF_MONTH);
                // Moving to the 1st before changing a field stops a day past the new month's end
                // from rolling over; from January 31, choosing February gives February 28 in a
                // common year, not a day in March.
                mSelected.set(Calendar.DAY_OF_MONTH, 1);
                mSelected.set(FIELDS[index], newVal);
                // The day wheel sets the day itself, so the old day is not restored.
                if (index != 2) {
                    mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                refresh();
            });
            mWheels[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        mDialog.setContentView(root);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            if (handler != null) handler.handle(mFormat.format(mSelected.getTime()));
        });
        // Starts with only the date wheels, so refresh sets hour and minute to 0.
        showSpecificTime(false);
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#01BB9C"));
        int p = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    private Date parse(String time) {
        try {
            return mFormat.parse(time);
        } catch (ParseException | NullPointerException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            } catch (ParseException | NullPointerException e2) {
                return new Date();
            }
        }
    }

    /** Shows the hour and minute wheels too. */
    public void showSpecificTime(boolean show) {
        mShowTime = show;
        mWheels[3].setVisibility(show ? View.VISIBLE : View.GONE);
        mWheels[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the selected time above the wheels. */
    public void isTimeShow(boolean show) {
        mTimeText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIsLoop(boolean loop) {
        mLoop = loop;
        // Applied now and again in each refresh, after the bounds change.
        for (NumberPicker p : mWheels) p.setWrapSelectorWheel(loop);
    }

    /** Opens the dialog at the given time, kept inside the range. */
    public void show(String time) {
        setSelectedTime(time);
        mDialog.show();
        // Pinned to the bottom at full width once shown.
        Window w = mDialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setSelectedTime(String time) {
        mSelected.setTime(parse(time));
        refresh();
    }

    /** Bounds each wheel by the range, given the wheels before it, and keeps the selection inside. */
    private void refresh() {
        if (!mShowTime) {
            // Zeroed before the clamp, so a date on the start day takes mStart's own time when
            // that is later than 00:00.
            mSelected.set(Calendar.HOUR_OF_DAY, 0);
            mSelected.set(Calendar.MINUTE, 0);
        }
        if (mSelected.before(mStart)) mSelected.setTime(mStart.getTime());
        if (mSelected.after(mEnd)) mSelected.setTime(mEnd.getTime());
        // True while every earlier wheel sits at the start (or end) bound's value; only then does
        // the next wheel take that bound's field as its limit, otherwise the field's full range.
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            // Start 2020-03-15 with selection 2020-05-10: the year wheel holds its low bound 2020,
            // so the month wheel starts at March; May is above it, so the day wheel starts at 1.
            int min = atStart ? mStart.get(f) : mSelected.getActualMinimum(f);
            // Fields are written in order, so the day maximum is read for the year and month just
            // set.
            int max = atEnd ? mEnd.get(f) : mSelected.getActualMaximum(f);
            int value = Math.max(min, Math.min(max, mSelected.get(f)));
            mSelected.set(f, value);
            NumberPicker p = mWheels[i];
            p.setMinValue(min);
            p.setMaxValue(max);
            p.setValue(value);
            p.setWrapSelectorWheel(mLoop);
            atStart &= value == min;
            atEnd &= value == max;
        }
        // Kept current even while hidden by isTimeShow.
        mTimeText.setText(mFormat.format(mSelected.getTime()));
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
