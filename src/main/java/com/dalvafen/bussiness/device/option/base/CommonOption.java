/*
 * Holds the options of one device channel as a single JSON tree and reads typed values out of it.
 * Get sessions created here merge each answer into the tree section by section, so values from
 * earlier reads stay unless a newer answer replaces them. Getters look up a section, optionally
 * its "Channel<n>" object, and a key, then convert the raw JSON value to a String, Integer,
 * Boolean or list. Anything missing or of an unusable type gives null, or 0 or false for getters
 * with primitive results. The tree is guarded by this object's monitor, while the getting flag is
 * a volatile field that sessions write.
 */
package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Options kept as the JSON the device answers with: {"Section": {"Key": value, "Channel1":
 * {"Key": value}}}. Channel values sit in a "Channel&lt;n&gt;" object of their section.
 */
public class CommonOption implements Options {

    protected final MonitorDevice mDevice;
    /**
     * Every session sends this as the request's Channel; the getters' own channel argument is
     * separate and selects a "Channel<n>" object inside a section.
     */
    protected final int mChannel;
    /**
     * The merged answers: null until the first non-null answer, and null again after
     * clearAllOptions or disableMatchExistsGettingObj.
     */
    private JSONObject mGettingOptionObj;
    /**
     * The tree parked by disableMatchExistsGettingObj until restoreExistsGettingObj puts it back.
     */
    private JSONObject mExistsGettingObj;
    /**
     * Volatile because sessions set it from connector and timer threads while other threads read
     * it through isGetting.
     */
    private volatile boolean mIsGetting;

    public CommonOption(MonitorDevice device, int channel) {
        mDevice = device;
        mChannel = channel;
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    public int getChannel() {
        return mChannel;
    }

    @Override
    public GetOptionSession newGetSession() {
        return new GetOptionSession(this);
    }

    @Override
    public SetOptionSession newSetSession() {
        return new SetOptionSession(this);
    }

    /**
     * Created on the first restoreSession call and returned on every later one; nothing in this
     * class replaces it.
     */
    private SetOptionSession mKeptSession;

    @Override
    public synchronized SetOptionSession restoreSession() {
        if (mKeptSession == null) {
            mKeptSession = newSetSession();
        }
        return mKeptSession;
    }

    @Override
    public String getUpgradeStatus() {
        // The UpgradeStatus section is device-level and is present only after a read asked for it,
        // as appendSystemOperation(true) does; a number here comes back as its text.
        return str(value("UpgradeStatus", "Status", -1));
    }

    @Override
    public String getUpgradeErrDescription() {
        return str(value("UpgradeStatus", "ErrDescription", -1));
    }

    @Override
    public int getUpgradeIndex() {
        // {"UpgradeStatus":{"Index":"3"}} gives 3 through integer's string parse; without the
        // section this gives 0, the same as a reported 0.
        Integer v = integer(value("UpgradeStatus", "Index", -1));
        return v == null ? 0 : v;
    }

    @Override
    public int getUpgradeProgress() {
        Integer v = integer(value("UpgradeStatus", "Progress", -1));
        return v == null ? 0 : v;
    }

    /**
     * Hands out the live tree, not a copy, so changes the caller makes change what the getters
     * return.
     */
    public synchronized JSONObject getGettingOptionObj() {
        return mGettingOptionObj;
    }

    /**
     * Replaces the whole tree; null makes isGot false.
     */
    public synchronized void setGettingOptionObj(JSONObject obj) {
        mGettingOptionObj = obj;
    }

    /**
     * Package-private: only BaseSession, in this package, sets it around a get exchange.
     */
    void setGetting(boolean getting) {
        mIsGetting = getting;
    }

    /**
     * Adds what the device answered (or accepted) to the options, section by section.
     */
    public synchronized void merge(JSONObject options) {
        if (options == null) {
            return;
        }
        // The first answer creates the tree, so isGot turns true even for an empty Options object.
        if (mGettingOptionObj == null) {
            mGettingOptionObj = new JSONObject();
        }
        try {
            // Keys merged before an exception stay merged.
            mergeInto(mGettingOptionObj, options);
        } catch (JSONException e) {
            // a value that is not JSON is dropped
        }
    }

    /**
     * Nested objects are merged key by key, and every other value, arrays included, replaces the
     * old one. Merging {"AlarmSetting":{"MotionLevel":"high"}} into
     * {"AlarmSetting":{"MotionLevel":"low","PIR":true}} gives MotionLevel high with PIR kept,
     * while a new MotionAreaGrid array replaces the old array whole.
     */
    static void mergeInto(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.get(key);
            Object old = target.opt(key);
            // Recursion happens only when both sides are objects; an object replacing a scalar, or
            // a scalar replacing an object, is simply put.
            if (value instanceof JSONObject && old instanceof JSONObject) {
                mergeInto((JSONObject) old, (JSONObject) value);
            } else {
                target.put(key, value);
            }
        }
    }

