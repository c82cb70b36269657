/*
 * The id is a random UUID without hyphens (32 hex characters), made on the first request and kept
 * in private preferences, so it changes only when the app's data is cleared or the app is
 * reinstalled.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.util.UUID;

/**
 * An id of this installation (made once and kept), and when the app was installed.
 */
public class DeviceIdUtils {

    private static final String SP_NAME = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private static DeviceIdUtils sInstance;

    public static synchronized DeviceIdUtils getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceIdUtils();
        }
        return sInstance;
    }

    public String getDeviceId() {
        SharedPreferences sp = ApplicationHelper.getInstance().getContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk in the background, but the preferences' cache returns the new
            // id at once.
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * When the app was first installed, in milliseconds (0 when unknown).
     */
    public static long getAppInstallTime() {
        Context context = ApplicationHelper.getInstance().getContext();
        try {
            // firstInstallTime stays the same across updates of the app.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
