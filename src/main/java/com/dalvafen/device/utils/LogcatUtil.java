/*
 * Sends log lines to android.util.Log at debug or info level according to a flag; the two-argument
 * form always uses debug.
 */
package com.dalvafen.device.utils;

import android.util.Log;

/**
 * Log lines of the add-device flow; the ones marked important are logged at info level, so they
 * show in the add record of a release build too.
 */
public class LogcatUtil {

    public static void d(String tag, String msg) {
        d(tag, msg, false);
    }

    public static void d(String tag, String msg, boolean important) {
        if (important) {
            Log.i(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }
}