    @Override
    public boolean isGot() {
        // Goes through the synchronized getter so it sees a tree set by a merge on another thread.
        return getGettingOptionObj() != null;
    }

    @Override
    public boolean isGetting() {
        return mIsGetting;
    }

    @Override
    public synchronized void clearAllOptions() {
        mGettingOptionObj = null;
    }

    @Override
    public synchronized void clearIRCutModes() {
        // Removes only the list of choices; the current IRCutMode stays until the next read brings
        // a new one.
        JSONObject section = mGettingOptionObj == null ? null : mGettingOptionObj.optJSONObject("ModeSetting");
        if (section != null) {
            section.remove("IRCutModes");
        }
    }

    @Override
    public synchronized Options disableMatchExistsGettingObj() {
        // Anything read after this call is lost if restoreExistsGettingObj runs later, because
        // restore puts the parked tree back over it.
        mExistsGettingObj = mGettingOptionObj;
        mGettingOptionObj = null;
        return this;
    }

    @Override
    public synchronized void restoreExistsGettingObj() {
        // With no parked tree this does nothing, so the options read since stay in place.
        if (mExistsGettingObj != null) {
            mGettingOptionObj = mExistsGettingObj;
            mExistsGettingObj = null;
        }
    }

    /**
     * Returns the raw JSON value or null. With channel -1 the key is read at section level; with a
     * channel of 0 or above it is read inside "Channel<n>". value("ChannelStatus","Battery",2) on
     * {"ChannelStatus":{"Channel2":{"Battery":80}}} gives 80. A missing section, channel object or
     * key, or an explicit JSON null, gives null.
     */
    protected synchronized Object value(String section, String key, int channel) {
        if (mGettingOptionObj == null) {
            return null;
        }
        JSONObject obj = mGettingOptionObj.optJSONObject(section);
        // When the section is missing, obj is already null and the channel lookup is skipped.
        if (obj != null && channel >= 0) {
            obj = obj.optJSONObject("Channel" + channel);
        }
        if (obj == null || obj.isNull(key)) {
            return null;
        }
        return obj.opt(key);
    }

    private static String str(Object value) {
        // Any value becomes text: 5 gives "5", true gives "true", and an object or array gives its
        // JSON text.
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Numbers are truncated by intValue, so 3.7 gives 3. Strings must parse as whole numbers, so
     * "42" gives 42 and "4.5" gives null. Booleans and other types give null.
     */
    private static Integer integer(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Non-zero numbers are true. Strings are true only for "true" in any letter case, so "1" or
     * "yes" give false. Anything else gives null.
     */
    private static Boolean bool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return null;
    }

    /**
     * Each element goes through optString, so [1,"a"] gives ["1","a"]; a value that is not an
     * array, including an array written as text, gives null.
     */
    private static List<String> strings(Object value) {
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Elements that are not numbers become 0 through optLong.
     */
    private static List<Long> longs(Object value) {
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optLong(i));
        }
        return list;
    }

