/*
 * Counts location as on when either the GPS or the network provider is enabled, so network-only
 * location is enough; a missing service gives false.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the phone's location service is on.
 */
public class GPSUtil {

    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
