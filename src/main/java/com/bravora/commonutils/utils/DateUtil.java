/*
 * Stateless converters between epoch times, seconds and date strings. Each call builds its own
 * SimpleDateFormat, since that class holds parsing state, which keeps calls from different threads
 * apart.
 */
package com.bravora.commonutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. The device recordings and events are kept per day in GMT (the devices' clock),
 * so the day keys and day starts here are GMT; the alarm message dates are the phone's local
 * dates.
 */
public class DateUtil {

    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The GMT day ("yyyy-MM-dd") of a time in seconds.
     */
    public static String longToYMdDate(long timeInSec) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(timeInSec * 1000L));
    }

    /**
     * Whether two times in milliseconds fall on the same day in the given time zone.
     */
    public static boolean isTheSameDay(long time1, long time2, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(time1)).equals(format.format(new Date(time2)));
    }

    /**
     * The start (00:00 GMT) of the day of a time, both in milliseconds.
     */
    public static long getTheDateStartTime(long timeInMillis) {
        // floorMod keeps negative times on the earlier midnight; e.g. 90,000,000 ms minus
        // 3,600,000 gives 86,400,000, the next day's 00:00 GMT.
        return timeInMillis - Math.floorMod(timeInMillis, DAY_IN_MILLIS);
    }

    /**
     * Splits a count of seconds, e.g. 3725 gives 1 h, 2 min and 5 s; the hours are not wrapped at
     * 24.
     */
    public static int parseHour(int seconds) {
        return seconds / 3600;
    }

    public static int parseMinute(int seconds) {
        return seconds % 3600 / 60;
    }

    public static int parseSecond(int seconds) {
        return seconds % 60;
    }

    /**
     * Days left until an end time (in seconds), counting a started day as a whole one; 0 or less
     * once it has passed.
     */
    public static int remainDay(long endTimeInSec) {
        long left = endTimeInSec * 1000L - System.currentTimeMillis();
        if (left <= 0) {
            return 0;
        }
        // Ceiling division: 1 ms left gives 1, exactly one day gives 1, and one day plus 1 ms
        // gives 2.
        return (int) ((left + DAY_IN_MILLIS - 1) / DAY_IN_MILLIS);
    }

    public static String getDateStrYearMonthDay(Date date) {
        // Local time zone and locale, unlike the GMT helpers above.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String getDateStrMonthDay(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd" to a date (local), or null when it does not parse.
     */
    public static Date strYearMonthDayToDate(String str) {
        try {
            // The format is lenient by default, so an out-of-range day or month rolls over into
            // the next rather than failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How many days before today the date is (0: today, 1: yesterday, negative: later days).
     */
    public static int getDateBetweenToDay(Date date) {
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        // Both ends are local midnights; rounding absorbs a 23- or 25-hour day across a
        // daylight-saving change.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY_IN_MILLIS);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