    /**
     * A list of ints, from an array or from the JSON text of one (as a schedule is written).
     */
    private static List<Integer> intList(Object value) {
        // A schedule may arrive as the text "[0,1,1]" or as the array itself; both give [0, 1, 1],
        // and text that is not a JSON array gives null.
        if (value instanceof String) {
            try {
                value = new JSONArray((String) value);
            } catch (org.json.JSONException e) {
                return null;
            }
        }
        Integer[] ints = ints(value);
        // Wrapped in an ArrayList so the caller gets a list it can resize, which Arrays.asList
        // alone would not allow.
        return ints == null ? null : new java.util.ArrayList<>(java.util.Arrays.asList(ints));
    }

    private static Integer[] ints(Object value) {
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        Integer[] result = new Integer[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // optInt turns an element that is not a number into 0, so the array keeps its length.
            result[i] = array.optInt(i);
        }
        return result;
    }

    @Override
    public Boolean getAlarmEnableV2() {
        // AlarmV2 values are device-level; the V2 alarm getters below read the same section.
        return bool(value("AlarmV2", "Enable", -1));
    }

    @Override
    public Boolean getAlarmPushEnableV2() {
        return bool(value("AlarmV2", "PushEnable", -1));
    }

    @Override
    public List<String> getAlarmPushEventOptV2() {
        return strings(value("AlarmV2", "PushEventOpt", -1));
    }

    @Override
    public List<String> getAlarmPushEventV2() {
        return strings(value("AlarmV2", "PushEvent", -1));
    }

    @Override
    public Integer getAlarmPushIntervalV2() {
        return integer(value("AlarmV2", "PushInterval", -1));
    }

    @Override
    public String getAlarmPushScheduleV2() {
        // Returned as text even when the device sends an array or object, through str.
        return str(value("AlarmV2", "PushSchedule", -1));
    }

    @Override
    public Integer getAlarmVolume(boolean fromSetting) {
        return integer(value("PromptSounds", "AlarmVolume", -1));
    }

    @Override
    public Boolean getAlexa() {
        return bool(value("Alexa", "Enable", -1));
    }

    @Override
    public Integer getAudioSample() {
        return integer(value("VideoManager", "AudioSample", -1));
    }

    @Override
    public Integer getBatterDevMaxPowerLimit() {
        return integer(value("RecordManager", "MaxPowerLimit", -1));
    }

    @Override
    public Integer getBatteryDevMinPowerLimit() {
        return integer(value("RecordManager", "MinPowerLimit", -1));
    }

    @Override
    public Integer getChannelBattery(int channel) {
        // Per-channel ChannelStatus values sit under "Channel<n>", so getChannelBattery(1) reads
        // ChannelStatus.Channel1.Battery; a channel of -1 reads the section's own Battery key
        // instead.
        return integer(value("ChannelStatus", "Battery", channel));
    }

    @Override
    public String getChannelBatteryStatus(int channel) {
        return str(value("ChannelStatus", "BatteryStatus", channel));
    }

    @Override
    public Integer getChannelCloudType(int channel) {
        // Read per channel from OSSCloudSetting's Channel<n> object; getCloudChannelCount reads
        // the same section at device level.
        return integer(value("OSSCloudSetting", "CloudType", channel));
    }

    @Override
    public String getChannelDevType(int channel) {
        // The ChannelInfo getters that take a channel read that channel's object; getChannelInfo
        // below reads the section-level Info key.
        return str(value("ChannelInfo", "DevType", channel));
    }

    @Override
    public String getChannelFWMagic(int channel) {
        return str(value("ChannelInfo", "FWMagic", channel));
    }

    @Override
    public String getChannelFWVersion(int channel) {
        return str(value("ChannelInfo", "FWVersion", channel));
    }

    @Override
    public String getChannelInfo(boolean fromSetting) {
        return str(value("ChannelInfo", "Info", -1));
    }

    @Override
    public Integer getChannelLightControlV2(int channel) {
        // Comes from the V2 capability section, which appendChnCapabilitySetV2Req reads for the
        // channels it lists.
        return integer(value("ChnCapabilitySet", "LightControl", channel));
    }

    @Override
    public Integer getChannelManagerChannel() {
        // The section-level Channel key of ChannelManager, separate from its Channel<n> objects.
        return integer(value("ChannelManager", "Channel", -1));
    }

