package com.evtevex.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings: now, offsets by days, conversions between patterns.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String currentTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /** Today plus days, in pattern. */
    public static String calculateTime(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(pattern).format(c.getTime());
    }

    /** The date time (in pattern) plus days, in pattern; time itself when it can't be read. */
    public static String calculateTime(int days, String time, String pattern) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format(pattern).parse(time));
            c.add(Calendar.DAY_OF_MONTH, days);
            return format(pattern).format(c.getTime());
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /** time read in fromPattern, written in toPattern; time itself when it can't be read. */
    public static String timeToTime(String time, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        try {
            return format(toPattern).format(format(fromPattern).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** Milliseconds of time read in pattern; 0 when it can't be read. */
    public static long timeToStamp(String time, String pattern) {
        try {
            return format(pattern).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The date of year, month (0-based, as in Calendar) and day; days out of range roll over. */
    public static String getTimeByCalendar(int year, int month, int day, String pattern) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return format(pattern).format(c.getTime());
    }

    /** The same day as date (in pattern) at hour:minute:00. */
    public static String changeTime(String date, String pattern, int hour, int minute) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format(pattern).parse(date));
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            return format(pattern).format(c.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** First (first = true) or last day of the current month. */
    public static String currentMonthDate(boolean first, String pattern) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, first ? 1 : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(pattern).format(c.getTime());
    }

    /** The given day (Calendar.MONDAY...) of the current week, weeks starting on Monday. */
    public static String currentWeekDate(int dayOfWeek, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(new Date());
        c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return format(pattern).format(c.getTime());
    }
}
