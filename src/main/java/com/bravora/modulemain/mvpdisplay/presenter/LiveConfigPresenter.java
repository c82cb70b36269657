/*
 * Decides which live-view functions the view shows for one device or group, from wrapper flags and
 * the device's cached or freshly fetched options. setArguments resolves the wrapper and device
 * from a uid, init binds the fixed functions and registers a local broadcast receiver and a
 * ContactBridge entry, and onDetach removes them again. configFunction fetches option sets, either
 * at once when the device is connected or after a connect event. Their results, like the
 * orientation callbacks, are posted to a main-looper Handler before they touch the view. mChannel,
 * set by selectChannel, is the channel that most battery, light, scene and model queries read.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfigContact;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Map;

/**
 * Besides the view contract, acts as a ContactBridge participant under PTZ_SUPPORT_CHANGE_TAG, and
 * initPTZFunction sends a notification through the bridge.
 */
public class LiveConfigPresenter extends BasePresenter<LiveConfigContact.IView> implements LiveConfigContact.Presenter, ContactBridge.Bridge {

    /**
     * Bridge 通知 - PTZ 支持性发生改变
     */
    public static final String PTZ_SUPPORT_CHANGE_TAG = "ptz_support_change";

    /**
     * Bound to the main looper in init. Every asynchronous callback here checks it for null before
     * posting, so once onDetach nulls it, late device events no longer reach the view.
     */
    private Handler mHandler;
    private MonitorDevice mDevice;
    private DeviceWrapper mWrapper;

    /**
     * Stays -1 until selectChannel runs, and battery, light, scene and model queries all read it,
     * so those queries use -1 before a channel is chosen.
     */
    private int mChannel = -1;
    /**
     * Registered only when the device was not connected at fetch time, and unregistered by the
     * first option-session result, whether it succeeded or failed.
     */
    private DeviceEventCallback mDeviceEventCallback;
    /**
     * Orientation listener registered by getDeviceOptionIfCan. It is also registered for demo
     * devices, because that method only skips fetching options for them.
     */
    private DeviceEventCallback mOOBCallback;
    /**
     * True for screen visibility 0 or 2. It gates battery display for gateways and touch NVRs, and
     * it is passed negated as the split flag to handleLowpowerBatteryLayout.
     */
    private boolean mIsOnSingleScreen = true;
    /**
     * Fixed once in init: true unless the device is LV or demo. Each channel reconfiguration
     * unbinds and rebinds the alarm function only while this is true.
     */
    private boolean mAlarmSwitch;//告警开关是否打开

    private OptionBroadcast mBroadcast;

    //双光灯功能
    private boolean mIsDoubleLight;
    /**
     * Compared with the IR-cut mode string in initLightFunction; any one of the three values, with
     * light control present and not 2, marks the device as double-light.
     */
    private static final String DOUBLE_LIGHT_IR = "ir";
    private static final String DOUBLE_LIGHT_LIGHT = "light";
    private static final String DOUBLE_LIGHT_SMART = "smart";

    //同步对时,保证只执行一次
    private boolean mSyncTime;

    /**
     * Holds the most recent motion-ring session so that onDetach can close it; each
     * enableMotionRing call replaces the reference.
     */
    private SetOptionSession mSetSession;