    @Override
    public String getChannelModel(int channel) {
        return str(value("ChannelInfo", "Model", channel));
    }

    @Override
    public String getChannelODMNum(int channel) {
        return str(value("ChannelInfo", "ODMNum", channel));
    }

    @Override
    public Integer getChannelPIRStatus(int channel) {
        return integer(value("ChannelStatus", "PIRStatus", channel));
    }

    @Override
    public String getChannelSerialNum(int channel) {
        return str(value("ChannelInfo", "SerialNum", channel));
    }

    @Override
    public Integer getChannelSignal(int channel) {
        return integer(value("ChannelStatus", "Signal", channel));
    }

    @Override
    public Integer getChannelSpFisheyeV2(int channel) {
        return integer(value("ChnCapabilitySet", "Fisheye", channel));
    }

    @Override
    public Integer getChannelStatus(int channel) {
        return integer(value("ChannelStatus", "Status", channel));
    }

    @Override
    public int getCloudChannelCount() {
        // 0 when the section has not been read.
        Integer v = integer(value("OSSCloudSetting", "ChannelCount", -1));
        return v == null ? 0 : v;
    }

    @Override
    public Integer getCoolRecordDuration(boolean fromSetting) {
        return integer(value("RecordManager", "CoolRecordDuration", -1));
    }

    @Override
    public String getCurNetworkV2() {
        return str(value("V2Status", "CurNetwork", -1));
    }

    @Override
    public String getDaylightSavingCountry(boolean fromSetting) {
        // The stored value may be a plain name or the JSON text of a rule.
        String country = str(value("SystemOperation", "DaylightSavingCountry", -1));
        // setDaylightSavingTime writes the region's rule (DaylightSavingTimeUtil); its code, from 101, names the region.
        String[] regions = {"Germany", "Netherlands", "Poland", "Iran", "Israel", "Greenland", "Washington", "Canberra"};
        try {
            // {"Country":103} gives code 2, and so the third name of the array. Codes outside 101
            // to 108, a rule without Country, plain text and null are returned as they are, and so
            // is text starting with { that is not JSON, through the catch.
            int code = country != null && country.startsWith("{") ? new JSONObject(country).optInt("Country") - 101 : -1;
            return code >= 0 && code < regions.length ? regions[code] : country;
        } catch (JSONException e) {
            return country;
        }
    }

    @Override
    public String getDeviceId() {
        // Reads DeviceInfo's ID key as the device reports it.
        return str(value("DeviceInfo", "ID", -1));
    }

    @Override
    public String getFaceDetectionLevel(boolean fromSetting) {
        return str(value("AlarmSetting", "FaceLevel", -1));
    }

    @Override
    public Integer[] getGuardSchedule() {
        // Elements that are not numbers come back as 0; a missing schedule gives null.
        return ints(value("PtzManager", "GuardSchedule", -1));
    }

    @Override
    public int getGuardStay() {
        // 0 when GuardStay is absent, the same as a reported 0.
        Integer v = integer(value("PtzManager", "GuardStay", -1));
        return v == null ? 0 : v;
    }

    @Override
    public String getHumanDetectionLevel(boolean fromSetting) {
        return str(value("AlarmSetting", "HumanoidLevel", -1));
    }

    @Override
    public String getIRCutMode(boolean fromSetting) {
        return str(value("ModeSetting", "IRCutMode", -1));
    }

    @Override
    public List<String> getIRCutModes() {
        // clearIRCutModes removes this list until a later read brings it back.
        return strings(value("ModeSetting", "IRCutModes", -1));
    }

    @Override
    public String getIpAddress() {
        return str(value("DeviceInfo", "IpAddress", -1));
    }

    @Override
    public Integer getLedChannelCount() {
        return integer(value("LedPwm", "ChannelCount", -1));
    }

    @Override
    public Integer getLedChannelValue(int channel) {
        // Read per channel under LedPwm's Channel<n>; getLedChannelCount reads the section-level
        // count.
        return integer(value("LedPwm", "ChannelValue", channel));
    }

