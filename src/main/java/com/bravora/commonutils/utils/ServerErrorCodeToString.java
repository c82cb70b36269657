package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * The text to show for an error code of the cloud server: the general network error text with
 * the code, so the user can report it.
 */
public class ServerErrorCodeToString {

    public static String getBackString(Context context, int errorCode) {
        return context.getString(SrcStringManager.SRC_network_anomalies) + " (" + errorCode + ")";
    }
}
