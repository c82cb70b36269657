package com.dalvafen.bussiness.device.option;

import java.util.List;

/**
 * The options of a device channel as last read from the device (or set through a session).
 * Getters with a fromSetting flag read the same values; a channel of -1 means the device itself.
 * A value the device has not reported is null.
 */
public interface Options {

    GetOptionSession newGetSession();

    SetOptionSession newSetSession();

    /**
     * The setting session kept for the setting screens of this device (a new one the first time),
     * so that screens opened one from another add their changes to the same session.
     */
    SetOptionSession restoreSession();

    /**
     * The firmware upgrade under way, as the device reports it: its status (null when there is
     * none), the error, what is upgraded (65536 the device, else a channel) and the progress.
     */
    String getUpgradeStatus();
    String getUpgradeErrDescription();
    int getUpgradeIndex();
    int getUpgradeProgress();

    /**
     * Whether the options have been read from the device.
     */
    boolean isGot();

    /**
     * Whether a read is on its way.
     */
    boolean isGetting();

    /**
     * Forgets everything read.
     */
    void clearAllOptions();

    void clearIRCutModes();

    /**
     * The next read replaces the options instead of adding to them.
     */
    Options disableMatchExistsGettingObj();

    /**
     * Gets back the options held before the last disableMatchExistsGettingObj().
     */
    void restoreExistsGettingObj();

