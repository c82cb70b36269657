/*
 * Builds a "get" request that names the option sections to read from one device channel, and folds
 * the device's answer into that channel's CommonOption. Callers chain the append methods, which
 * fill an ordered set of section names, together with usePassword, setTimeout and addListener,
 * then call commit. BaseSession sends the JSON that buildRequest returns, adds the channel and
 * credentials, and on result 0 calls onSucceeded, which merges the answer's Options object. Some
 * appenders also set fields that add top-level keys: a test channel, a pairing operation, or the
 * channel list of a V2 capability read.
 */
package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.option.base.BaseSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads option sections from a device channel: append the sections, then commit once (a held
 * session again after each answer). What the device answers is added to the options.
 */
public class GetOptionSession extends BaseSession {

    /**
     * Sections go out in the order they were added, and a section asked for twice goes out once,
     * so appendRecord().appendWorkMode() sends a single "RecordManager".
     */
    private final Set<String> mSections = new LinkedHashSet<>();
    /**
     * Null leaves "Channels" out of the request; each appendChnCapabilitySetV2Req call replaces
     * the list rather than adding to it.
     */
    private int[] mV2Channels;
    /**
     * -1 leaves "TestChannel" out; any channel of 0 or above is sent.
     */
    private int mTestChannel = -1;
    private String mVersion = "1.0.0";
    /**
     * Null leaves both "Operation" and "OperationChannel" out of the request.
     */
    private String mOperation;
    private int mOperationChannel = -1;

    public GetOptionSession(CommonOption option) {
        super(option);
    }

    /**
     * Private: callers reach it through the named appenders, which fix the section names.
     */
    private GetOptionSession append(String section) {
        mSections.add(section);
        return this;
    }

    /**
     * Makes BaseSession add an Authorization object with the device's user and password, provided
     * the device has a property.
     */
    public GetOptionSession usePassword() {
        mUsePassword = true;
        return this;
    }

    public GetOptionSession closeAfterFinish() {
        mCloseAfterFinish = true;
        return this;
    }

    /**
     * Keeps the session open after it finishes, so that it can be committed again.
     */
    public GetOptionSession holdSession() {
        // Clearing closeAfterFinish means finishing does not close the session. commitInternal
        // then accepts a new commit once the previous one has finished, and refuses one while it
        // is still waiting.
        mCloseAfterFinish = false;
        mHold = true;
        return this;
    }

    public GetOptionSession autoConnect(boolean autoConnect) {
        return this;
    }

    /**
     * Milliseconds before listeners hear RESULT_TIMEOUT if the device has not answered; the
     * default in BaseSession is 15000.
     */
    public GetOptionSession setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    public GetOptionSession addListener(OptionSessionCallback callback) {
        addListenerInternal(callback);
        return this;
    }

    /**
     * Returns 0 when the connector took the request. Otherwise it returns -5007 when the session
     * is closed, -5006 when it is already committed (a held session still waiting counts), -1 when
     * the request could not be built, or the connector's own error.
     */
    public int commit() {
        return commitInternal();
    }

    /**
     * Also drops every listener, so an answer still on its way reaches no one.
     */
    public GetOptionSession close() {
        closeInternal();
        return this;
    }

    /**
     * With true (the firmware upgrade's polling), the status of an upgrade under way comes with it.
     */
    public GetOptionSession appendSystemOperation(boolean withUpgradeStatus) {
        // UpgradeStatus goes first, so the request reads ["UpgradeStatus", "SystemOperation"];
        // CommonOption's getUpgrade methods read that section.
        if (withUpgradeStatus) {
            append("UpgradeStatus");
        }
        return append("SystemOperation");
    }

    public GetOptionSession appendTFCardManager(boolean refresh) {
        return append("TFCardManager");
    }

    public GetOptionSession appendSystemOperation(boolean withDaylightSaving, boolean withTime) {
        return append("SystemOperation");
    }

    public GetOptionSession appendChannelManager() {
        return append("ChannelManager");
    }

    public GetOptionSession appendChannelManager(int channel) {
        return append("ChannelManager");
    }

    public GetOptionSession appendChnCapabilitySetV2Req(int channel) {
        return appendChnCapabilitySetV2Req(new int[]{channel});
    }

    public GetOptionSession appendChnCapabilitySetV2Req(int[] channels) {
        mV2Channels = channels;
        return append("ChnCapabilitySet");
    }

    public GetOptionSession appendAlarmSetting() {
        return append("AlarmSetting");
    }

    public GetOptionSession appendAlexa() {
        return append("Alexa");
    }

    public GetOptionSession appendCapabilitySet() {
        return append("CapabilitySet");
    }

    public GetOptionSession appendChannelInfo() {
        return append("ChannelInfo");
    }

    public GetOptionSession appendChannelStatus() {
        return append("ChannelStatus");
    }

