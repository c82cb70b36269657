/*
 * Holds the brand theme colour string, preset to an eight-digit value and replaceable through the
 * setter.
 */
package com.bravora.commonutils.odm;

/**
 * The brand part of the ODM configuration: the theme colour the screens paint their title bars
 * with ("#RRGGBB" or "#AARRGGBB").
 */
public class JAODMConfigInfo {

    private String ThemeColor = "#FF2680EB";

    public String getThemeColor() {
        return ThemeColor;
    }

    /**
     * No format check is made here; a malformed value surfaces only where the colour is parsed.
     */
    public void setThemeColor(String themeColor) {
        ThemeColor = themeColor;
    }
}