    Boolean getAlarmEnableV2();
    Boolean getAlarmPushEnableV2();
    List<String> getAlarmPushEventOptV2();
    List<String> getAlarmPushEventV2();
    Integer getAlarmPushIntervalV2();
    String getAlarmPushScheduleV2();
    Integer getAlarmVolume(boolean fromSetting);
    Boolean getAlexa();
    Integer getAudioSample();
    Integer getBatterDevMaxPowerLimit();
    Integer getBatteryDevMinPowerLimit();
    Integer getChannelBattery(int channel);
    String getChannelBatteryStatus(int channel);
    Integer getChannelCloudType(int channel);
    String getChannelDevType(int channel);
    String getChannelFWMagic(int channel);
    String getChannelFWVersion(int channel);
    String getChannelInfo(boolean fromSetting);
    Integer getChannelLightControlV2(int channel);
    Integer getChannelManagerChannel();
    String getChannelModel(int channel);
    String getChannelODMNum(int channel);
    Integer getChannelPIRStatus(int channel);
    String getChannelSerialNum(int channel);
    Integer getChannelSignal(int channel);
    Integer getChannelSpFisheyeV2(int channel);
    Integer getChannelStatus(int channel);
    int getCloudChannelCount();
    Integer getCoolRecordDuration(boolean fromSetting);
    String getCurNetworkV2();
    String getDaylightSavingCountry(boolean fromSetting);
    String getDeviceId();
    String getFaceDetectionLevel(boolean fromSetting);
    Integer[] getGuardSchedule();
    int getGuardStay();
    String getHumanDetectionLevel(boolean fromSetting);
    String getIRCutMode(boolean fromSetting);
    List<String> getIRCutModes();
    String getIpAddress();
    Integer getLedChannelCount();
    Integer getLedChannelValue(int channel);
    String getLedProduct();
    Integer getLedProject();
    Integer getLightAlarmDuration(boolean fromSetting);
    Integer getLightControl();
    Boolean getLightEnableV2();
    /**
     * The SIM card in the device's 4G module, as its LTE section tells: the card's ICCID, the
     * signal (0 to 31) and the card's type.
     */
    String getLTEICCID();
    Integer getLTESignal();
    String getLTESimType();
    int getMaxChannel();
    List<Long> getMotionAreaGrid(boolean fromSetting);
    String getMotionAreaLine(boolean fromSetting);
    Integer getMotionAreaMaxLine();
    Integer[] getMotionAreaRect();
    String getMotionLevel(boolean fromSetting);
    Integer getMotionRecordDuration(boolean fromSetting);
    String getMotionType(boolean fromSetting);
    String getOSDFormat(boolean fromSetting);
    String getOSDTextStr(boolean fromSetting);
    Boolean getOTA();
    Integer getOutputVolume(boolean fromSetting);
    Integer getPIRPushTime(boolean fromSetting);
    List<Integer> getPIRSchedule(boolean fromSetting);
    int getPTZCapability();
    String getPTZCruiseMode(boolean fromSetting);
    Integer getPTZSpeed();
    String getPromptLanguage(boolean fromSetting);
    List<String> getPromptLanguages();
    List<Integer> getPushSchedule(boolean fromSetting);
    String getRecordStreamV2(boolean fromSetting);
    String getTFCardLeaveSpace();
    String getTFCardStatus();
    String getTFCardTotalSpace();
    String getTalkMode(boolean fromSetting);
    String getTimeRecordSchedule(boolean fromSetting);
    Integer getTimezone(boolean fromSetting);
    String getUsageScenario(boolean fromSetting);
    String getVersion();
    String getVideoCoverAreas(boolean fromSetting);
    Integer[] getVideoResolution();
    Integer getWTSample();
    String getWTType();
    Integer getWirelessChannel(boolean fromSetting);
    Boolean getWirelessEnable();
    String getWirelessSSID();
    /** "base64" when the device keeps the network name Base64-encoded (as the app sends it). */
    String getWirelessEncoding();
    String getWirelessState();
    String getWorkMode(boolean fromSetting);
    List<String> getWorkModes();
    List<String> getAddChannelErrorCode();
    Boolean isAudioEnabled(boolean fromSetting);
    Boolean isChannelCloudEnabled(int channel);
    boolean isChannelEnabled(int channel);
    Boolean isChannelOnCharging(int channel);
    Boolean isChannelSupportAfV2(int channel);
    Boolean isChannelSupportIrControlV2(int channel);
    boolean isChannelSupportLightControlV2(int channel);
    boolean isChannelSupportPtzV2(int channel);
    boolean isChannelV2Got();
    Boolean isChannelVersionLastest(int channel);
    Boolean isDaylightSavingTimeEnabled(boolean fromSetting);
    Boolean isDoorbellRingEnabled(boolean fromSetting);
    Boolean isDrawHumanRegionEnabled(boolean fromSetting);
    Boolean isGatewayMotionRingEnabled(boolean fromSetting);
    Boolean isHumanDetectionEnabled(boolean fromSetting);
    Boolean isLEDEnabled(boolean fromSetting);
    boolean isLedEnabled();
    Boolean isLightAlarmEnable(boolean fromSetting);
    Boolean isLiveFeatureEnabled(boolean fromSetting);
    Boolean isMotionEnabled(boolean fromSetting);
    Boolean isMotionRecordEnabled(boolean fromSetting);
    Boolean isMotionRingCustom(boolean fromSetting);
    Boolean isMotionRingEnabled(boolean fromSetting);
    Boolean isMotionTrackEnabled(boolean fromSetting);
    Boolean isPIREnabled(boolean fromSetting);
    Boolean isPlaybackFeatureEnabled(boolean fromSetting);
    Boolean isPromptEnabled(boolean fromSetting);
    Boolean isPushEnabled(boolean fromSetting);
    boolean isSupportChannelSetting();
    boolean isSupportChannelV2();
    /**
     * Whether the device has a 4G module (reports an LTE section).
     */
    boolean isSupportLTE();
    boolean isSupportCoverSetting();
    boolean isSupportLightControl(int channel);
    boolean isSupportOSDSet();
    boolean isSupportReboot();
    boolean isSupportResetDefault();
    boolean isSupportSetWifi();
    boolean isSupportSoundEnableV2(boolean fromSetting);
    boolean isSupportWirelessCheck();
    Boolean isTimeRecordEnabled(boolean fromSetting);
    Boolean isVideoFlipEnabled(boolean fromSetting);
    Boolean isVideoMirrorEnabled(boolean fromSetting);
    Boolean isWTSchEnable(boolean fromSetting, int channel);
    boolean supportAddChannel();
    Boolean supportIrControl();
    Boolean supportMultiNet();
    Boolean supportPTZ();
    boolean supportTwoWayTalk();
    Boolean getGuardEnable();

    Integer getGuardIndex();

    Integer getWirelessThroughput();

    Boolean isSupportMultiRecType();

    Boolean supportAF();
    Integer getAddChannelLeftTimeout();

    String getAddChannelStatus();
}