    @Override
    public String getLedProduct() {
        return str(value("LedPwm", "Product", -1));
    }

    @Override
    public Integer getLedProject() {
        return integer(value("LedPwm", "Project", -1));
    }

    @Override
    public Integer getLightAlarmDuration(boolean fromSetting) {
        return integer(value("AlarmSetting", "LightAlarmDuration", -1));
    }

    @Override
    public Integer getLightControl() {
        return integer(value("CapabilitySet", "LightControl", -1));
    }

    @Override
    public Boolean getLightEnableV2() {
        return bool(value("V2Status", "LightEnable", -1));
    }

    @Override
    public String getLTEICCID() {
        // These LTE getters give null until a read with appendLTE brings the section; isSupportLTE
        // only checks that the section exists.
        return str(value("LTE", "ICCID", -1));
    }

    @Override
    public Integer getLTESignal() {
        return integer(value("LTE", "Signal", -1));
    }

    @Override
    public String getLTESimType() {
        return str(value("LTE", "SimType", -1));
    }

    @Override
    public int getMaxChannel() {
        // 0 both when unread and when the device reports 0.
        Integer v = integer(value("DeviceInfo", "MaxChannel", -1));
        return v == null ? 0 : v;
    }

    @Override
    public List<Long> getMotionAreaGrid(boolean fromSetting) {
        // A list of longs, with elements that are not numbers read as 0.
        return longs(value("AlarmSetting", "MotionAreaGrid", -1));
    }

    @Override
    public String getMotionAreaLine(boolean fromSetting) {
        return str(value("AlarmSetting", "MotionAreaLine", -1));
    }

    @Override
    public Integer getMotionAreaMaxLine() {
        return integer(value("AlarmSetting", "MotionAreaMaxLine", -1));
    }

    @Override
    public Integer[] getMotionAreaRect() {
        // An Integer array rather than a list; null when MotionAreaRect is absent or not an array.
        return ints(value("AlarmSetting", "MotionAreaRect", -1));
    }

    @Override
    public String getMotionLevel(boolean fromSetting) {
        return str(value("AlarmSetting", "MotionLevel", -1));
    }

    @Override
    public Integer getMotionRecordDuration(boolean fromSetting) {
        return integer(value("RecordManager", "MotionRecordDuration", -1));
    }

    @Override
    public String getMotionType(boolean fromSetting) {
        return str(value("AlarmSetting", "MotionType", -1));
    }

    @Override
    public String getOSDFormat(boolean fromSetting) {
        return str(value("VideoManager", "OSDFormat", -1));
    }

    @Override
    public String getOSDTextStr(boolean fromSetting) {
        return str(value("VideoManager", "OSDText", -1));
    }

    @Override
    public Boolean getOTA() {
        return bool(value("Feature", "OTA", -1));
    }

    @Override
    public Integer getOutputVolume(boolean fromSetting) {
        return integer(value("PromptSounds", "OutputVolume", -1));
    }

    @Override
    public Integer getPIRPushTime(boolean fromSetting) {
        return integer(value("AlarmSetting", "PIRPushTime", -1));
    }

    @Override
    public List<Integer> getPIRSchedule(boolean fromSetting) {
        // Accepts the schedule as an array or as its JSON text, through intList. getPushSchedule
        // reads PushSchedule the same way, while getTimeRecordSchedule returns its schedule as
        // plain text.
        return intList(value("AlarmSetting", "PIRSchedule", -1));
    }

    @Override
    public int getPTZCapability() {
        // 0 when CapabilitySet has no PTZCapability.
        Integer v = integer(value("CapabilitySet", "PTZCapability", -1));
        return v == null ? 0 : v;
    }

    @Override
    public String getPTZCruiseMode(boolean fromSetting) {
        return str(value("PtzManager", "CruiseMode", -1));
    }

    @Override
    public Integer getPTZSpeed() {
        return integer(value("PtzManager", "Speed", -1));
    }

    @Override
    public String getPromptLanguage(boolean fromSetting) {
        return str(value("PromptSounds", "Language", -1));
    }

