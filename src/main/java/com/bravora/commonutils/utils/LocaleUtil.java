package com.bravora.commonutils.utils;

import java.util.Locale;

/**
 * The locale the app follows (the phone's).
 */
public class LocaleUtil {

    private static LocaleUtil sInstance;

    public static synchronized LocaleUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LocaleUtil();
        }
        return sInstance;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
