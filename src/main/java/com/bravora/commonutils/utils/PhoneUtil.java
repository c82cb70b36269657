package com.bravora.commonutils.utils;

import android.os.Build;

/**
 * The phone's maker, model and Android version.
 */
public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