    @Override
    public List<String> getPromptLanguages() {
        return strings(value("PromptSounds", "Languages", -1));
    }

    @Override
    public List<Integer> getPushSchedule(boolean fromSetting) {
        return intList(value("AlarmSetting", "PushSchedule", -1));
    }

    @Override
    public String getRecordStreamV2(boolean fromSetting) {
        // Reads V2Record's Stream, which a read with appendV2Record fills.
        return str(value("V2Record", "Stream", -1));
    }

    @Override
    public String getTFCardLeaveSpace() {
        // TF card values come back as text even when the device sends numbers, through str.
        return str(value("TFCardManager", "LeaveSpace", -1));
    }

    @Override
    public String getTFCardStatus() {
        return str(value("TFCardManager", "Status", -1));
    }

    @Override
    public String getTFCardTotalSpace() {
        return str(value("TFCardManager", "TotalSpace", -1));
    }

    @Override
    public String getTalkMode(boolean fromSetting) {
        return str(value("PromptSounds", "TalkMode", -1));
    }

    @Override
    public String getTimeRecordSchedule(boolean fromSetting) {
        return str(value("RecordManager", "TimeRecordSchedule", -1));
    }

    @Override
    public Integer getTimezone(boolean fromSetting) {
        // TimeZone comes from SystemOperation, the section appendSystemOperation asks for.
        return integer(value("SystemOperation", "TimeZone", -1));
    }

    @Override
    public String getUsageScenario(boolean fromSetting) {
        return str(value("RecordManager", "UsageScenario", -1));
    }

    @Override
    public String getVersion() {
        return str(value("DeviceInfo", "Version", -1));
    }

    @Override
    public String getVideoCoverAreas(boolean fromSetting) {
        return str(value("CoverSetting", "Areas", -1));
    }

    @Override
    public Integer[] getVideoResolution() {
        // Elements that are not numbers come back as 0.
        return ints(value("VideoManager", "Resolution", -1));
    }

    @Override
    public Integer getWTSample() {
        return integer(value("PromptSounds", "WTSample", -1));
    }

    @Override
    public String getWTType() {
        return str(value("PromptSounds", "WTType", -1));
    }

    @Override
    public Integer getWirelessChannel(boolean fromSetting) {
        // A channel sent as text, such as "6", still gives 6 through integer.
        return integer(value("WirelessStation", "Channel", -1));
    }

    @Override
    public Boolean getWirelessEnable() {
        return bool(value("WirelessStation", "Enable", -1));
    }

    @Override
    public String getWirelessSSID() {
        return str(value("WirelessStation", "SSID", -1));
    }

    @Override
    public String getWirelessEncoding() {
        return str(value("WirelessStation", "Encoding", -1));
    }

    @Override
    public String getWirelessState() {
        return str(value("WirelessStation", "State", -1));
    }

    @Override
    public String getWorkMode(boolean fromSetting) {
        return str(value("RecordManager", "WorkMode", -1));
    }

    @Override
    public List<String> getWorkModes() {
        // Also read from RecordManager, the section appendWorkMode asks for.
        return strings(value("RecordManager", "WorkModes", -1));
    }

    @Override
    public List<String> getAddChannelErrorCode() {
        // Each code comes back as text, whatever its JSON type.
        return strings(value("ChannelManager", "ErrorCode", -1));
    }

    @Override
    public Boolean isAudioEnabled(boolean fromSetting) {
        return bool(value("RecordManager", "AudioEnabled", -1));
    }

    @Override
    public Boolean isChannelCloudEnabled(int channel) {
        // Null when the channel's OSSCloudSetting object lacks Enabled, so callers can tell
        // unknown from false.
        return bool(value("OSSCloudSetting", "Enabled", channel));
    }

    @Override
    public boolean isChannelEnabled(int channel) {
        Boolean v = bool(value("ChannelInfo", "Enabled", channel));
        // Unlike the nullable getters, an absent value reads as false.
        return v == null ? false : v;
    }

    @Override
    public Boolean isChannelOnCharging(int channel) {
        return bool(value("ChannelStatus", "OnCharging", channel));
    }

