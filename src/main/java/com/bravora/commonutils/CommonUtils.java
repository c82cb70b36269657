/*
 * Forwards to the ApplicationHelper singleton, so it gives a usable context only after that helper
 * has been initialised.
 */
package com.bravora.commonutils;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * Module-wide access to the application context.
 */
public class CommonUtils {

    /**
     * The application context that ApplicationHelper was initialised with.
     */
    public static Context getContext() {
        return ApplicationHelper.getInstance().getContext();
    }
}
