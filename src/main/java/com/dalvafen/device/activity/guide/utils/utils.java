/*
 * Converts dp to pixels for the guide pages; for example 10 dp at density 1.5 gives 15 px.
 */
package com.dalvafen.device.activity.guide.utils;

import android.content.Context;

/**
 * Sizes of the guide pages.
 */
public class utils {

    /**
     * dp to px, rounded.
     */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
