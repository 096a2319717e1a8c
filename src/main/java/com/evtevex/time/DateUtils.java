package com.evtevex.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions between millis, Date and strings.
 */
public final class DateUtils {

    /** "yyyy-MM-dd HH:mm:ss", as shift times are written. */
    public static final SimpleDateFormat m1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final String COMPACT = "yyyyMMddHHmmss";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static String transferLongToDate(String pattern, long millis) {
        return TimeUtils.format(pattern).format(new Date(millis));
    }

    /** Today plus days, in pattern. */
    public static String calculateDateByDay(int days, String pattern) {
        return TimeUtils.calculateTime(days, pattern);
    }

    public static String getCurDateStr(String pattern) {
        return TimeUtils.currentTime(pattern);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurDateStr() {
        return TimeUtils.currentTime(FULL);
    }

    /** Milliseconds of time read in pattern; 0 when it can't be read. */
    public static long str2Long(String time, String pattern) {
        return TimeUtils.timeToStamp(time, pattern);
    }

    /** The day of millis as "yyyy-MM-dd". */
    public static String getDay(long millis) {
        return transferLongToDate("yyyy-MM-dd", millis);
    }

    /** millis as "yyyy-MM-dd HH:mm:ss". */
    public static String getMillon(long millis) {
        return transferLongToDate(FULL, millis);
    }

    /** "yyyyMMddHHmmss" as "yyyy-MM-dd HH:mm:ss"; other text unchanged. */
    public static String formatTime(String time) {
        return TimeUtils.timeToTime(time, COMPACT, FULL);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or without seconds, or a date alone) as "yyyyMMddHHmmss". */
    public static String formatTime_revert(String time) throws ParseException {
        String pattern = time.length() > 16 ? FULL : time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return TimeUtils.format(COMPACT).format(TimeUtils.format(pattern).parse(time));
    }

    /** The date part of a date time, as "yyyy-MM-dd" ("20240105..." or "2024-01-05 ..." give "2024-01-05"). */
    public static String formatTimeQ1(String time) {
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        if (digits.length() < 8) {
            return time;
        }
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
    }

    public static Date str2Date(String time, String pattern) {
        try {
            return TimeUtils.format(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? "" : TimeUtils.format(pattern).format(date);
    }

    public static boolean isToday(String time, String pattern) {
        return isDaysFromToday(time, pattern, 0);
    }

    public static boolean isYesterday(String time, String pattern) {
        return isDaysFromToday(time, pattern, -1);
    }

    private static boolean isDaysFromToday(String time, String pattern, int days) {
        Date date = str2Date(time, pattern);
        return date != null && getDay(date.getTime()).equals(calculateDateByDay(days, "yyyy-MM-dd"));
    }

    /** True when time (a birthday) falls on today's month and day. */
    public static boolean isSameMonthDay(String time, String pattern) {
        Date date = str2Date(time, pattern);
        if (date == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }
}
