/*
 * Builds one region's summer time JSON for a year by walking the java.time rules of the region's
 * zone from the start of that year. Each transition whose local time before the change falls in
 * the year is sorted by the sign of its offset change, and the last of each kind wins. With no
 * transition in the year, Offset stays 0.
 */
package com.bravora.commonutils.utils.protocol;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Locale;

/**
 * The daylight saving time rule of a region for a year, as the device takes it (option
 * "DaylightSavingCountry"): a JSON object with the region code, the shift in minutes and the local
 * start and end of the summer time ("yyyy-MM-dd HH:mm:ss"), both empty when the region has no
 * summer time that year.
 */
public class DaylightSavingTimeUtil {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * The region's time zone: 101 Germany, 102 Netherlands, 103 Poland, 104 Iran, 105 Israel,
     * 106 Greenland, 107 Washington, 108 Canberra.
     */
    private static String zoneOf(int code) {
        switch (code) {
            case 101:
                return "Europe/Berlin";
            case 102:
                return "Europe/Amsterdam";
            case 103:
                return "Europe/Warsaw";
            case 104:
                return "Asia/Tehran";
            case 105:
                return "Asia/Jerusalem";
            case 107:
                return "America/New_York";
            case 108:
                return "Australia/Sydney";
            case 106:
            default:
                return "America/Nuuk";
        }
    }

    public static String getString(int code, int year) {
        ZoneRules rules = ZoneId.of(zoneOf(code)).getRules();
        LocalDateTime yearStart = LocalDateTime.of(year, 1, 1, 0, 0);
        // Starts 14 hours before UTC midnight, the earliest instant that is already January 1
        // local time in a zone up to 14 hours ahead, so no transition of the local year is
        // skipped.
        ZoneOffsetTransition transition = rules.nextTransition(yearStart.toInstant(ZoneOffset.UTC).minusSeconds(14 * 3600));
        String start = "";
        String end = "";
        int shift = 0;
        // The transitions of the year: the one to the larger offset starts summer time, the one
        // back ends it (in the south, the end comes first in the year).
        while (transition != null && transition.getDateTimeBefore().getYear() == year) {
            // Example: a change from +01:00 to +02:00 gives 3600 seconds, so start takes the local
            // time before the jump and shift becomes 60. The way back gives -3600, so it sets end
            // and again 60.
            int diff = transition.getOffsetAfter().getTotalSeconds() - transition.getOffsetBefore().getTotalSeconds();
            if (diff > 0) {
                start = transition.getDateTimeBefore().format(FORMAT);
                shift = diff / 60;
            } else if (diff < 0) {
                end = transition.getDateTimeBefore().format(FORMAT);
                shift = -diff / 60;
            }
            // nextTransition looks strictly after the given instant, so this always moves the walk
            // forward.
            transition = rules.nextTransition(transition.getInstant());
        }
        return "{\"Country\":" + code + ",\"Offset\":" + shift + ",\"Start\":\"" + start + "\",\"End\":\"" + end + "\"}";
    }
}
