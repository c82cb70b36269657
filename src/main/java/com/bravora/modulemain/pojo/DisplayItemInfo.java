/*
 * Value holder built once through the constructor and read through getters; nothing changes a
 * field afterwards.
 */
package com.bravora.modulemain.pojo;

/**
 * A display mode the ODM configuration offers: the mode value for the renderer and its icons.
 */
public class DisplayItemInfo {

    /**
     * The value handed to the renderer for this mode; the four ints are icons for the button at
     * rest, pressed, and shown on the display (iconDisplay, iconDisplayLand).
     */
    private int modeParameter;

    private int iconNormal;

    private int iconPress;

    private int iconDisplay;

    private int iconDisplayLand;

    public DisplayItemInfo(int modeParameter, int iconNormal, int iconPress, int iconDisplay, int iconDisplayLand) {
        this.modeParameter = modeParameter;
        this.iconNormal = iconNormal;
        this.iconPress = iconPress;
        this.iconDisplay = iconDisplay;
        this.iconDisplayLand = iconDisplayLand;
    }

    public int getModeParameter() {
        return modeParameter;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconPress() {
        return iconPress;
    }

    public int getIconDisplay() {
        return iconDisplay;
    }

    public int getIconDisplayLand() {
        return iconDisplayLand;
    }
}
