/*
 * Builds locale strings for server calls from the default Locale. The Chinese check instead reads
 * the locale from a Context's configuration.
 */
package com.dalvafen.http.utils;

import android.content.Context;

import java.util.Locale;

/**
 * <p>
 * Description: 语言工具，给服务器接口用的语言标识
 * </p>
 */
public class LanguageUtil {

    /**
     * @return 当前语言，如 zh_CN、en_US
     */
    public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // Drops the separator when there is no country. A locale of just en gives en, while zh
        // with country CN gives zh_CN.
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    /**
     * 云存商品的语言：简体中文 zh，繁体中文 tw，其余用语言码
     */
    public static String getCloudLanguage() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            String country = locale.getCountry();
            // For example, zh with HK gives tw, and zh with CN or with no country gives zh.
            return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? "tw" : "zh";
        }
        return locale.getLanguage();
    }

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return "zh".equals(locale.getLanguage());
    }
}