    @Override
    public Boolean isChannelSupportAfV2(int channel) {
        return bool(value("ChnCapabilitySet", "AF", channel));
    }

    @Override
    public Boolean isChannelSupportIrControlV2(int channel) {
        return bool(value("ChnCapabilitySet", "IrControl", channel));
    }

    @Override
    public boolean isChannelSupportLightControlV2(int channel) {
        Boolean v = bool(value("ChnCapabilitySet", "SupportLightControl", channel));
        return v == null ? false : v;
    }

    @Override
    public boolean isChannelSupportPtzV2(int channel) {
        Boolean v = bool(value("ChnCapabilitySet", "PTZ", channel));
        return v == null ? false : v;
    }

    @Override
    public boolean isChannelV2Got() {
        // Read at section level of ChnCapabilitySet; false until a reply sets Got.
        Boolean v = bool(value("ChnCapabilitySet", "Got", -1));
        return v == null ? false : v;
    }

    @Override
    public Boolean isChannelVersionLastest(int channel) {
        return bool(value("ChannelInfo", "VersionLatest", channel));
    }

    @Override
    public Boolean isDaylightSavingTimeEnabled(boolean fromSetting) {
        // Same section as getDaylightSavingCountry.
        return bool(value("SystemOperation", "DaylightSavingTime", -1));
    }

    @Override
    public Boolean isDoorbellRingEnabled(boolean fromSetting) {
        return bool(value("PromptSounds", "DoorbellRing", -1));
    }

