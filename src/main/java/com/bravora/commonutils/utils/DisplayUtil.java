/*
 * The conversions read the density of the given context's resources. The switches are plain static
 * fields shared across the process and kept nowhere, so they go back to their defaults when the
 * process restarts.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions against the screen's density, and a few app-wide display switches.
 */
public class DisplayUtil {

    /**
     * Adding devices goes through the one (union) entrance; set from the ODM configuration when
     * the device list starts.
     */
    public static boolean USE_UNION_ENTRANCE = false;

    /**
     * Step of the add-device process the app is in (0: none).
     */
    public static int ADD_DEVICE_PROCESS = 0;

    /**
     * 1 once the TopOn ad SDK has been initialised.
     */
    public static int Init_TOPON = 0;

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10.2 dp at
        // density 3 is 30.6 + 0.5 = 31.1, so 31; the result is whole though returned as a float.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way, e.g. 31 px at density 3 gives 10.33 + 0.5, so 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp to px with the user's font scale, rounded to the nearest pixel.
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