    public GetOptionSession appendChnCapabilitySet() {
        return append("ChnCapabilitySet");
    }

    public GetOptionSession appendCoverSetting() {
        return append("CoverSetting");
    }

    public GetOptionSession appendDeviceInfo() {
        return append("DeviceInfo");
    }

    public GetOptionSession appendFeature() {
        return append("Feature");
    }

    public GetOptionSession appendFisheyeSetting() {
        return append("FisheyeSetting");
    }

    public GetOptionSession appendFrequencyMode() {
        return append("FrequencyMode");
    }

    public GetOptionSession appendLTE() {
        return append("LTE");
    }

    public GetOptionSession appendLedPwm() {
        return append("LedPwm");
    }

    public GetOptionSession appendLteModule() {
        return append("LteModule");
    }

    public GetOptionSession appendModeSetting() {
        return append("ModeSetting");
    }

    public GetOptionSession appendModeSettingWithIRCutMode() {
        return append("ModeSetting");
    }

    public GetOptionSession appendOSSCloudSetting() {
        return append("OSSCloudSetting");
    }

    public GetOptionSession appendPromptSounds() {
        return append("PromptSounds");
    }

    public GetOptionSession appendPtzManager() {
        return append("PtzManager");
    }

    public GetOptionSession appendRecord() {
        return append("RecordManager");
    }

    public GetOptionSession appendRecordManager() {
        return append("RecordManager");
    }

    public GetOptionSession appendV2Alarm() {
        return append("AlarmV2");
    }

    public GetOptionSession appendV2Record() {
        return append("V2Record");
    }

    public GetOptionSession appendV2Status() {
        return append("V2Status");
    }

    public GetOptionSession appendVideoManager() {
        return append("VideoManager");
    }

    public GetOptionSession appendWirelessStation() {
        return append("WirelessStation");
    }

    public GetOptionSession appendWirelessStationWithoutAps() {
        return append("WirelessStation");
    }

    public GetOptionSession appendWirelessCheck() {
        return append("WirelessCheck");
    }

    /**
     * Asks the device to measure the wireless link of the channel while reading.
     */
    public GetOptionSession testChannelManager(int channel) {
        mTestChannel = channel;
        return append("ChannelManager");
    }

    public GetOptionSession appendWirelessManager() {
        return append("WirelessManager");
    }

    /**
     * The work mode and its choices live in the RecordManager section, where CommonOption's
     * getWorkMode and getWorkModes read them.
     */
    public GetOptionSession appendWorkMode() {
        return append("RecordManager");
    }

    /**
     * Asks a base station to pair a new channel at the index, and reads back the channel manager.
     */
    public GetOptionSession addChannelOperation(int channel) {
        // Sent with the next commit. The reply's ChannelManager section carries AddStatus,
        // LeftTimeout and ErrorCode, which getAddChannelStatus, getAddChannelLeftTimeout and
        // getAddChannelErrorCode read.
        mOperation = "AddChannel";
        mOperationChannel = channel;
        return append("ChannelManager");
    }

    /**
     * Asks a base station to stop pairing.
     */
    public GetOptionSession abortAddChannelOperation() {
        // The operation channel is not reset here. It keeps whatever an earlier
        // addChannelOperation on this session set, or -1 if there was none, and that value is sent
        // as OperationChannel.
        mOperation = "AbortAddChannel";
        return append("ChannelManager");
    }

    /**
     * The protocol version the request is written in.
     */
    public GetOptionSession setVersion(String version) {
        mVersion = version;
        return this;
    }

    @Override
    protected JSONObject buildRequest() throws JSONException {
        // For a session given appendDeviceInfo().appendAlarmSetting() this yields
        // {"Version":"1.0.0","Method":"get","Sections":["DeviceInfo","AlarmSetting"]}; BaseSession
        // then adds Channel and, with usePassword, Authorization.
        JSONObject obj = new JSONObject();
        obj.put("Version", mVersion);
        obj.put("Method", "get");
        if (mOperation != null) {
            obj.put("Operation", mOperation);
            obj.put("OperationChannel", mOperationChannel);
        }
        if (mTestChannel >= 0) {
            obj.put("TestChannel", mTestChannel);
        }
        // An empty set still sends an empty Sections array.
        obj.put("Sections", new JSONArray(mSections));
        if (mV2Channels != null) {
            JSONArray channels = new JSONArray();
            for (int channel : mV2Channels) {
                channels.put(channel);
            }
            obj.put("Channels", channels);
        }
        return obj;
    }

    @Override
    protected boolean isSetting() {
        // False routes the request through sendGettingData and marks the options as getting until
        // the session finishes.
        return false;
    }

    @Override
    protected void onSucceeded(JSONObject reply) {
        // Runs before listeners are told, so a listener already sees the merged values; an answer
        // without an Options object changes nothing, because merge ignores null.
        mOption.merge(reply.optJSONObject("Options"));
    }
}
