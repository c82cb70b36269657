package com.bravora.commonutils.odm;

/**
 * Build-time switches of the app's style and of brand-specific behaviour.
 */
public class ListConstants {

    /**
     * The X35 look (white title and navigation bars, dark icons).
     */
    public static boolean X35_STYLE_ENABLED = true;

    /**
     * Brand title bar colours (titlebar text colour, back arrow, bottom line).
     */
    public static boolean ODM_STYLE = false;

    /**
     * The LieJu brand's variant of the lists.
     */
    public static boolean ODM_STYLE_LIEJU = false;

    /**
     * A gateway is shown and handled as an NVR.
     */
    public static boolean ODM_GW_USE_AS_NVR = false;

    /**
     * An NVR is shown and handled as a gateway.
     */
    public static boolean ODM_NVR_USE_AS_GW = false;

    /**
     * Gateway channels offer light control.
     */
    public static boolean ODM_GW_CHANNEL_SUPPORT_LIGHT = false;

    /**
     * Touch NVR channels offer light control.
     */
    public static boolean ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT = false;
}
