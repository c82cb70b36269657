/*
 * Converts a day between a 24-bit hour mask and a list of 24 hour flags, writes a week as a JSON
 * number array, and builds or recognizes the three preset weeks in which all seven days share one
 * mask.
 */
package com.bravora.modulemain.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * A week's schedule as the device keeps it: seven numbers, one a day (Sunday first), each a mask of
 * its 24 hours (bit h set: hour h is on).
 */
public class ScheduleHelper {

    private static final int ALL_DAY = 0xFFFFFF;

    /** Daytime: 8:00 to 20:00. */
    private static final int DAY_ONLY = 0x0FFF00;

    /**
     * All hours outside daytime: bits 0 to 7 and 20 to 23, that is 0:00 to 8:00 and 20:00 to
     * 24:00.
     */
    private static final int NIGHT_ONLY = ALL_DAY & ~DAY_ONLY;

    public static List<Boolean> intTo24HourData(Integer value) {
        // Null reads as an empty day and bits above 23 are ignored; 5 gives hours 0 and 2 on.
        int mask = value == null ? 0 : value;
        List<Boolean> hours = new ArrayList<>(24);
        for (int h = 0; h < 24; h++) {
            hours.add((mask & (1 << h)) != 0);
        }
        return hours;
    }

    public static int dayToIntValue(List<Boolean> day) {
        int mask = 0;
        for (int h = 0; h < day.size() && h < 24; h++) {
            // Null or false entries leave the bit clear and entries past 24 are dropped, so a
            // short list leaves its missing hours off.
            if (Boolean.TRUE.equals(day.get(h))) {
                mask |= 1 << h;
            }
        }
        return mask;
    }

    public static String toJson(List<Integer> schedule) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < schedule.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(schedule.get(i));
        }
        return sb.append(']').toString();
    }

    public static List<Integer> getWeekAllDayValue() {
        return week(ALL_DAY);
    }

    public static List<Integer> getWeekDayOnlyValue() {
        return week(DAY_ONLY);
    }

    public static List<Integer> getWeekNightOnlyValue() {
        return week(NIGHT_ONLY);
    }

    public static boolean isWeekAllDay(List<Integer> schedule) {
        // List equality compares element by element, so only a seven-day list with the preset mask
        // on every day matches.
        return schedule != null && schedule.equals(getWeekAllDayValue());
    }

    public static boolean isWeekDayOnly(List<Integer> schedule) {
        return schedule != null && schedule.equals(getWeekDayOnlyValue());
    }

    public static boolean isWeekNightOnly(List<Integer> schedule) {
        return schedule != null && schedule.equals(getWeekNightOnlyValue());
    }

    private static List<Integer> week(int mask) {
        List<Integer> week = new ArrayList<>(7);
        for (int d = 0; d < 7; d++) {
            week.add(mask);
        }
        return week;
    }
}
