/*
 * Builds one write request for a device channel. Each chained call hands a section name, a key, a
 * channel and a value to put(), or an action name and its arguments to action(), and commit()
 * sends the whole batch once through commitInternal. Most values go to channel -1; a few setters
 * pass an explicit channel, and the manual-control setters use the channel chosen earlier with
 * enableChannelSetting. usePassword, closeAfterFinish, setTimeout and addListener must be called
 * before commit(), since they are read while sending and when the answer arrives.
 */
package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.option.base.BaseSettingSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;

import org.json.JSONArray;

/**
 * Writes options to a device channel: chain the values, then commit once.
 */
public class SetOptionSession extends BaseSettingSession {

    /**
     * Channel used by the manual-control setters. It stays -1 until enableChannelSetting is
     * called, so setSoundManCtrl or appendLightManCtrl called earlier write to channel -1.
     */
    private int mSettingChannel = -1;
    private boolean mCombine;

    public SetOptionSession(CommonOption option) {
        super(option);
    }

    /**
     * On commit, adds an Authorization object holding the device property's user and password. If
     * the device has no property, nothing is added and the request goes out without it.
     */
    public SetOptionSession usePassword() {
        mUsePassword = true;
        return this;
    }

    /**
     * Once the answer or the timeout has been delivered, the session is marked closed, so any
     * later commit() returns -5007.
     */
    public SetOptionSession closeAfterFinish() {
        mCloseAfterFinish = true;
        return this;
    }

    /**
     * Milliseconds to wait for the answer before listeners hear RESULT_TIMEOUT (-5010); the
     * default is 15000. It is read only inside commit(), so set it before committing.
     */
    public SetOptionSession setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    /**
     * A null callback is ignored. Each listener hears exactly one outcome per commit, in the order
     * the listeners were added.
     */
    public SetOptionSession addListener(OptionSessionCallback callback) {
        addListenerInternal(callback);
        return this;
    }

    /**
     * Sends the values together with the ones already read, so the device keeps them.
     */
    public SetOptionSession enableCombine(boolean combine) {
        mCombine = combine;
        return this;
    }

    public SetOptionSession skipMatchExistsGettingField() {
        mCombine = false;
        return this;
    }

    /**
     * The channel the following channel values are for.
     */
    public SetOptionSession enableChannelSetting(int channel) {
        // Besides remembering the channel for the manual-control setters, it writes that channel
        // into ChannelManager/Channel at channel -1, so the request itself names its target. Call
        // it before setSoundManCtrl or appendLightManCtrl.
        mSettingChannel = channel;
        put("ChannelManager", "Channel", -1, channel);
        return this;
    }

    /**
     * Returns 0 when the request was handed to the connector, and the connector's nonzero code
     * when sending failed. It returns -5007 once the session is closed, -5006 on a second call and
     * -1 if the request could not be built. The device's actual answer arrives later through the
     * listeners.
     */
    public int commit() {
        return commitInternal();
    }

    /**
     * Drops all listeners, so an answer still on its way is delivered to no one, and makes any
     * later commit() return -5007.
     */
    public SetOptionSession close() {
        closeInternal();
        return this;
    }

    /**
     * All the AlarmV2 setters (enable, push enable, push interval, push schedule and push event)
     * write the AlarmV2 section at channel -1.
     */
    public SetOptionSession enableAlarmPushV2(boolean value) {
        put("AlarmV2", "PushEnable", -1, value);
        return this;
    }

    public SetOptionSession enableAlarmV2(boolean value) {
        put("AlarmV2", "Enable", -1, value);
        return this;
    }

    public SetOptionSession enableAlexa(boolean value) {
        put("Alexa", "Enable", -1, value);
        return this;
    }

    /**
     * Audio, motion and time recording, the recording durations, the usage scenario and the work
     * mode all share the RecordManager section.
     */
    public SetOptionSession enableAudio(boolean value) {
        put("RecordManager", "AudioEnabled", -1, value);
        return this;
    }

    public SetOptionSession enableDaylightSavingTime(boolean value) {
        put("SystemOperation", "DaylightSavingTime", -1, value);
        return this;
    }