    @Override
    public void setArguments(Bundle bundle) {
        // The device list is searched first and the group list only when it has no entry for the
        // uid. Any exception during the lookup is printed rather than thrown, so the fields can
        // stay null.
        String uid = bundle.getString("uid_key");
        try {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
            if (mWrapper == null) {
                mWrapper = GroupListManager.getDefault().findGroup(uid);
            }
            mDevice = mWrapper.getDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        // Must run before initDefaultVideoClarity, which reads the clarity setting through
        // DisplayODMUtil.
        DisplayODMUtil.initialize(getContext());

        // Device and session callbacks arrive off the UI thread; posting through this handler
        // moves view updates onto the main thread.
        mHandler = new Handler(Looper.getMainLooper());

        // Playback is bound for non-demo devices, and for shared devices only when the share
        // grants permission 2.
        if (!mWrapper.isDemo() && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(2))) {
            // 体验设备不支持回放	// 是否视频回放
            getView().bindPlaybackFunction();
        }

        mAlarmSwitch = !mWrapper.isLvDevice() && !mWrapper.isDemo();
        if (mAlarmSwitch) {//告警开关
            getView().bindAlarmFunction();
        }

        // The receiver and the bridge registration must be paired with the unregister calls in
        // onDetach, or they would outlive the view.
        IntentFilter intentFilter = new IntentFilter("DEVICE_OPTION_CHANGED");
        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast, intentFilter);
        ContactBridge.register(this);
    }

    private void initDefaultVideoClarity() {
        // sd is 1 when the configured clarity is "SD" in any case, else 0. Battery devices that
        // are not groups or any excluded kind use the cached last definition for mChannel instead.
        // For example, a mains camera set to "sd" ends with changeStream(1).
        int sd = DisplayODMUtil.getVideoClarity(mWrapper).toUpperCase().equals("SD") ? 1 : 0;
        int clarity = !mWrapper.isGroup() && (!mWrapper.isLvDevice() && !mWrapper.isTuyaDevice() && !mWrapper.isTouchNVR() && !mWrapper.isGateway() && mWrapper.isBatteryDev()) ? mWrapper.getDisplay().getCache().getLastDefinition(mChannel) : sd;
        getView().changeStream(clarity);
    }

    @Override
    public void onDetach() {
        // Teardown order: receiver, device callbacks, base detach, then pending handler posts are
        // dropped, the motion-ring session is closed, and the bridge entry is removed.
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
        if (mDeviceEventCallback != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        if (mOOBCallback != null) {
            mDevice.unregisterEventCallback(mOOBCallback);
            mOOBCallback = null;
        }
        super.onDetach();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSetSession != null) {
            mSetSession.close();
        }
        ContactBridge.unregister(this);
    }

    @Override
    public void selectChannel(int index) {
        // Stored before reconfiguring, because configFunctionWhenChannelChanged and the battery
        // helpers read mChannel rather than the argument.
        mChannel = index;
        configFunctionWhenChannelChanged(index);
    }

    @Override
    public void changeScreenVisibility(int visibility) {
        // Visibility 0 or 2 counts as single screen and shows the battery. With 1 the battery
        // display is cleared. Any other value only sets the flag to false, e.g. 3 leaves the
        // battery display as it was.
        boolean isOnSingleScreen = visibility == 2 || visibility == 0;
        mIsOnSingleScreen = isOnSingleScreen;
        if (isOnSingleScreen) {
            configBatteryFunction();
        } else if (visibility == 1) {
            showBatteryInfo("none", 0, false);
        }
    }

    /**
     * 设备电量电池以及低电提示处理
     *
     * @param isOnSplitScreen 是否分屏
     */
    protected void handleLowpowerBatteryLayout(boolean isOnSplitScreen) {
        // Groups and demo devices are left untouched. For all others the low-power error is
        // hidden, and the split argument does not change what happens.
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            //分组或者体验设备不处理
            return;
        }
        mDevice.getOptions();
        getView().hidePowerLowError();
    }

    @Override
    public void configFunction() {
        //第二行功能区，功能内容
        initSecondFunctionArea();
        //LTE 剩余流量
        configLTEStatus();
        //app主动获取
        getDeviceOptionIfCan();
    }

    @Override
    public void configSplitOption() {
        // Walks SPLIT_MODE from its last index down, keeping each mode that fits channelCount, the
        // first mode above it, and index 0 always. If SPLIT_MODE held 1, 4, 9, 16 and there were 6
        // channels, 16 is dropped (9 is not below 6) and 9, 4 and 1 are kept. With exactly 4
        // channels, 9 is dropped too, because the check is strictly "below".
        Map<Integer, Integer> mSplitMap = new ArrayMap<>();
        int channelCount = mWrapper.getChannelCount();
        //这里max值要大于channelCount
        for (int index = DisplayConstants.SPLIT_MODE.length - 1; index >= 0; index--) {
            if (DisplayConstants.SPLIT_MODE[index] <= channelCount
                    || index - 1 < 0 || DisplayConstants.SPLIT_MODE[index - 1] < channelCount) {
                //小于等于channelCount 或者前一个分屏小于channelCount
                mSplitMap.put(index, DisplayConstants.SPLIT_MODE[index]);
            }
        }
        getView().updateSplitDialog(mSplitMap);
    }

    @Override
    public void saveSplitOption(int pageSize) {
        // Stores the page size that configRenderStatus later reads back as the split mode for
        // multi-channel and demo devices.
        mWrapper.getDisplay().getCache().cacheSplitMode(pageSize);
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    @Override
    public void configRenderStatus(RenderPipe pipe, boolean isSupportSplit, boolean isSetAllChannel) {
        // Scroll is switched on first for the all-channel case. Only the demo single-channel path
        // switches it back off.
        if (isSetAllChannel) {
            pipe.enableScroll(true);
        }
        int splitNumber;
        if (mWrapper.isDemo()) {
            // 体验设备
            if (mWrapper.getChannelCount() <= 1) {
                // 单通道设备
                splitNumber = 0;
                if (isSetAllChannel) {
                    pipe.enableScroll(false);
                }
            } else {
                // A negative cached value means no split mode was saved, and it falls back to 1.
                // Split 0 is used for every single-channel or multi-on-single device.
                splitNumber = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (splitNumber < 0) {
                    splitNumber = 1;
                }
            }
        } else if (mWrapper.isMultiOnSingle()) {
            // 单通道多设备
            splitNumber = 0;
            if (isSetAllChannel) {
                pipe.enableScroll(true);
            }
        } else {
            if (mWrapper.getChannelCount() <= 1) {
                // 单通道设备
                splitNumber = 0;
            } else {
                // 多通道设备
                splitNumber = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (splitNumber < 0) {
                    splitNumber = 1;
                }
            }
        }

        //设备初始化都允许双击触发
        pipe.enableDoubleClick(true);
        // Double-click is enabled on every path, but the split mode reaches the view only when the
        // caller supports splitting.
        if (isSupportSplit) {
            getView().setDisplaySplitMode(splitNumber);
        }
    }

    @Override
    public boolean supportDoubleLight() {
        // NVRs at or above the version string, and every touch NVR, report support without
        // checking options. All other devices use mIsDoubleLight as last set by the channel or
        // light configuration.
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
            // NVR从某版本开始，支持双光处理
            return true;
        }
        if (mWrapper.isTouchNVR()) {
            return true;
        }
        return mIsDoubleLight;
    }

    @Override
    public boolean isSingleChannel() {
        return mWrapper.getChannelCount() == 1;
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    @Override
    public boolean isSupportTwoWayTalk() {
        boolean support = false;

        // Groups, demos and multi-channel devices never support talk here. The answer comes from
        // the device options already held, without a new fetch.
        if (!mWrapper.isGroup() && !mWrapper.isDemo() && mWrapper.getChannelCount() <= 1) {
            Options options = mDevice.getOptions();
            support = options.supportTwoWayTalk();
        }
        return support;
    }

    @Override
    public void pageChange(int page) {
        // Every page change reruns the low-power layout with the current split state; the page
        // number itself is not used.
        handleLowpowerBatteryLayout(!mIsOnSingleScreen);
    }

    @Override
    public boolean isMultiChannelDevice() {
        // Wrappers that combine several single-channel devices are excluded even when they report
        // more than one channel.
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        return mWrapper != null && !mWrapper.isLvDevice();
    }

    @Override
    public boolean isSupportPreset() {
        return !mWrapper.isOneNetDevice();
    }

    /**
     * 根据多通道的通道 channel 刷新表层UI
     */
    private void configFunctionWhenChannelChanged(int channel) {
        // The scene cached for the channel steers three branches: combined single-channel devices,
        // ordinary views, and panoramic views. A demo with no scene (0 or less) returns before
        // anything is bound, including the battery.
        int scene = mWrapper.getDisplay().getCache().getScene(channel);
        // Early return for demo without scene; configBatteryFunction at the end is skipped as
        // well.
        if (mWrapper.isDemo() && scene <= 0) {
            return;
        }

        if (mWrapper.isMultiOnSingle()) {
            // 单通道多设备
            getView().bindChangeChannelFunction();
            if (scene <= 0) {
                getView().unbindPanoramaFunction();
                //分组下面的单通道集合设备部分显示PTZ巡航以及清晰度操作
                if (mWrapper.isGateway()) {
                    // Gateway members get PTZ with the argument false and, unless battery-powered,
                    // cruise. Other members lose cruise instead.
                    getView().bindPTZFunction(false);
                    if (!mWrapper.isBatteryDev()) {
                        getView().bindCruiseFunction();
                    }
                } else {
                    if (!mWrapper.isBatteryDev()) {
                        getView().unbindCruiseFunction();
                    }
                }
                getView().bindDefinitionFunction();
                // The same unbind-then-bind of the alarm function is repeated in every branch of
                // this method whenever mAlarmSwitch is set.
                if (mAlarmSwitch) {//告警开关
                    getView().unbindAlarmFunction();
                    getView().bindAlarmFunction();
                }
            } else {
                // 全景相机
                getView().unbindDefinitionFunction();
                getView().bindPanoramaFunction();
                // Gateways keep PTZ only when the ODM flag makes them act as NVRs; otherwise PTZ
                // is removed for the panoramic channel.
                if (!mWrapper.isGateway() || ListConstants.ODM_GW_USE_AS_NVR) {
                    if (!mWrapper.isBatteryDev()) {
                        getView().bindCruiseFunction();
                    }
                } else {
                    getView().unbindPTZFunction();
                }
                // Reads mChannel, which equals the argument when called from selectChannel. A
                // channel model of "F5" removes the install-mode function.
                String channelModel = mDevice.getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(channelModel)) {
                    if ("F5".equals(channelModel)) {
                        getView().unbindInstallModeFunction();
                    }
                }
                // Panoramic views are always switched to stream 0, whatever the saved definition.
                getView().changeStream(0);
                if (mAlarmSwitch) {//告警开关
                    getView().unbindAlarmFunction();
                    getView().bindAlarmFunction();
                }
            }

            // With gateway channel light enabled, mIsDoubleLight follows this channel's
            // light-control support, so supportDoubleLight changes with each channel switch.
            if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT) {
                if (!mDevice.getOptions().isSupportLightControl(mChannel)) {
                    //网关通道不支持或者模式不支持
                    mIsDoubleLight = false;
                    getView().unbindLightFunction();
                } else {
                    //网关通道支持，支持布防等模式自行判断
                    mIsDoubleLight = true;
                    getView().bindLightFunction();
                }
            }
        } else if (!mWrapper.isPanoramaDev(mChannel)
                && (mWrapper.isGroup() || scene <= 0 || mWrapper.getChannelCount() != 1)) {
            // The ordinary branch covers non-panoramic channels of groups, scene-less devices and
            // devices whose channel count is not 1. Multi-channel devices or groups get split and
            // definition functions.
            if (mWrapper.getChannelCount() > 1 || mWrapper.isGroup()) {
                // 多通道有分屏
                getView().bindSplitFunction();
                getView().bindDefinitionFunction();
                if (mAlarmSwitch) {//告警开关
                    getView().unbindAlarmFunction();
                    getView().bindAlarmFunction();
                }

                //nvr ipc 双光处理 NVR 暂时只关注光源pwn,网关需额外加判断
                if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c"))
                        || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())
                        || (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway())) {
                    // Support binds the light function, but mIsDoubleLight becomes true only for
                    // gateways. NVRs at or above the version string still report double light
                    // through supportDoubleLight's own check.
                    if (mDevice.getOptions().isSupportLightControl(mChannel)) {
                        mIsDoubleLight = mWrapper.isGateway();
                        getView().bindLightFunction();
                    } else {
                        mIsDoubleLight = false;
                        getView().unbindLightFunction();
                    }
                }
                // Touch NVRs always get PTZ here with argument false, and cruise unless
                // battery-powered.
                if (mWrapper.isTouchNVR()) {
                    getView().bindPTZFunction(false);
                    if (!mWrapper.isBatteryDev()) {
                        getView().bindCruiseFunction();
                    }
                }
            } else {
                // 单通道无分屏
                getView().bindDefinitionFunction();
                // Single-channel devices without split also get the sound-light alarm check before
                // the stream choice.
                if (mAlarmSwitch) {//告警开关
                    getView().unbindAlarmFunction();
                    getView().bindAlarmFunction();
                }
                bindSoundLightAlarm();
                // LV devices are forced to stream 0. Only a real, single-channel, non-group,
                // non-panoramic device restores its default clarity.
                if (mWrapper.isLvDevice()) {
                    getView().changeStream(0);
                } else if (!mWrapper.isDemo() && mWrapper.getChannelCount() == 1
                        && !mWrapper.isGroup() && !mWrapper.isPanoramaDev()) {
                    initDefaultVideoClarity();
                }
            }
        } else {
            // 全景相机
            getView().bindPanoramaFunction();
            // Panoramic branch: cruise is bound unless the device runs on battery.
            if (!mWrapper.isBatteryDev()) {
                getView().bindCruiseFunction();
            }

            if (!mWrapper.isDemo() && !mWrapper.isGroup()) {
                // The wrapper model is checked first. Only when it is empty is the stored detail
                // JSON parsed, and its device-info mode is checked for "F5" instead.
                String model = mWrapper.getModel();
                if (!TextUtils.isEmpty(model)) {
                    if ("F5".equals(model)) {
                        getView().unbindInstallModeFunction();
                    }
                } else {
                    // A null or empty detail, or JSON without device info, leaves the install-mode
                    // function bound.
                    String detail = mWrapper.getInfo().getDetail();
                    if (!TextUtils.isEmpty(detail)) {
                        DeviceDetailInfo deviceDetailInfo = JAGson.getInstance().fromJson(detail, DeviceDetailInfo.class);
                        if (deviceDetailInfo != null && deviceDetailInfo.getDeviceInfo() != null) {
                            String inModel = deviceDetailInfo.getDeviceInfo().getMode();
                            if ("F5".equals(inModel)) {
                                getView().unbindInstallModeFunction();
                            }
                        }
                    }
                }
            }
            getView().changeStream(0);
            if (mAlarmSwitch) {//告警开关
                getView().unbindAlarmFunction();
                getView().bindAlarmFunction();
            }
        }

        // Reached by every branch except the demo early return, so the battery display follows
        // each channel switch.
        configBatteryFunction();
    }

    /**
     * 初始化二级功能区的数据显示（对讲、云台）
     */
    private void initSecondFunctionArea() {
        // The minor area is emptied first, so functions from a previous configuration do not
        // remain when neither PTZ branch binds anything.
        getView().bindEmptyFunctionInMinor();
        //云台是否支持
        boolean pReady = false;

        // Demo devices skip the talk-mode choice and keep an empty minor area.
        if (mWrapper.isDemo()) {
            getView().bindEmptyFunctionInMinor();
        } else {
            updateTalkMode();
        }

        // PTZ is offered for standalone-like devices, groups, NVRs, gateways, or when the cache
        // records PTZ support. pReady then decides whether it stays.
        if (mWrapper.isStandaloneDevMaybe() || mWrapper.isGroup() || mWrapper.isNVR()
                || mWrapper.getDisplay().getCache().isSupportPTZ() || mWrapper.isGateway()) {
            // The argument is true only for a non-group device with exactly one channel.
            getView().bindPTZFunction(!mWrapper.isGroup() && mWrapper.getChannelCount() == 1);
            pReady = !mWrapper.isDemo();
            // A pre-connected standalone device whose options are already fetched loses PTZ when
            // they explicitly report no support; an unknown (null) answer keeps it.
            if (mWrapper.isStandaloneDevMaybe() && mWrapper.isPreConnect()) {
                Options options = mDevice.getOptions();
                if (options.isGot()) {
                    Boolean support = options.supportPTZ();
                    if (support != null && !support) {
                        getView().unbindPTZFunction();
                        pReady = false;
                    }
                }
            }
            // PTZ is removed for LV devices, for single-channel IP/DDNS devices without a serial
            // id, and whenever pReady is false (demo or explicit no-support). Otherwise cruise is
            // added unless battery-powered.
            if (mWrapper.isLvDevice() || (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() == 1
                    && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id())) || !pReady) {
                getView().unbindPTZFunction();
            } else if (!mWrapper.isBatteryDev()) {
                getView().bindCruiseFunction();
            }
        } else {
            getView().bindEmptyFunctionInMinor();
        }
    }

    public void updateTalkMode() {
        // Communication mode when isSupportTwoWayTalk agrees, otherwise the call function, so
        // groups, demos and multi-channel devices always get the call function.
        if (isSupportTwoWayTalk()) {
            getView().bindCommunicationFunction();
        } else {
            getView().bindCallFunction();
        }
    }

    /**
     * 配置时区, timezone in second
     */
    private void initTimezone(MonitorDevice options) {
        // Applies only to single-channel devices or gateways not used as NVRs. It writes the
        // app-saved timezone plus DST, e.g. 28800 s with 3600 s DST gives 32400.
        if (options == null) {
            return;
        }
        // A null saved timezone writes nothing, not even the OSD format.
        if (options.getChannelCount() == 1 || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            //时区使用app保存的时区，并同步OSD格式
            mDevice.getOptions().getTimezone(false);
            Integer time = mWrapper.getDisplay().getTimezone();
            if (time != null) {
                time += mWrapper.getDisplay().getDST();
                int osdFormat = getOSDFormat();
                // Single-channel devices, and devices below the version string, receive the
                // timezone. Every channel receives the OSD format from getOSDFormat.
                for (int i = 0; i < options.getChannelCount(); i++) {
                    if (options.getChannelCount() == 1 || !mWrapper.isGreaterOrEqualVersion("3000000")) {
                        options.setTimezone(time, i);
                    }
                    options.setOSDFormat(osdFormat, i);
                }
            }
        }
    }

    private void initLightFunction(MonitorDevice options) {
        // Gateways and touch NVRs with channel light enabled decide purely on per-channel
        // light-control support and return before the IR/LED checks.
        if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
            if (options.getOptions().isSupportLightControl(mChannel)) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            } else {
                mIsDoubleLight = false;
                getView().unbindLightFunction();
            }
            return;
        }
        // All five values come from already fetched options and may be null when the device never
        // reported them.
        String ircutmode = options.getOptions().getIRCutMode(false);
        Integer lightctl = options.getOptions().getLightControl();
        String ledproduct = options.getOptions().getLedProduct();
        Integer ledchanelcount = options.getOptions().getLedChannelCount();
        Boolean supportir = options.getOptions().supportIrControl();
        // Double light requires light control present and not 2, an IR-cut mode of ir, smart or
        // light, and IR control not explicitly false. If only IR control is false, nothing is
        // bound and mIsDoubleLight keeps its old value.
        if (lightctl != null && lightctl != 2 && ircutmode != null && (ircutmode.equals(DOUBLE_LIGHT_IR) || ircutmode.equals(DOUBLE_LIGHT_SMART) || (ircutmode.equals(DOUBLE_LIGHT_LIGHT)))) {
            //支持lightctl并且不是禁用模式
            if (supportir == null || supportir) {
                mIsDoubleLight = true;
                getView().bindLightFunction();
            }
        } else if ((ledproduct != null && (ledchanelcount == null || ledchanelcount > -1))
                || (ledproduct == null && (ledchanelcount != null && ledchanelcount > 0))) {
            // LED-only devices get the light function as single light: an LED product with no or
            // non-negative channel count, or no product with a count above 0. For example, a null
            // product with count 2 binds; a product with count -1 does not.
            mIsDoubleLight = false;
            getView().bindLightFunction();
        }
    }

    private void initPTZFunction() {
        // A null answer means support is unknown: nothing is bound, cached or sent. A known answer
        // is cached and announced over the bridge with a null bundle.
        Boolean fromDevPTZ = mDevice.getOptions().supportPTZ();
        if (fromDevPTZ != null) {
            if (fromDevPTZ) {
                getView().bindPTZFunction(!mWrapper.isGroup() && mWrapper.getChannelCount() == 1);
                if (!mWrapper.isBatteryDev()) {
                    getView().bindCruiseFunction();
                }
            } else {
                getView().unbindPTZFunction();
                if (!mWrapper.isGroup() && !mWrapper.isNVR() && !mWrapper.isPanoramaDev()) {
                    if (!mWrapper.isBatteryDev()) {
                        getView().unbindCruiseFunction();
                    }
                }
            }
            // Caching here lets initSecondFunctionArea offer PTZ on later visits from the cache
            // alone.
            mWrapper.getDisplay().getCache().setSupportPTZ(fromDevPTZ);
            ContactBridge.send(LiveConfigPresenter.this, null);
        }
    }

    private void configBatteryFunction() {
        // Groups never show battery information.
        if (mWrapper.isGroup()) {
            //不显示电池统计
            return;
        }
        boolean isSingleChannel = mWrapper.getChannelCount() == 1;
        // Applies to single-channel devices, and to gateways or touch NVRs only while in
        // single-screen view.
        if (isSingleChannel || (mIsOnSingleScreen && (mWrapper.isGateway() || mWrapper.isTouchNVR()))) {
            // Touch NVRs check whether the channel is enabled; other devices check the channel
            // status. Unknown or closed clears the battery display.
            if (mWrapper.isTouchNVR()) {
                //获取是否开启通道
                Boolean isOpen = mDevice.getOptions().isChannelEnabled(mChannel);
                if (isOpen == null || !isOpen) {
                    showBatteryInfo("none", 0, false);
                    return;
                }
            } else {
                //获取是否开启通道
                Integer isOpen = mDevice.getOptions().getChannelStatus(mChannel);
                // A null or 0 status is treated as a closed channel.
                if (isOpen == null || isOpen == 0) {
                    showBatteryInfo("none", 0, false);
                    return;
                }
            }

            configBatteryInfo();
        }
    }

    /**
     * 显示电池信息,这里仅仅是配置app自己的电池显示
     */
    private void configBatteryInfo() {
        // For touch NVRs battery data is shown only when the channel's device type contains
        // "BATTERY_IPC"; everything else falls to "none".
        Options options = mDevice.getOptions();
        String lowPowerStatus = options.getChannelBatteryStatus(mChannel);
        boolean isShowNone = true;
        if (mWrapper.isTouchNVR()) {
            isShowNone = false;
            String type = options.getChannelDevType(mChannel);
            if (!TextUtils.isEmpty(type) && type.contains("BATTERY_IPC")) {
                isShowNone = true;
            }
        }

        // A missing status, "none" in any case, or a touch NVR channel that is not a battery
        // camera all clear the display.
        if (!isShowNone || lowPowerStatus == null || "none".equals(lowPowerStatus.toLowerCase())) {
            showBatteryInfo("none", 0, false);
        } else {
            Boolean isCharging = options.isChannelOnCharging(mChannel);//true 为充电中
            Integer netLevel = options.getChannelBattery(mChannel);
            if (netLevel == null) {
                showBatteryInfo("none", 0, false);
                return;
            }
            // netLevel comes back as an Integer and is unboxed when passed on, so a battery status
            // without a level is shown as no battery info.
            showBatteryInfo(lowPowerStatus, netLevel, isCharging != null && isCharging);

            // The level is logged only for battery devices, after it has been shown.
            if (mWrapper.isBatteryDev()) {
                getView().getLogger().battery(netLevel);
            }
        }
    }

    private void showBatteryInfo(String lowPowerStatus, int netLevel, boolean isCharging) {
        // Only plain devices reach the view. Groups, demos, gateways and touch NVRs produce no
        // view call at all, so their battery paths in configBatteryFunction end silently.
        if (!mWrapper.isGroup() && !mWrapper.isDemo() && !mWrapper.isGateway() && !mWrapper.isTouchNVR()) {
            List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
            // Capability 19 in the device's capability list suppresses every battery display,
            // including the "none" reset.
            if (capabilities != null && capabilities.contains(19)) {
                // 不显示电池相关
                return;
            }
            getView().showBatteryInfo(lowPowerStatus, netLevel, isCharging);
        }
    }

    private void configLTEStatus() {
        // The remaining traffic is shown only when LTE is supported and a positive total is
        // reported; a total of 0 or less shows nothing.
        LTEAPI api = mWrapper.getLTE();
        if (api.isSupport()) {
            if (api.getAllFlow() > 0) {//判断是否有总流量
                float left = mWrapper.getLTE().getLeftFlow();
                getView().showLTEInfo(left);
            }
        }
    }

    /**
     * 获取更多设备属性，驱动设备配置
     */
    private void getDeviceOptionIfCan() {
        // Groups neither fetch options nor listen for orientation.
        if (mWrapper.isGroup()) {
            return;
        }

        // NVRs at or above the version string fetch only the channel capability set for light data
        // and never register the orientation listener.
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
            //拿双光数据
            checkConnectAndGetOption();
            return;
        }

        //真实设备, 不能是NVR 子通道
        if (!mWrapper.isDemo()) {
            // Real devices fetch when they have one channel or are not NVRs. Demo devices skip
            // fetching but still fall through to the orientation listener below.
            if (mWrapper.getChannelCount() == 1 || !mWrapper.isNVR()) {
                checkConnectAndGetOption();
            }
        }
        // Touch NVRs stop here unless the ODM flag treats NVRs as gateways.
        if (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW) {
            //目前nvr 手势旋转暂不处理
            return;
        }

        //手势旋转，先监听，即使没有获取到摄像头能力集，也需要响应信息
        mOOBCallback = new DeviceEventCallback() {
            // Shared handler for device OOB reports (timestamp 0) and G-sensor readings (current
            // time). All work is posted to the main thread, and it is skipped once the view is
            // gone.
            private void onOOBParamAvailable(int rotation, int scene, long timestamp) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            // The 0/1 swap undoes the swap in the public overload, so the log
                            // receives the device's original mode. A G-sensor rotation of 0 is
                            // logged as 1.
                            int currScene = rotation;
                            //0 与 1 互换后记录
                            if (currScene == 0) {
                                currScene = 1;
                            } else if (currScene == 1) {
                                currScene = 0;
                            }

                            getView().getLogger().oob(currScene);
                            //OOB 时，不处理单品IOT或者认为是单品IOT
                            if (mWrapper.getSerialID() != null && mWrapper.isStandaloneDevMaybe()) {
                                // Standalone-like devices with a serial id ignore orientation
                                // reports after logging.
                                return;
                            }

                            // For device reports (timestamp 0) the scene is applied only when no
                            // install mode is cached (-1) and the reported scene differs from the
                            // cached one. G-sensor readings skip this check.
                            int cache = mWrapper.getDisplay().getCache().getInstallMode(mChannel);
                            if (timestamp == 0) {
                                int devScene = mWrapper.getDisplay().getCache().getScene(mChannel);
                                //仅在未缓存安装模式且场景不同时处理
                                if (cache != -1 || scene == devScene) {
                                    return;
                                }
                            }
                            // A rotation equal to the cached install mode is ignored, which keeps
                            // repeated reports from redrawing the view.
                            if (rotation == cache) {
                                //防止频繁上报
                                return;
                            }
                            //存储场景
                            mWrapper.getDisplay().getCache().setScene(scene, mChannel);

                            //单通道多设备,切换安装模式时需要刷新设备
                            if (mWrapper.isMultiOnSingle()) {
                                // Combined single-channel devices rebuild their functions for the
                                // new scene, then reset the display aspect.
                                configFunctionWhenChannelChanged(mChannel);
                                //含画中画刷新
                                getView().setDisplayAspect(1.3333334F);
                            }

                            // Multi-channel IP/DDNS devices store the scene but never rotate the
                            // view.
                            if (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1) {
                                return;
                            }
                            //通知屏幕方向改变
                            getView().installModeChange(rotation);
                        }
                    });
                }
            }

            @Override
            public void onOOBParamAvailable(int mode, int scene) {
                //mode 3 不处理，0 与 1 互换
                if (mode == 3) {
                    // Mode 3 is discarded before any processing.
                    return;
                }
                // Modes 0 and 1 are swapped and the report is passed on with timestamp 0, which
                // selects the cached-install-mode check.
                if (mode == 0) {
                    mode = 1;
                } else if (mode == 1) {
                    mode = 0;
                }
                // Other modes pass through unchanged.
                onOOBParamAvailable(mode, scene, 0);
            }

            @Override
            public void onGSensorParamAvailable(long timestamp, double gX, double gY, double gZ) {
                // A Z reading strictly between -40 and 40 maps to rotation 0 with scene 360;
                // anything else maps to rotation 1 with scene 180. The current time as timestamp
                // bypasses the cache check.
                if (gZ < 40 && gZ > -40) {
                    onOOBParamAvailable(0, 360, System.currentTimeMillis());
                } else {
                    onOOBParamAvailable(1, 180, System.currentTimeMillis());
                }

                // After any G-sensor reading the install-mode function is removed on the main
                // thread.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().unbindInstallModeFunction();
                        }
                    });
                }
            }

            @Override
            public int onRegisterParamGet() {
                // The registration parameter differs from the connect callback's value of 1.
                return 2;
            }
        };
        // Registered after the fetch is started, so reports that come before this line are not
        // handled.
        mDevice.registerEventCallback(mOOBCallback);
    }

    private void checkConnectAndGetOption() {
        // When connected, options are fetched at once. Otherwise a callback waits for a successful
        // connect event and fetches then.
        if (mDevice.isConnected(0)) {
            //在连接的情况下获取所需能力集信息 否则就注册回调，等待收到连接成功消息后再请求
            performGetDeviceOption();
        } else {
            // Stays registered until a session result unregisters it, so each successful connect
            // before then starts another fetch.
            mDeviceEventCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice dev, int connect, int errorId) {
                    // Only a connect value of 6 with error 0 starts the fetch; failures and other
                    // states are ignored.
                    if (errorId == 0) {
                        if (connect == 6) { // On connect
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        performGetDeviceOption();
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };
            mDevice.registerEventCallback(mDeviceEventCallback);
        }
    }

    private void performGetDeviceOption() {
        // NVRs at or above the version string request only the channel capability set and skip the
        // cached and full paths below.
        if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
            //获取双光能力集
            mDevice.getOptions().newGetSession().usePassword().closeAfterFinish().appendChnCapabilitySet()
                    .addListener(new OptionSessionCallback() {
                        // Runs for every result, so the connect callback is removed even when the
                        // request failed.
                        @Override
                        public void onSessionListener(MonitorDevice options, int errorId, int paramId, int sessionId) {
                            if (mDeviceEventCallback != null) {
                                mDevice.unregisterEventCallback(mDeviceEventCallback);
                                mDeviceEventCallback = null;
                            }
                            // On success the light function is bound if the current channel
                            // supports light control. mIsDoubleLight is not touched on this path.
                            if (errorId == 0 && mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the options object passed to the callback, on the
                                        // main thread.
                                        if (options.getOptions().isSupportLightControl(mChannel)) {
                                            //支持双光
                                            getView().bindLightFunction();
                                        }
                                    }
                                });
                            }
                        }
                    }).commit();
            return;
        }

        // When the cache says options need not be fetched again, the same setup runs from the
        // options already held. Time sync, the cache reset, the TF-card log and the sound-light
        // alarm are not part of this path.
        if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            //已获取过能力集，直接使用已有数据配置
            updateTimezone(mDevice);
            initTimezone(mDevice);
            initLightFunction(mDevice);
            initPTZFunction();
            configBatteryFunction();
            handleLowpowerBatteryLayout(!mIsOnSingleScreen);
            updateCruiseMode();
            updateTalkMode();
            getView().configSignalShow(true);
            return;
        }

        //某些配置是需要重置去获取的
        GetOptionSession session = mDevice.getOptions().newGetSession();
        // Alarm settings are requested only for single-channel devices that are not C-chip
        // devices.
        if (mDevice.getChannelCount() == 1 && !mWrapper.isCChipDevice()) {
            session.appendAlarmSetting();
        }
        session.usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendSystemOperation(false)
                .appendTFCardManager(false)
                .appendCapabilitySet()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice options, int errorId, int param, int sessionId) {
                        // The connect callback is dropped on any result, so a later reconnect does
                        // not start another fetch.
                        if (mDeviceEventCallback != null) {
                            mDevice.unregisterEventCallback(mDeviceEventCallback);
                            mDeviceEventCallback = null;
                        }
                        // Failed sessions leave the view as it was; nothing is retried here.
                        if (errorId == 0) {
                            //保存设备信息，重新去拿去数据
                            boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();
                            mWrapper.saveDeviceInfo(isLocalMode);
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null) {
                                            return;
                                        }

                                        // The device timezone is cached first, then the app
                                        // timezone and OSD format are written back to the device.
                                        updateTimezone(options);
                                        initTimezone(options);

                                        //判断双光灯是否支持
                                        initLightFunction(options);
                                        //能力集获取Ptz支持
                                        initPTZFunction();
                                        // 配置电量电池功能显示
                                        configBatteryFunction();
                                        //设备电量电池以及低电提示处理
                                        handleLowpowerBatteryLayout(!mIsOnSingleScreen);
                                        //同步时间
                                        syncTime(options);
                                        //存储是否获取能力集
                                        mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                                        //记录设备SD卡状态
                                        getView().getLogger().setTfCardStatus(options.getOptions().getTFCardStatus());
                                        //巡航模式
                                        updateCruiseMode();
                                        //通话模式获取
                                        updateTalkMode();

                                        // Runs after updateTalkMode, so the sound-light alarm
                                        // state comes from the freshly fetched options.
                                        bindSoundLightAlarm();
                                        //展示信号强度
                                        getView().configSignalShow(true);
                                    }
                                });
                            }
                        }
                    }
                });
        //网关或 Touch NVR 需获取通道能力集
        if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
            // Channel capabilities are needed for the per-channel light checks in
            // initLightFunction and configFunctionWhenChannelChanged.
            session.appendChnCapabilitySet();
        }
        if (ListConstants.ODM_GW_USE_AS_NVR) {
            // Applies only to gateways used as NVRs that are not pre-connected and whose options
            // have not been fetched yet.
            if (mWrapper.isGateway() && !mWrapper.isPreConnect() && !mWrapper.getDevice().getOptions().isGot()) {
                session.appendCapabilitySet();
            }
        }
        // C-chip devices skip channel info, PTZ manager, LED PWM and channel status.
        if (!mWrapper.isCChipDevice()) {
            session.appendChannelInfo()
                    .appendPtzManager()
                    .appendLedPwm()
                    .appendChannelStatus();
        }
        // The return value of commit is not checked.
        session.commit();
    }

    private void updateCruiseMode() {
        //仅在单通道需要获取，其余通道无需获取
        if (mWrapper.getChannelCount() == 1) {
            // Only single-channel devices read the cruise mode, from channel 0's options and
            // camera.
            String cruiseMode = mDevice.getOptions(0).getPTZCruiseMode(false);
            MonitorCamera camera = mDevice.getCamera(0);
            // Nothing changes when the mode, the camera or its PTZ object is missing.
            if (cruiseMode != null && camera != null && camera.getPTZ() != null) {
                camera.getPTZ().setPTZCruiseMode(cruiseMode);
                // Any mode other than "none" marks cruising as active, e.g. a value of "none"
                // turns the view status off.
                boolean state = !"none".equals(cruiseMode);
                getView().updatePtzCruiseStatus(state);
            }
        }
    }

    private void updateTimezone(MonitorDevice options) {
        // Only single-channel or combined single-channel devices cache the device timezone.
        if (options.getChannelCount() == 1 || mWrapper.isMultiOnSingle()) {
            Integer timezone = options.getOptions().getTimezone(false);
            // A null or 0 timezone is not cached, so a device reporting exactly 0 never overwrites
            // the saved value.
            if (timezone != null && timezone != 0) {
                //timezone中已经有夏令时
                mWrapper.getDisplay().getCache().setTimezone(timezone);
            }
        }
    }

    private int getOSDFormat() {
        // Maps the device's OSD date format to the value written back in initTimezone.
        Options options = mDevice.getOptions();
        // Options not yet fetched, an empty format or any unknown string all give 0.
        if (!options.isGot()) {
            return 0;
        }
        String osdFormat = options.getOSDFormat(false);
        if (TextUtils.isEmpty(osdFormat)) {
            return 0;
        }
        // "MMDDYYYY" gives 1 and "DDMMYYYY" gives 2.
        if (osdFormat.equals("MMDDYYYY")) {
            return 1;
        }
        if (osdFormat.equals("DDMMYYYY")) {
            return 2;
        }
        return 0;
    }


    /**
     * 对时
     */
    protected void syncTime(MonitorDevice options) {
        // Runs once per presenter instance.
        if (options == null) {
            return;
        }
        if (mSyncTime) {
            return;
        }
        // The flag is set before the session is sent, so a failed sync is not retried by later
        // fetches.
        mSyncTime = true;
        // Seconds since the epoch, narrowed to int for the session.
        long secondeTime = System.currentTimeMillis() / 1000;
        options.getOptions().newSetSession()
                .synchronisedTime((int) secondeTime)
                .closeAfterFinish()
                .usePassword()
                .commit();
    }


    /**
     * 低功耗告警开关功能显示bind
     */
    private void bindSoundLightAlarm() {
        // Shown only when the ODM style flag is true, for a single-channel non-group device, and
        // only when the motion-ring state is known.
        Boolean isLJ = JAODMManager.mJAODMManager.getJaMe().isLieJuStyle();
        if (isLJ != null && isLJ && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            Boolean state = mDevice.getOptions().isMotionRingEnabled(false);
            if (state != null) {
                getView().bindSoundLightAlarmFunction(state);
            }
        }
    }

    @Override
    public void configPTZOrientation() {
        // Only single devices, battery devices and standalone-like devices configure PTZ
        // direction.
        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            //单品设备、低功耗设备根据云台能力配置方向
            int capability = mWrapper.getDevice().getOptions().getPTZCapability();
            // Capability 3 and any unlisted value leave the PTZ layout as it is.
            if (capability == 3) {
                return;
            }
            // 2 selects the horizontal layout and 1 the vertical one.
            if (capability == 2) {
                getView().configHorizontalPTZ();
            } else if (capability == 1) {
                getView().configVerticalPTZ();
            }
        }
    }


    @Override
    public void enableMotionRing(boolean enable) {
        // Kept in mSetSession so that onDetach can close it. The session combines requests and
        // allows 20 seconds before timing out.
        mSetSession = mDevice.getOptions()
                .newSetSession()
                .closeAfterFinish()
                .usePassword()
                .setTimeout(20000)
                .enableCombine(true)
                .enableMotionRing(enable, false)
                .addListener((options, errorId, param, sessionId) -> {
                    // The dialog is hidden inside the listener; the result is handled on the main
                    // thread. Nothing happens if the handler or view is gone.
                    LiveConfigContact.IView view = getView();
                    if (mHandler != null && view != null) {
                        view.hideLoadingDialog();
                        mHandler.post(() -> {
                            // 0 shows the new switch state, 1 reports a setup failure, 3 and 4 a
                            // timeout, 2 wrong credentials; other codes stay silent.
                            switch (errorId) {
                                case 0:
                                    view.bindSoundLightAlarmFunction(enable);
                                    break;
                                case 1:
                                    JAToast.show(getContext(), SrcStringManager.SRC_deviceSetting_setupFail);
                                    break;
                                case 3:
                                case 4:
                                    JAToast.show(getContext(), SrcStringManager.SRC_deviceSetting_setupTimeout);
                                    break;
                                case 2:
                                    JAToast.show(getContext(), SrcStringManager.SRC_devicelist_wrong_user_name_password);
                                    break;
                                default:
                                    break;
                            }
                        });
                    }
                });
        int ret = mSetSession.commit();
        // The loading dialog appears only when commit returns 0, i.e. when the session was
        // accepted.
        if (ret == 0) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public String bridgeTag() {
        // Identifies this presenter on the ContactBridge for PTZ-support notifications.
        return PTZ_SUPPORT_CHANGE_TAG;
    }

    @Override
    public Object onContactAvailable(Bundle value) {
        // No value is ever returned to a bridge sender.
        return null;
    }


    /**********************
     ******  设备内部类  ******
     *********************/

    /**
     * 广播：监听设备 Option 刷新通知
     */
    private class OptionBroadcast extends BroadcastReceiver {
        /**
         * Reacts only to option changes for this presenter's own uid. A missing type extra
         * defaults to 1, which matches no branch, so such broadcasts change nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                //默认值为 1
                int optionType = intent.getIntExtra("OPTION_TYPE", 1);
                // An empty uid, or a wrapper that was never resolved, ignores the broadcast.
                if (!TextUtils.isEmpty(uid) && mWrapper != null && uid.equals(mWrapper.getUID())) {
                    // Type 5 rewrites timezone and OSD, 6 reselects the talk function, and 10
                    // refreshes the sound-light alarm when its state is known.
                    if (optionType == 5) { // 系统信息
                        initTimezone(mDevice);
                    } else if (optionType == 6) { // 对讲模式
                        updateTalkMode();
                    } else if (optionType == 10) {
                        Boolean state = mDevice.getOptions().isMotionRingEnabled(false);
                        if (state != null) {
                            getView().bindSoundLightAlarmFunction(state);
                        }
                    }
                }
            }
        }
    }
}
