/*
 * Formats a megabyte count as text with two decimals and an M or G suffix.
 */
package com.bravora.commonutils.utils;

import java.util.Locale;

/**
 * Texts of values.
 */
public class StringUtil {

    /**
     * A data volume in MB as text: "512.00M", or in GB from 1024 MB on ("1.50G").
     */
    public static String formatFlow(float flowInMB) {
        if (flowInMB >= 1024) {
            // Locale.US keeps the decimal mark a dot. 1536 MB gives 1.50G, and exactly 1024
            // already gives 1.00G.
            return String.format(Locale.US, "%.2fG", flowInMB / 1024f);
        }
        return String.format(Locale.US, "%.2fM", flowInMB);
    }
}