    public SetOptionSession enableGuardPosition(boolean value) {
        put("PtzManager", "Guard", -1, value);
        return this;
    }

    public SetOptionSession enableHumanDetection(boolean value) {
        put("AlarmSetting", "HumanDetection", -1, value);
        return this;
    }

    public SetOptionSession enableInfraredLamp(boolean value) {
        put("ModeSetting", "InfraredLamp", -1, value);
        return this;
    }

    public SetOptionSession enableLED(boolean value) {
        put("Feature", "LED", -1, value);
        return this;
    }

    public SetOptionSession enableLamp(boolean value) {
        put("LedPwm", "Enable", -1, value);
        return this;
    }

    public SetOptionSession enableLightAlarm(boolean value) {
        put("AlarmSetting", "LightAlarm", -1, value);
        return this;
    }

    public SetOptionSession enableLiveFeature(boolean value) {
        put("Feature", "Live", -1, value);
        return this;
    }

    public SetOptionSession enableMotionDetection(boolean value) {
        put("AlarmSetting", "MotionDetection", -1, value);
        return this;
    }

    public SetOptionSession enableMotionPush(boolean value) {
        put("AlarmSetting", "MotionPush", -1, value);
        return this;
    }

    public SetOptionSession enableMotionRecord(boolean value) {
        put("RecordManager", "MotionRecord", -1, value);
        return this;
    }

    public SetOptionSession enableMotionTrack(boolean value) {
        put("AlarmSetting", "MotionTrack", -1, value);
        return this;
    }

    public SetOptionSession enablePIR(boolean value) {
        put("AlarmSetting", "PIR", -1, value);
        return this;
    }

    public SetOptionSession enablePlaybackFeature(boolean value) {
        put("Feature", "Playback", -1, value);
        return this;
    }

    public SetOptionSession enablePromptSound(boolean value) {
        put("PromptSounds", "Enable", -1, value);
        return this;
    }

    public SetOptionSession enableTimeRecord(boolean value) {
        put("RecordManager", "TimeRecord", -1, value);
        return this;
    }

    public SetOptionSession ptzCtrlSpeed(int value) {
        put("PtzManager", "Speed", -1, value);
        return this;
    }

    public SetOptionSession setAlarmAlarmPushIntervalV2(int value) {
        put("AlarmV2", "PushInterval", -1, value);
        return this;
    }

    public SetOptionSession setAlarmPushScheduleV2(String value) {
        put("AlarmV2", "PushSchedule", -1, value);
        return this;
    }

    public SetOptionSession setAlarmVolume(int value) {
        put("PromptSounds", "AlarmVolume", -1, value);
        return this;
    }

    public SetOptionSession setCoolRecordDuration(int value) {
        put("RecordManager", "CoolRecordDuration", -1, value);
        return this;
    }

    public SetOptionSession setDaylightSavingTime(String value) {
        put("SystemOperation", "DaylightSavingCountry", -1, value);
        return this;
    }

    public SetOptionSession setFaceLevel(String value) {
        put("AlarmSetting", "FaceLevel", -1, value);
        return this;
    }

    public SetOptionSession setGuardIndex(int value) {
        put("PtzManager", "GuardIndex", -1, value);
        return this;
    }

    public SetOptionSession setGuardStay(int value) {
        put("PtzManager", "GuardStay", -1, value);
        return this;
    }

    public SetOptionSession setHumanoidLevel(String value) {
        put("AlarmSetting", "HumanoidLevel", -1, value);
        return this;
    }

    public SetOptionSession setIRCutMode(String value) {
        put("ModeSetting", "IRCutMode", -1, value);
        return this;
    }

    public SetOptionSession setLedProduct(String value) {
        put("LedPwm", "Product", -1, value);
        return this;
    }

    public SetOptionSession setMotionLevel(String value) {
        put("AlarmSetting", "MotionLevel", -1, value);
        return this;
    }

    public SetOptionSession setMotionRecordDuration(int value) {
        put("RecordManager", "MotionRecordDuration", -1, value);
        return this;
    }

