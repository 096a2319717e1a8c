/*
 * Converts "yyyy-MM-dd HH:mm:ss" timestamps, read in the default time zone, into a minute gap or
 * epoch milliseconds as text.
 */
package com.dormetia.xiaojingling.newsi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    public static long calculateHourDifference(String startTime, String endTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            Date start = sdf.parse(startTime);

            Date end = sdf.parse(endTime);

            Calendar startTimeObj = Calendar.getInstance();

            Calendar endTimeObj = Calendar.getInstance();

            startTimeObj.setTime(start);

            endTimeObj.setTime(end);

            // Integer division truncates, giving whole minutes: 10:00:00 to 11:30:59 is 5459000 ms
            // / 60000 = 90, and an end before the start gives a negative count.
            return (endTimeObj.getTimeInMillis() - startTimeObj.getTimeInMillis()) / (60 * 1000);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        // Parse failures end here, so 0 also matches two equal times.
        return 0;

    }

    public static String convertToMillis(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            long epoch = sdf.parse(time).getTime();

            return String.valueOf(epoch);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        // An empty string means the input did not parse.
        return "";
    }

}
