package com.dalvafen.device.utils;

import android.util.Log;

/**
 * Log lines of the add-device flow; the ones marked to be kept also go to the add-device record.
 */
public class LogcatUtil {

    private static final StringBuilder sRecord = new StringBuilder();

    public static void d(String tag, String msg) {
        d(tag, msg, false);
    }

    public static void d(String tag, String msg, boolean record) {
        Log.d(tag, msg);
        if (record) {
            synchronized (sRecord) {
                // only the latest part of the record is kept
                if (sRecord.length() > 16 * 1024) {
                    sRecord.delete(0, sRecord.length() / 2);
                }
                sRecord.append(tag).append(": ").append(msg).append('\n');
            }
        }
    }

    /**
     * The recorded lines so far.
     */
    public static String getRecord() {
        synchronized (sRecord) {
            return sRecord.toString();
        }
    }
}