    public SetOptionSession setMotionType(String value) {
        put("AlarmSetting", "MotionType", -1, value);
        return this;
    }

    public SetOptionSession setOSDSettingTextStr(String value) {
        put("VideoManager", "OSDText", -1, value);
        return this;
    }

    /**
     * The alarm schedules, as the JSON text of their list of ints.
     */
    public SetOptionSession setPIRSchedule(String value) {
        put("AlarmSetting", "PIRSchedule", -1, value);
        return this;
    }

    /**
     * Takes the schedule as text, like setPIRSchedule. It is sent as a string and is not parsed
     * into a JSON array the way setMotionAreaGrid parses its text.
     */
    public SetOptionSession setPushSchedule(String value) {
        put("AlarmSetting", "PushSchedule", -1, value);
        return this;
    }

    public SetOptionSession setOutputVolume(int value) {
        put("PromptSounds", "OutputVolume", -1, value);
        return this;
    }

    public SetOptionSession setPIRMediaPushTime(int value) {
        put("AlarmSetting", "PIRPushTime", -1, value);
        return this;
    }

    public SetOptionSession setPromptSoundLanguage(String value) {
        put("PromptSounds", "Language", -1, value);
        return this;
    }

    public SetOptionSession setRecordSchedule(String value) {
        put("RecordManager", "TimeRecordSchedule", -1, value);
        return this;
    }

    public SetOptionSession setTimezone(int value) {
        put("SystemOperation", "TimeZone", -1, value);
        return this;
    }

    public SetOptionSession setUsageScenario(String value) {
        put("RecordManager", "UsageScenario", -1, value);
        return this;
    }

    public SetOptionSession setVideoCoverAreas(String value) {
        put("CoverSetting", "Areas", -1, value);
        return this;
    }

    public SetOptionSession setWirelessChannel(int value) {
        put("WirelessStation", "Channel", -1, value);
        return this;
    }

    public SetOptionSession setWorkMode(String value) {
        put("RecordManager", "WorkMode", -1, value);
        return this;
    }

    public SetOptionSession switchRecordStream(String value) {
        put("V2Record", "Stream", -1, value);
        return this;
    }

    public SetOptionSession synchronisedTime(int value) {
        put("SystemOperation", "Time", -1, value);
        return this;
    }

    /**
     * Writes two keys in one call, the ring switch and whether the ring is custom, both under
     * AlarmSetting at channel -1.
     */
    public SetOptionSession enableMotionRing(boolean enable, boolean custom) {
        put("AlarmSetting", "MotionRing", -1, enable);
        put("AlarmSetting", "MotionRingCustom", -1, custom);
        return this;
    }

    /**
     * Targets the given channel rather than -1. With a null cloudType only the Enabled key is
     * written, and CloudType is left out of the request.
     */
    public SetOptionSession enableChannelCloudUpload(boolean enable, int channel, Integer cloudType) {
        put("OSSCloudSetting", "Enabled", channel, enable);
        if (cloudType != null) {
            put("OSSCloudSetting", "CloudType", channel, cloudType);
        }
        return this;
    }

    public SetOptionSession enableWifi(boolean enable, String ssid) {
        put("WirelessStation", "Enable", -1, enable);
        // An empty name (the switch alone) keeps the network the station has.
        if (ssid != null && !ssid.isEmpty()) {
            put("WirelessStation", "SSID", -1, ssid);
        }
        return this;
    }

    /**
     * Copies the events into a JSON array in the same order, e.g. {"a","b"} becomes ["a","b"]. An
     * empty array sends an empty list, and a null array throws NullPointerException in the loop.
     */
    public SetOptionSession setAlarmPushEventV2(String[] events) {
        JSONArray array = new JSONArray();
        for (String event : events) {
            array.put(event);
        }
        put("AlarmV2", "PushEvent", -1, array);
        return this;
    }

    /**
     * Sends the ints as a JSON array in their given order; a null array throws
     * NullPointerException in the loop.
     */
    public SetOptionSession setGuardSchedule(int[] schedule) {
        JSONArray array = new JSONArray();
        for (int value : schedule) {
            array.put(value);
        }
        put("PtzManager", "GuardSchedule", -1, array);
        return this;
    }

