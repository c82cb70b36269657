package com.bravora.modulemain.pojo;

/**
 * The working modes of a battery camera, by the name the device's options use for them.
 */
public enum WorkMode {

    BEST_POWER("BestPower"),

    BEST_WORKING_VIDEO("BestWorkingVideo"),

    ALWAYS_WORKING("AlwaysWorking"),

    ADAPTIVE_MODE("AdaptiveMode");

    private final String optionName;

    WorkMode(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionName() {
        return optionName;
    }
}