    @Override
    public Boolean isDrawHumanRegionEnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "DrawHumanRegion", -1));
    }

    @Override
    public Boolean isGatewayMotionRingEnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "GatewayMotionRing", -1));
    }

    @Override
    public Boolean isHumanDetectionEnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "HumanDetection", -1));
    }

    @Override
    public Boolean isLEDEnabled(boolean fromSetting) {
        return bool(value("Feature", "LED", -1));
    }

    @Override
    public boolean isLedEnabled() {
        // LedPwm's Enable, with absent read as false; isLEDEnabled above reads Feature's LED key
        // instead.
        Boolean v = bool(value("LedPwm", "Enable", -1));
        return v == null ? false : v;
    }

    @Override
    public Boolean isLightAlarmEnable(boolean fromSetting) {
        return bool(value("AlarmSetting", "LightAlarm", -1));
    }

    @Override
    public Boolean isLiveFeatureEnabled(boolean fromSetting) {
        return bool(value("Feature", "Live", -1));
    }

    @Override
    public Boolean isMotionEnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "MotionDetection", -1));
    }

    @Override
    public Boolean isMotionRecordEnabled(boolean fromSetting) {
        return bool(value("RecordManager", "MotionRecord", -1));
    }

    @Override
    public Boolean isMotionRingCustom(boolean fromSetting) {
        return bool(value("AlarmSetting", "MotionRingCustom", -1));
    }

    @Override
    public Boolean isMotionRingEnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "MotionRing", -1));
    }

    @Override
    public Boolean isMotionTrackEnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "MotionTrack", -1));
    }

    @Override
    public Boolean isPIREnabled(boolean fromSetting) {
        return bool(value("AlarmSetting", "PIR", -1));
    }

    @Override
    public Boolean isPlaybackFeatureEnabled(boolean fromSetting) {
        return bool(value("Feature", "Playback", -1));
    }

    @Override
    public Boolean isPromptEnabled(boolean fromSetting) {
        return bool(value("PromptSounds", "Enable", -1));
    }

    @Override
    public Boolean isPushEnabled(boolean fromSetting) {
        // Reads AlarmSetting's MotionPush key.
        return bool(value("AlarmSetting", "MotionPush", -1));
    }

    @Override
    public boolean isSupportChannelSetting() {
        // The capability checks that return boolean read an absent value as false; those that
        // return Boolean, such as supportIrControl, leave null for unknown.
        Boolean v = bool(value("CapabilitySet", "ChannelSetting", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportChannelV2() {
        Boolean v = bool(value("CapabilitySet", "ChannelV2", -1));
        return v == null ? false : v;
    }

    @Override
    public synchronized boolean isSupportLTE() {
        // Checks only that an LTE key exists, whatever its value. It reads the field directly
        // rather than through value(), so it is synchronized.
        return mGettingOptionObj != null && mGettingOptionObj.has("LTE");
    }

    @Override
    public boolean isSupportCoverSetting() {
        Boolean v = bool(value("CapabilitySet", "CoverSetting", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportLightControl(int channel) {
        // With a channel of 0 or above this reads CapabilitySet.Channel<n>, unlike the other
        // CapabilitySet checks, which are device-level.
        Boolean v = bool(value("CapabilitySet", "LightControlSupport", channel));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportOSDSet() {
        Boolean v = bool(value("CapabilitySet", "OSDSet", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportReboot() {
        Boolean v = bool(value("CapabilitySet", "Reboot", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportResetDefault() {
        Boolean v = bool(value("CapabilitySet", "ResetDefault", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportSetWifi() {
        Boolean v = bool(value("CapabilitySet", "SetWifi", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportSoundEnableV2(boolean fromSetting) {
        Boolean v = bool(value("CapabilitySet", "SoundEnableV2", -1));
        return v == null ? false : v;
    }

    @Override
    public boolean isSupportWirelessCheck() {
        Boolean v = bool(value("CapabilitySet", "WirelessCheck", -1));
        return v == null ? false : v;
    }

    @Override
    public Boolean isTimeRecordEnabled(boolean fromSetting) {
        return bool(value("RecordManager", "TimeRecord", -1));
    }

    @Override
    public Boolean isVideoFlipEnabled(boolean fromSetting) {
        return bool(value("VideoManager", "Flip", -1));
    }

    @Override
    public Boolean isVideoMirrorEnabled(boolean fromSetting) {
        return bool(value("VideoManager", "Mirror", -1));
    }

    @Override
    public Boolean isWTSchEnable(boolean fromSetting, int channel) {
        // The channel selects PromptSounds' Channel<n>; -1 reads the section-level key.
        return bool(value("PromptSounds", "WTSchEnable", channel));
    }

    @Override
    public boolean supportAddChannel() {
        // Reads CapabilitySet's AddChannel flag, false when unreported; the pairing itself goes
        // through GetOptionSession.addChannelOperation.
        Boolean v = bool(value("CapabilitySet", "AddChannel", -1));
        return v == null ? false : v;
    }

    @Override
    public Boolean supportIrControl() {
        return bool(value("CapabilitySet", "IrControl", -1));
    }

    @Override
    public Boolean supportMultiNet() {
        return bool(value("CapabilitySet", "MultiNet", -1));
    }

    @Override
    public Boolean supportPTZ() {
        return bool(value("CapabilitySet", "PTZ", -1));
    }

    @Override
    public boolean supportTwoWayTalk() {
        Boolean v = bool(value("CapabilitySet", "TwoWayTalk", -1));
        return v == null ? false : v;
    }

    @Override
    public Boolean getGuardEnable() {
        return bool(value("PtzManager", "Guard", -1));
    }

    @Override
    public Integer getGuardIndex() {
        return integer(value("PtzManager", "GuardIndex", -1));
    }

    @Override
    public Integer getWirelessThroughput() {
        // Filled by a read with appendWirelessCheck; null before that.
        return integer(value("WirelessCheck", "Throughput", -1));
    }

    @Override
    public Boolean isSupportMultiRecType() {
        return bool(value("CapabilitySet", "MultiRecType", -1));
    }

    @Override
    public Boolean supportAF() {
        return bool(value("CapabilitySet", "AF", -1));
    }

    @Override
    public Integer getAddChannelLeftTimeout() {
        // Read back from ChannelManager after addChannelOperation; integer accepts either a number
        // or numeric text.
        return integer(value("ChannelManager", "LeftTimeout", -1));
    }

    @Override
    public String getAddChannelStatus() {
        // Any JSON type comes back as text; null when no ChannelManager reply carried AddStatus.
        return str(value("ChannelManager", "AddStatus", -1));
    }

}
