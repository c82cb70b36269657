package com.bravora.commonutils.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The language the app shows.
 */
public class LanguageUtil {

    /**
     * Whether the app shows Chinese.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
