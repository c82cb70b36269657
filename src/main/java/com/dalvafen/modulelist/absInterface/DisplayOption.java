/*
 * Per-device store of display and playback preferences, mostly get/set pairs and many keyed by
 * channel. It covers aspect, timezone, scene, light mode, definition, display and install modes,
 * PTZ visibility, audio, dormancy and last playback times.
 */
package com.dalvafen.modulelist.absInterface;

public interface DisplayOption {
    int getAspectMode();

    float getAspectValue();

    int getTimezone();

    void setTimezone(int timezone);

    /**
     * Mode and value are written in one call but read back separately through getAspectMode and
     * getAspectValue.
     */
    void setAspect(int mode, float value);

    void setScene(int channel, int sceneMode);

    void setCruiseEnabled(boolean enabled);

    boolean isCruiseEnabled();

    void setX35DefaultLightMode(int channel, String lightMode);

    void setLastDefinition(int channel, int definition);

    String getX35DefaultLightMode(int channel);

    int getScene(int channel);

    boolean isAudioEnabled();

    void clearAllOption();

    void setDisplayMode(int channel, int displayMode);

    int getDisplayMode(int channel);

    void setInstallMode(int channel, int deviceMode);

    int getInstallMode(int channel);

    void resetGetDeviceOption(boolean value);

    int getLastDefinition(int channel);

    boolean isDormancy();

    void setDormancy(boolean dormancy);

    /**
     * The last cloud and TF playback times are single ints, not channel-keyed like most other
     * values.
     */
    int getLastBackToCloudTime();

    void setLastBackToCloudTime(int time);

    int getLastBackToTFTime();

    void setLastBackToTFTime(int time);

    int getPlayType();

    void setPlayType(int playType);

    void setPtzShouldShow(boolean shouldShow, int channel);

    boolean getPtzShouldShow(int channel);

    /**
     * Written through the cache-prefixed methods and read back with getLastConnectDescription and
     * getCacheSplitMode.
     */
    void cacheLastConnectDescription(int connectDescription);

    int getLastConnectDescription();

    boolean isSupportPTZ();

    void setSupportPTZ(boolean isSupportPTZ);

    boolean canGetDeviceOption();

    void setAudioEnabled(boolean isAudioEnabled);

    int getCacheSplitMode();

    void cacheSplitMode(int splitMode);

    void setOptionSessionVersion(String optionServiceVersion);

    String getOptionSessionVersion();
}