    /**
     * One of the few setters that take an explicit channel, which is passed straight through to
     * put().
     */
    public SetOptionSession setLedChannelValue(int channel, int value) {
        put("LedPwm", "ChannelValue", channel, value);
        return this;
    }

    /**
     * Sends the grid as a JSON array when the text parses as one, e.g. "[3,7]" goes as an array of
     * two numbers. Text that is not a valid JSON array is sent as the plain string instead.
     */
    public SetOptionSession setMotionAreaGrid(String grid) {
        try {
            put("AlarmSetting", "MotionAreaGrid", -1, new JSONArray(grid));
        } catch (org.json.JSONException e) {
            put("AlarmSetting", "MotionAreaGrid", -1, grid);
        }
        return this;
    }

    /**
     * Writes PromptSounds/ManCtrl for mSettingChannel, so enableChannelSetting must come first to
     * target any channel other than -1.
     */
    public SetOptionSession setSoundManCtrl(boolean enable, Object param) {
        put("PromptSounds", "ManCtrl", mSettingChannel, enable);
        return this;
    }

    /**
     * Writes the switch and its duration as two keys under LedPwm for mSettingChannel. Both go to
     * -1 unless enableChannelSetting was called before.
     */
    public SetOptionSession appendLightManCtrl(boolean enable, int duration) {
        put("LedPwm", "ManCtrl", mSettingChannel, enable);
        put("LedPwm", "ManCtrlDuration", mSettingChannel, duration);
        return this;
    }

    /**
     * Device actions pass a name and its arguments to action() instead of a value to put().
     * reboot, resetDefault, removeChannel, the two password changes and upgradeFirmware below work
     * the same way.
     */
    public SetOptionSession formatTFCard() {
        action("FormatTFCard");
        return this;
    }

    public SetOptionSession reboot() {
        action("Reboot");
        return this;
    }

    public SetOptionSession resetDefault() {
        action("ResetDefault");
        return this;
    }

    public SetOptionSession removeChannel(int channel) {
        action("RemoveChannel", channel);
        return this;
    }

    /**
     * Sets the password of the device's user.
     */
    public SetOptionSession modifyPassword(String user, String password) {
        action("ModifyPassword", user, password);
        return this;
    }

    public SetOptionSession modifyMonopolyPassword(String user, String password) {
        action("ModifyMonopolyPassword", user, password);
        return this;
    }

    public SetOptionSession upgradeFirmware() {
        return upgradeFirmware(false);
    }

    public SetOptionSession upgradeFirmware(boolean force) {
        action("UpgradeFirmware", force);
        return this;
    }

    /**
     * gateway picks the key: true writes GatewayMotionRingCustom, and false writes
     * MotionRingCustom, which enableMotionRing also writes.
     */
    public SetOptionSession customMotionRing(boolean custom, boolean gateway) {
        put("AlarmSetting", gateway ? "GatewayMotionRingCustom" : "MotionRingCustom", -1, custom);
        return this;
    }

    public SetOptionSession enableDrawHumanRegion(boolean enable) {
        put("AlarmSetting", "DrawHumanRegion", -1, enable);
        return this;
    }

    public SetOptionSession enableVideoFlip(boolean enable) {
        put("VideoManager", "Flip", -1, enable);
        return this;
    }

    public SetOptionSession enableVideoMirror(boolean enable) {
        put("VideoManager", "Mirror", -1, enable);
        return this;
    }

    /**
     * Writes SSID and password under WirelessStation at channel -1. Unlike enableWifi, it leaves
     * the Enable key alone and writes the SSID even when it is empty.
     */
    public SetOptionSession modifyWifi(String ssid, String password, String bundle) {
        put("WirelessStation", "SSID", -1, ssid);
        put("WirelessStation", "Password", -1, password);
        return this;
    }

    public SetOptionSession setMotionAreaLine(String line) {
        put("AlarmSetting", "MotionAreaLine", -1, line);
        return this;
    }
}
