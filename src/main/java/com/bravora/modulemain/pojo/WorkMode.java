/*
 * Enum linking each mode to the option string the device uses and to its localized description.
 * getOptionName gives the string, and getDescription gives the text for the chooser.
 */
package com.bravora.modulemain.pojo;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * The working modes of a battery camera, by the name the device's options use for them, with the
 * text that describes each.
 */
public enum WorkMode {

    BEST_POWER("BestPower"),

    BEST_WORKING_VIDEO("BestWorkingVideo"),

    ALWAYS_WORKING("AlwaysWorking"),

    ADAPTIVE_MODE("AdaptiveMode");

    private final String optionName;

    /**
     * Matching a device option to a constant means comparing with getOptionName, since the
     * constant names differ (BEST_POWER against "BestPower").
     */
    WorkMode(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionName() {
        return optionName;
    }

    /**
     * What the mode does, as the record mode choices describe it.
     */
    public String getDescription(Context context) {
        switch (this) {
            case BEST_POWER:
                return context.getString(SrcStringManager.SRC_devicesetting_best_detected_Description);
            case BEST_WORKING_VIDEO:
                return context.getString(SrcStringManager.SRC_devicesetting_Best_video_Description_new_firmware);
            case ALWAYS_WORKING:
                return context.getString(SrcStringManager.SRC_devicesetting_24_hours_keeps_recording_storage_space);
            // default covers ADAPTIVE_MODE, and any constant without its own case also gets the
            // adaptive text.
            default:
                return context.getString(SrcStringManager.SRC_devicesetting_Adaptive_mode);
        }
    }
}
