/*
 * Holds one day as year, 1-based month and day, plus a flag for whether it falls in the month on
 * screen and a lazily created list of Scheme marks. Equality, hash and text use only the date. A
 * grid day and a scheme-map entry for the same date therefore match.
 */
package com.bravora.commonutils.weight.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A day of the calendar view: year, month (1-12) and day, whether it belongs to the month shown,
 * and the schemes (marks) it carries. Its text ("yyyyMMdd") is the key of the scheme map.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    /**
     * Stays true unless MonthView clears it for the filler days of a neighbouring month.
     */
    private boolean currentMonth = true;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void addScheme(Scheme scheme) {
        // The list is created on the first add, so hasScheme stays false until then.
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    /**
     * Midnight (local time) of the day, in milliseconds.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight; the month is shifted because
        // java.util.Calendar counts months from 0.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        // Packs the date into year*10000 + month*100 + day, so equal days hash alike; the flag and
        // the schemes are ignored here, as in equals.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        // The year comes first and every later operand is a String, so each + joins text; month 3
        // and day 5 add "03" and "05", giving the eight-digit key.
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /**
     * A mark on a day (e.g. it has recordings).
     */
    public static class Scheme implements Serializable {
    }
}
