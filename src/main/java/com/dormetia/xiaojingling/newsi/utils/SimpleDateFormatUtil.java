/*
 * Formats epoch-millisecond timestamps and parses date strings with a caller-supplied pattern,
 * building a fresh formatter on every call; parsing returns null when the text does not match.
 */
package com.dormetia.xiaojingling.newsi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description: 功能描述:SimpleDateFormat线程不安全，需要在方法中创建
 */
public class SimpleDateFormatUtil {

    /**
     * 描述：格式化日期
     */
    public static String getDateFormat(long date, String pattern) {
        // The one-argument constructor uses the default locale and time zone, so output depends on
        // device settings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(date));
    }

    public static Date getDateFormatDate(String dateStr, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
