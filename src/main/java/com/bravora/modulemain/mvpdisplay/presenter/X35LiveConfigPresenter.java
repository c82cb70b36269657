/*
 * Drives the live-view screen for one device or device group, deciding which controls the view
 * shows: PTZ, cruise, panorama, definition, split, battery, light, talk and alarm. setArguments
 * resolves the wrapper, init creates the main-thread handler and the listeners, and configFunction
 * starts fetching device options, waiting for a connection first if needed. Option sessions and
 * device callbacks report on other threads, so their results are posted to mHandler before they
 * touch the view. selectChannel sets the channel that most checks read, and UI work that arrives
 * before a channel is chosen is retried. onDetach unregisters every listener and clears the
 * handler.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the view contract's presenter and also acts as a ContactBridge participant, so other
 * bridge members are notified when PTZ support is learned.
 */
public class X35LiveConfigPresenter extends BasePresenter<X35LiveConfigContact.IView>
        implements X35LiveConfigContact.Presenter, ContactBridge.Bridge {

    /**
     * Handler message code used to retry updateTotalUiWithChannel until a channel has been
     * selected.
     */
    private final static int HANDLE_UPDATE_UI = 0X24;
    /**
     * Bridge tag returned by bridgeTag; initPTZFunction sends on the bridge under this tag after
     * it caches PTZ support.
     */
    public static final String PTZ_SUPPORT_CHANGE_TAG = "ptz_support_change";
    /**
     * Handler message code for the white light polling loop handled in checkWhiteLightStatus.
     */
    private final static int WHITE_LIGHT_LOOP_CHECK = 0x2321;
    /**
     * Polling period in milliseconds: 1000 * 60 * 5 = 300000, which is five minutes.
     */
    private final static long WHITE_LIGHT_LOOP_DELAY = 1000 * 60 * 5;
    /**
     * Selected channel, or -1 until selectChannel runs; updateTotalUiWithChannel keeps deferring
     * while it is -1.
     */
    private int mChannel = -1;
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    /**
     * PTZ of the selected channel's camera; it stays null until selectChannel, so every use checks
     * for null first.
     */
    private PTZ mPTZ;
    /**
     * Connection-wait callback from checkWhiteLightStatus's sibling checkConnectAndGetOption; the
     * option session listeners unregister it on their first report.
     */
    private DeviceEventCallback mDeviceEventCallback;
    /**
     * Callback for OOB and gravity-sensor scene reports, registered once by getDeviceOptionIfCan
     * and removed in onDetach.
     */
    private DeviceEventCallback mOOBCallback;
    /**
     * Connection-wait callback for per-channel V2 capability requests; at most one is registered
     * at a time.
     */
    private DeviceEventCallback mChannelV2Callback;
    private boolean mIsDoubleLight;
    /**
     * Main-looper handler, so posted work runs on the UI thread; it is nulled in onDetach, which
     * is why every post checks it first.
     */
    private Handler mHandler;
    private OptionBroadcast mBroadcast;
    /**
     * True while one stream fills the screen; set by changeScreenVisibility, and it gates battery
     * info for multi-channel gateways and touch NVRs.
     */
    private boolean mIsOnSingleScreen = true;
    /**
     * Option session version string, seeded from the display cache in init and kept current by
     * saveVersionCache; isCacheAfter121 compares against it.
     */
    private String mOptionSessionCacheVersion;
    /**
     * Makes syncTime send the clock to the device at most once per presenter.
     */
    private boolean mSyncTime;

    @Override
    public void setArguments(Bundle bundle) {
        // The uid is looked up among devices first and then among groups; it must match one of
        // them, because the wrapper is used without a null check on the next line.
        String uid = bundle.getString("uid_key");

        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        // The handler has to exist before any device callback or session listener can post to it,
        // which is why it is created at the start of init.
        DisplayODMUtil.initialize(getContext());
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHITE_LIGHT_LOOP_CHECK) {
                    checkWhiteLightStatus();
                }
                if( HANDLE_UPDATE_UI == msg.what){
                    updateTotalUiWithChannel();
                }
            }
        };
        // Playback is bound for any device that is not a demo, except shared devices whose share
        // denies permission 2.
        if (!mWrapper.isDemo() && !(mWrapper.isFromShare() && !mWrapper.getShare().isAllow(2))) {
            getView().bindPlaybackFunction();
        }
        // Listens locally for option-change broadcasts; OptionBroadcast reacts only to those for
        // this device's uid.
        IntentFilter optionFilter = new IntentFilter("DEVICE_OPTION_CHANGED");
        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast, optionFilter);
        ContactBridge.register(this);
        // Seeds the version cache so isCacheAfter121 and the V2 status check in
        // performGetDeviceOption work before any session reports a version.
        mOptionSessionCacheVersion = mWrapper.getDisplay().getCache().getOptionSessionVersion();
    }

    /**
     * Picks the starting stream: 1 when the ODM clarity is "SD" in any case, otherwise 0. Plain
     * battery devices use the definition last cached for the channel instead, with -1 meaning
     * nothing is cached and becoming 2. For example, a battery camera with nothing cached ends on
     * 2, which matches the auto entry that getDefinitionWindowData offers only to battery devices.
     */
    private void initDefaultVideoClarity() {
        // 初始化画质 动态改变
        int definition = DisplayODMUtil.getVideoClarity(mWrapper).toUpperCase().equals("SD") ? 1 : 0;
        if (!mWrapper.isGroup()
                && !mWrapper.isLvDevice()
                && !mWrapper.isTuyaDevice()
                && !mWrapper.isTouchNVR()
                && !mWrapper.isGateway()
                && mWrapper.isBatteryDev()) {
            definition = mWrapper.getDisplay().getCache().getLastDefinition(mChannel);
            if (definition == -1) {
                definition = 2;
            }
        }
        getView().changeStream(definition);
    }

    /**
     * Unregisters the receiver and every device callback, then drops all pending handler messages
     * and posts. Without removeCallbacksAndMessages(null), queued runnables and the white light
     * loop would keep calling into a detached view.
     */
    @Override
    public void onDetach() {
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
        if (mDeviceEventCallback != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
            mDeviceEventCallback = null;
        }
        if (mChannelV2Callback != null) {
            mDevice.unregisterEventCallback(mChannelV2Callback);
            mChannelV2Callback = null;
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
        ContactBridge.unregister(this);
    }

    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        mPTZ = mDevice.getCamera(channel).getPTZ();

        configFunctionWhenChannelChanged(channel);
    }

    @Override
    public void changeScreenVisibility(int originSize) {
        switch (originSize) {
            case 0:
            case 2:
                mIsOnSingleScreen = true;
                configBatteryFunction();
                break;
            case 1:
                showBatteryInfo("none", 0, false);
                // fall through
            default:
                mIsOnSingleScreen = false;
                break;
        }
    }

    /**
     * Groups and demos are left alone; for others it reads the device options without using the
     * result and hides the low-power error on the view.
     */
    protected void handleLowpowerBatteryLayout(boolean isMultiScreen) {
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return;
        }
        mDevice.getOptions();
        getView().hidePowerLowError();
    }

    @Override
    public void configFunction() {
        initTalkAndPTZFunctionArea();
        configLTEStatus();
        getDeviceOptionIfCan();
    }

    @Override
    public void configSplitOption() {
        Map<Integer, Integer> spMap = new ArrayMap<>();
        int channelCount = mWrapper.getChannelCount();
        for (int index = DisplayConstants.SPLIT_MODE.length - 1; index >= 0; index--) {
            if (DisplayConstants.SPLIT_MODE[index] > channelCount) {
                int low = index - 1;
                if (low < 0 || DisplayConstants.SPLIT_MODE[low] < channelCount) {
                    spMap.put(index, DisplayConstants.SPLIT_MODE[index]);
                }
            } else {
                spMap.put(index, DisplayConstants.SPLIT_MODE[index]);
            }
        }
        getView().updateSplitDialog(spMap);
    }

    @Override
    public void saveSplitOption(int splitMode) {
        mWrapper.getDisplay().getCache().cacheSplitMode(splitMode);
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    @Override
    public void configRenderStatus(RenderPipe pipe, boolean isRegister, boolean isEnableScroll) {
        int position = 0;
        if(isEnableScroll){
            pipe.enableScroll(true);
        }
        if (mWrapper.isDemo()) {
            if (mWrapper.getChannelCount() <= 1) {
                position = 0;
                if(isEnableScroll){
                    pipe.enableScroll(false);
                }
            } else {
                position = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (position < 0) {
                    position = 1;
                }
            }
        } else {
            if (mWrapper.isMultiOnSingle()) {
                position = 0;
                if(isEnableScroll){
                    pipe.enableScroll(true);
                }
            } else if (mWrapper.getChannelCount() <= 1) {
                position = 0;
            } else {
                position = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (position < 0) {
                    position = 1;
                }
            }
        }

        pipe.enableDoubleClick(true);
        if (isRegister) {
            getView().setDisplaySplitMode(position);
        }
    }

    @Override
    public boolean supportDoubleLight() {
        if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) || mWrapper.isTouchNVR()) {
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
        if (mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.getChannelCount() > 1) {
            return false;
        }
        Options options = mDevice.getOptions();
        return options.supportTwoWayTalk();
    }

    @Override
    public void pageChange(int currentPage, int totalPage, int pageSize, int position) {
        handleLowpowerBatteryLayout(!mIsOnSingleScreen);
        if (currentPage > 0 && isCacheAfter121()) {
            performAfter121GetDeviceOption(currentPage, totalPage, pageSize, position);
        }
    }

    @Override
    public boolean isMultiChannelDevice() {
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        return mWrapper != null && !mWrapper.isLvDevice();
    }

    @Override
    public boolean isSupportPreset() {
        boolean isForcePTZ = JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePTZ();
        if (mWrapper.isOneNetDevice() || (mWrapper.isBatteryDev() && !isForcePTZ)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rebinds the controls for the selected channel using its cached scene type, where a positive
     * scene takes the panorama path and zero or less takes the flat path. It always ends by
     * reconfiguring battery info, except for demos without a scene, which return at once.
     */
    private void configFunctionWhenChannelChanged(int channel) {
        DisplayOption displayOption = mWrapper.getDisplay().getCache();
        int sceneType = displayOption.getScene(channel);
        if (mWrapper.isDemo() && sceneType <= 0) {
            return;
        }
        // Multi-on-single devices always get channel switching, then split on scene type.
        if (mWrapper.isMultiOnSingle()) {
            //ipc变nvr
            getView().bindChangeChannelFunction();
            // Flat view: panorama is unbound and definition bound. Gateways get PTZ from the
            // cached per-channel show flag, plus cruise unless they are battery devices, while
            // others only lose cruise.
            if (sceneType <= 0) {
                getView().unbindPanoramaFunction();
                if (mWrapper.isGateway()) {
                    getView().bindPTZFunction(false, displayOption.getPtzShouldShow(channel), mPTZ != null && mPTZ.isFocusZoomShow());
                    if(!mWrapper.isBatteryDev()){
                        getView().bindCruiseFunction();
                    }
                } else {
                    if (!mWrapper.isBatteryDev()) {
                        getView().unbindCruiseFunction();
                    }
                }
                getView().bindDefinitionFunction();
            } else {
                getView().unbindDefinitionFunction();
                getView().bindPanoramaFunction();
                if (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) {
                    getView().unbindPTZFunction();
                } else {
                    if(!mWrapper.isBatteryDev()){
                        getView().bindCruiseFunction();
                    }
                }
                // A channel whose model is "F5" has its install mode control removed.
                String channelModel = mDevice.getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(channelModel)) {
                    if ("F5".equals(channelModel)) {
                        getView().unbindInstallModeFunction();
                    }
                }
                getView().changeStream(0);
            }
        } else {
            // The flat path covers non-panorama channels that belong to a group, have no scene, or
            // belong to a device with more than one channel; panorama single-channel devices go to
            // the else branch.
            if (!mWrapper.isPanoramaDev(mChannel) && (mWrapper.isGroup() || sceneType <= 0 || mWrapper.getChannelCount() != 1)) {
                // Single-channel devices that are not groups: lv devices stay on stream 0, and
                // other real single-channel, non-panorama devices pick their stream in
                // initDefaultVideoClarity.
                if (mWrapper.getChannelCount() <= 1 && !mWrapper.isGroup()) {
                    getView().bindDefinitionFunction();
                    bindSoundLightAlarm();
                    if (mWrapper.isLvDevice()) {
                        getView().changeStream(0);
                    } else {
                        if (!mWrapper.isDemo() && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup() && !mWrapper.isPanoramaDev()) {
                            initDefaultVideoClarity();
                        }
                    }
                } else {
                    // Groups get the split control only when they hold more than one channel, and
                    // multi-channel devices always get it.
                    if (mWrapper.isGroup()) {
                        if (mWrapper.getChannelCount() > 1) {
                            getView().bindSplitFunction();
                        }
                    } else {
                        getView().bindSplitFunction();
                    }
                    getView().bindDefinitionFunction();
                    // Once per-channel V2 capabilities have been fetched on a 1.2.1 or later
                    // cache, PTZ follows the channel's own flag; before that, the cached
                    // device-level PTZ flag and per-channel show flag decide.
                    if (isCacheAfter121() && mDevice.getOptions().isChannelV2Got()) {
                        if (mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                            getView().bindPTZFunction(true, true, mPTZ != null && mPTZ.isFocusZoomShow());
                            if(!mWrapper.isBatteryDev()){
                                getView().bindCruiseFunction();
                            }
                        } else {
                            getView().unbindPTZFunction();
                            if(!mWrapper.isBatteryDev()){
                                getView().unbindCruiseFunction();
                            }
                        }
                    } else {
                        getView().bindPTZFunction(displayOption.isSupportPTZ(), displayOption.getPtzShouldShow(channel), mPTZ != null && mPTZ.isFocusZoomShow());
                    }
                }
            } else {
                getView().bindPanoramaFunction();
                if(!mWrapper.isBatteryDev()){
                    getView().bindCruiseFunction();
                }
                // Real single devices with model "F5" lose install mode. The model comes from the
                // wrapper, or failing that from the deviceInfo mode in the detail JSON; empty
                // detail or an unparsed result leaves install mode alone.
                if (!mWrapper.isDemo() && !mWrapper.isGroup()) {
                    //屏蔽安装模式
                    String model = mWrapper.getModel();
                    if (!TextUtils.isEmpty(model)) {
                        if ("F5".equals(model)) {
                            getView().unbindInstallModeFunction();
                        }
                    } else {
                        String detail = mWrapper.getInfo().getDetail();
                        if (!TextUtils.isEmpty(detail)) {
                            DeviceDetailInfo detailInfo = JAGson.getInstance().fromJson(detail, DeviceDetailInfo.class);
                            if (detailInfo != null && detailInfo.getDeviceInfo() != null) {
                                if ("F5".equals(detailInfo.getDeviceInfo().getMode())) {
                                    getView().unbindInstallModeFunction();
                                }
                            }
                        }
                    }
                }
                getView().changeStream(0);
            }
        }
        configBatteryFunction();
    }

    /**
     * Acts only on standalone, group, NVR and gateway wrappers. PTZ is first bound from the cache,
     * and cruise is allowed for anything but demos. A pre-connected standalone device whose
     * fetched options explicitly report no PTZ loses both.
     */
    private void initTalkAndPTZFunctionArea() {
        updateTalkMode();
        if (mWrapper.isStandaloneDevMaybe() || mWrapper.isGroup() || mWrapper.isNVR() || mWrapper.isGateway()) {
            getView().bindPTZFunction(mWrapper.getDisplay().getCache().isSupportPTZ(), mWrapper.getDisplay().getCache().getPtzShouldShow(mChannel), mPTZ != null && mPTZ.isFocusZoomShow());
            boolean showCruiseEntrance = !mWrapper.isDemo();
            if (mWrapper.isStandaloneDevMaybe() && mWrapper.isPreConnect()) {
                Options options = mDevice.getOptions();
                if (options.isGot()) {
                    Boolean supportPTZ = options.supportPTZ();
                    if (supportPTZ != null && !supportPTZ) {
                        getView().unbindPTZFunction();
                        showCruiseEntrance = false;
                    }
                }
            }
            // lv devices, single-channel IP/DDNS devices without a serial id, and devices whose
            // cruise was ruled out end with PTZ unbound. The rest gain cruise unless they are
            // battery devices.
            if (mWrapper.isLvDevice() || (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() == 1 && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id())) || !showCruiseEntrance) {
                getView().unbindPTZFunction();
            } else {
                if(!mWrapper.isBatteryDev()){
                    getView().bindCruiseFunction();
                }
            }
        }
    }

    /**
     * Chooses between the two-way communication control and the call control; it is also rerun
     * when an option-change broadcast of type 6 arrives.
     */
    public void updateTalkMode() {
        if (isSupportTwoWayTalk()) {
            getView().bindCommunicationFunction();
        } else {
            getView().bindCallFunction();
        }
    }

    /**
     * Motion alarm and tracking are bound only for owned devices or shares that allow permission
     * 8. The V2 alarm flag is preferred, and the older motion flag is used only when V2 is
     * unknown. Unknown values leave a control unbound.
     */
    public void updateMoreSetting() {
        Options options = mDevice.getOptions();
        if (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8)) {
            Boolean enableV2 = options.getAlarmEnableV2();
            if (enableV2 != null) {
                getView().bindMotionAlarm(enableV2);
            } else {
                Boolean motionEnable = options.isMotionEnabled(true);
                if (motionEnable != null) {
                    getView().bindMotionAlarm(motionEnable);
                }
            }
            Boolean trackEnable = options.isMotionTrackEnabled(true);
            if (trackEnable != null) {
                //电池设备屏蔽智能跟踪功能
                if(!mWrapper.isBatteryDev()){
                    getView().bindTrack(trackEnable);
                }
            }
        }

        // The model is unknown until the device's global info arrives; no model is no dual-lens.
        String model = mWrapper.getModel() == null ? "" : mWrapper.getModel();
        // Models starting with any of these prefixes are treated as dual-lens. PTZ adjustment is
        // bound only for devices that are not dual-lens, not panorama and not lv, and whose
        // options report PTZ as true.
        boolean isDoubleDevice = model.startsWith("PO") || model.startsWith("P1") || model.startsWith("P2")
                || model.startsWith("P3") || model.startsWith("P4") || model.startsWith("P6");
        Boolean supportPTZ = options.supportPTZ();
        if (isDoubleDevice || mWrapper.isPanoramaDev() || supportPTZ == null || !supportPTZ || mWrapper.isLvDevice()) {
            //屏蔽双目中的ptz校正功能
        } else {
            getView().bindPTZAdjust();
        }
        bindSoundLightAlarm();
    }

    /**
     * Sound-light alarm applies only to single-channel non-group devices on the LieJu ODM style,
     * and only once the motion ring flag is known.
     */
    private void bindSoundLightAlarm() {
        Boolean isLieJu = JAODMManager.mJAODMManager.getJaMe().isLieJuStyle();
        if (isLieJu != null && isLieJu && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            Boolean motionEnable = mDevice.getOptions().isMotionRingEnabled(false);
            if (motionEnable != null) {
                getView().bindMotionRingCustom(motionEnable);
            }
        }
    }

    /**
     * Pushes the app's timezone and OSD date format to single-channel devices and to gateways not
     * used as NVRs. Nothing is sent until the wrapper's display has a timezone.
     */
    private void initTimezone(MonitorDevice device) {
        if (device == null) {
            return;
        }
        int channelCount = device.getChannelCount();
        if (channelCount == 1 || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            Options options = mDevice.getOptions();
            options.getTimezone(false);
            Integer timezone = mWrapper.getDisplay().getTimezone();
            if (timezone != null) {
                // The DST offset is folded into the timezone before it is sent.
                timezone = timezone + mWrapper.getDisplay().getDST();
                int osdFormat = getOSDFormat();
                // Every channel gets the OSD format, but the timezone is set only on
                // single-channel devices or firmware below "3000000". For example, a four-channel
                // gateway at or above that version only gets the format set on channels 0 to 3.
                for (int index = 0; index < device.getChannelCount(); index++) {
                    if (channelCount == 1 || !mWrapper.isGreaterOrEqualVersion("3000000")) {
                        device.setTimezone(timezone, index);
                    }
                    device.setOSDFormat(osdFormat, index);
                }
            }
        }
    }


    /**
     * The light control is bound only for single-channel devices whose light mode on channel 0 is
     * non-zero.
     */
    private void initSingleDeviceLightFunction() {
        int lightMode = mWrapper.getLightHelper().getLightMode(0);
        if (mWrapper.getChannelCount() == 1 && lightMode != 0) {
            getView().bindLightFunction();
        }
    }

    /**
     * A null PTZ flag means options have not reported it, so nothing changes: no rebinding, no
     * cache write and no bridge message.
     */
    private void initPTZFunction() {
        Options options = mDevice.getOptions();
        Boolean supportPTZ = options.supportPTZ();
        if (supportPTZ != null) {
            if (supportPTZ) {
                // For battery devices an open focus/zoom panel is closed first, so bindPTZFunction
                // below receives false for it.
                if(mWrapper.isBatteryDev()){
                    if(mPTZ != null && mPTZ.isFocusZoomShow()){
                        mPTZ.ptzFocusZoomShow(false);
                    }
                }
                getView().bindPTZFunction(true, true, mPTZ != null && mPTZ.isFocusZoomShow());
                if(!mWrapper.isBatteryDev()){
                    getView().bindCruiseFunction();
                }
            } else {
                // When PTZ is unsupported, cruise is removed only from devices that are not
                // groups, NVRs, panorama or battery devices.
                getView().unbindPTZFunction();
                if (!mWrapper.isGroup() && !mWrapper.isNVR() && !mWrapper.isPanoramaDev()) {
                    if(!mWrapper.isBatteryDev()){
                        getView().unbindCruiseFunction();
                    }
                }
            }
            // The result is cached for later cached-path decisions, and bridge members under
            // PTZ_SUPPORT_CHANGE_TAG are notified with null arguments.
            mWrapper.getDisplay().getCache().setSupportPTZ(supportPTZ);
            ContactBridge.send(this, null);
        }
    }

    /**
     * Groups never show battery info. Single-channel devices show it only when the channel is
     * usable: enabled on touch NVRs, or a non-null, non-zero status elsewhere. Multi-channel
     * devices show it only for gateways or touch NVRs on single screen, and other multi-channel
     * devices are left unchanged.
     */
    private void configBatteryFunction() {
        if (mWrapper.isGroup()) {
            return;
        }
        if (mWrapper.getChannelCount() == 1) {
            if (mWrapper.isTouchNVR()) {
                Boolean enable = mDevice.getOptions().isChannelEnabled(mChannel);
                if (enable == null || !enable) {
                    showBatteryInfo("none", 0, false);
                    return;
                }
            } else {
                Integer status = mDevice.getOptions().getChannelStatus(mChannel);
                if (status == null || status == 0) {
                    showBatteryInfo("none", 0, false);
                    return;
                }
            }
            configBatteryInfo();
        } else {
            if (mIsOnSingleScreen && (mWrapper.isGateway() || mWrapper.isTouchNVR())) {
                if (mWrapper.isTouchNVR()) {
                    Boolean enable = mDevice.getOptions().isChannelEnabled(mChannel);
                    if (enable == null || !enable) {
                        showBatteryInfo("none", 0, false);
                        return;
                    }
                } else {
                    Integer status = mDevice.getOptions().getChannelStatus(mChannel);
                    if (status == null || status == 0) {
                        showBatteryInfo("none", 0, false);
                        return;
                    }
                }
                configBatteryInfo();
            }
        }
    }

    /**
     * On touch NVRs, a channel whose device type lacks "BATTERY_IPC" shows no battery. A null
     * status or "none" in any case also hides it. A null percentage leaves the display as it was,
     * and an unknown charging state counts as not charging.
     */
    private void configBatteryInfo() {
        boolean showFramerate = true;
        Options options = mDevice.getOptions();
        String status = options.getChannelBatteryStatus(mChannel);
        if (mWrapper.isTouchNVR()) {
            String devType = options.getChannelDevType(mChannel);
            if (TextUtils.isEmpty(devType) || !devType.contains("BATTERY_IPC")) {
                showFramerate = false;
            }
        }
        if (!showFramerate || status == null || "none".equals(status.toLowerCase())) {
            showBatteryInfo("none", 0, false);
        } else {
            Boolean onCharging = options.isChannelOnCharging(mChannel);
            Integer percentage = options.getChannelBattery(mChannel);
            if (percentage != null) {
                showBatteryInfo(status,
                        percentage,
                        onCharging != null && onCharging);
                if (mWrapper.isBatteryDev()) {
                    // The battery percentage is logged only for battery devices.
                    getView().getLogger().battery(percentage);
                }
            }
        }
    }

    /**
     * Requests are dropped, including "none" hide requests, for groups, demos, gateways, touch
     * NVRs and devices whose capability list contains 19; only the rest reach the view.
     */
    private void showBatteryInfo(String status, int percentage, boolean isCharging) {
        // 分组和演示模式不显示电量
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return;
        }
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            return;
        }
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if (capabilities != null && capabilities.contains(19)) {
            return;
        }

        getView().showBatteryInfo(
                status,
                percentage,
                isCharging);
    }

    /**
     * LTE info appears only when LTE is supported and a positive total flow is known; the view
     * gets the remaining flow.
     */
    private void configLTEStatus() {
        LTEAPI lteAPI = mWrapper.getLTE();
        if (lteAPI.isSupport() && lteAPI.getAllFlow() > 0) {
            float leftFlow = mWrapper.getLTE().getLeftFlow();
            getView().showLTEInfo(leftFlow);
        }
    }

    /**
     * Runs the two-step start for non-group devices. First it fetches options, waiting for a
     * connection if needed; NVRs at the given version stop after this step. Touch NVRs not used as
     * gateways also stop there. Every other device also registers the OOB callback so scene
     * reports can change the view mode without a connection.
     */
    private void getDeviceOptionIfCan() {
        if (!mWrapper.isGroup()) {
            //MESSAGE第一步：快速获取设备参数
            if (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) {
                checkConnectAndGetOption();
                return;
            } else if (!mWrapper.isDemo() && (mWrapper.getChannelCount() == 1 || !mWrapper.isNVR())) {
                checkConnectAndGetOption();
            }

            if (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW) {
                return;
            }

            //MESSAGE第二步：不连接 获取重力感应判断来调整取景模式
            mOOBCallback = new DeviceEventCallback() {

                @Override
                public void onOOBParamAvailable(int type, int scene) {
                    if (type == 3) return;
                    if (type == 0) {
                        type = 1;
                    } else if (type == 1) {
                        type = 0;
                    }
                    onOOBParamAvailable(type, scene, 0L);
                }

                @Override
                public void onGSensorParamAvailable(long timestamp, double x, double y, final double z) {
                    int scene = 360;
                    int type = 0;
                    if (!(z < 40 && z > -40)) {
                        scene = 180;
                        type = 1;
                    }
                    onOOBParamAvailable(type, scene, System.currentTimeMillis());
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().unbindInstallModeFunction();
                            }
                        });
                    }
                }

                // Runs on the main thread. The logger gets the type with 0 and 1 swapped back.
                // Standalone devices with a serial id stop after logging. OOB reports are dropped
                // when an install mode is already cached or the scene matches the cached one, and
                // any report matching the cached install mode is dropped.
                private void onOOBParamAvailable(final int type, final int scene, final long time) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                int tempInstallMode = type;
                                if (tempInstallMode == 0) {
                                    tempInstallMode = 1;
                                } else if (tempInstallMode == 1) {
                                    tempInstallMode = 0;
                                }
                                getView().getLogger().oob(tempInstallMode);
                                if (mWrapper.getSerialID() != null && mWrapper.isStandaloneDevMaybe()) {
                                    return;
                                }

                                DisplayOption displayOption = mWrapper.getDisplay().getCache();
                                int cacheInstallMode = displayOption.getInstallMode(mChannel);
                                if (time == 0) {
                                    int cacheScene = displayOption.getScene(mChannel);
                                    if (cacheInstallMode != -1 || scene == cacheScene) {
                                        return;
                                    }
                                }

                                if (type == cacheInstallMode) {
                                    return;
                                }

                                // The new scene is cached first, because
                                // configFunctionWhenChannelChanged reads it to choose the panorama
                                // or flat controls.
                                displayOption.setScene(scene, mChannel);
                                if (mWrapper.isMultiOnSingle()) {
                                    configFunctionWhenChannelChanged(mChannel);
                                    // 1.3333334 is 4/3, so multi-on-single devices switch to a 4:3
                                    // display aspect.
                                    getView().setDisplayAspect(1.3333334F);
                                }

                                // Multi-channel IP/DDNS devices keep their install mode even when
                                // the scene changes.
                                if (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1) {
                                    return;
                                }
                                getView().installModeChange(type);
                            }
                        });
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 2;
                }
            };
            mDevice.registerEventCallback(mOOBCallback);

        }
    }

    /**
     * Fetches at once when channel 0 is connected. Otherwise it waits for a connection event with
     * state 0 and type 6 and fetches on the main thread. The wait callback is unregistered by the
     * session listener, so it stays registered through repeated events until a session reports.
     */
    private void checkConnectAndGetOption() {
        if (mDevice.isConnected(0)) {
            performGetDeviceOption();
        } else {
            mDeviceEventCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int type, int state) {
                    if (state != 0) {
                        return;
                    }
                    if (type == 6 && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                performGetDeviceOption();
                            }
                        });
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
        // NVRs at the given version, gateways and touch NVRs only fetch channel capabilities. They
        // do so only while isCacheAfter121 is false, and a successful report just records the
        // session version.
        if (((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c"))) || mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            if (!isCacheAfter121()) {
                mDevice.getOptions().newGetSession().usePassword().closeAfterFinish().appendChnCapabilitySet().addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int type, int position, int state) {
                        if (mDeviceEventCallback != null) {
                            mDevice.unregisterEventCallback(mDeviceEventCallback);
                            mDeviceEventCallback = null;
                        }
                        if (type != 0) {
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    saveVersionCache(device.getOptions().getVersion());
                                }
                            });
                        }
                    }
                }).commit();
            }
            return;
        } else {
            // When the display cache forbids fetching, the UI is built from the options already
            // held.
            if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
                updateTotalUI(mDevice, false);
                return;
            }
            final String key = mWrapper.getDevice().getConnectKey();
            // A stored database cache lets the UI be built at once, with cruise skipped, before
            // the live fetch completes and builds it again.
            if (DevSettingOptionsHelper.getInstance().hasDbCache(key)) {
                //如果数据库有对应的缓存，直接刷新页面
                updateTotalUI(mDevice, true);
            }
            GetOptionSession session = mDevice.getOptions()
                    .newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendDeviceInfo()
                    .appendModeSetting()
                    .appendSystemOperation(false)
                    .appendTFCardManager(false)
                    .appendCapabilitySet()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int type, int position, int state) {
                            // The connection-wait callback is removed on any report, but only a
                            // success (type 0) saves the device info and rebuilds the UI.
                            if (mDeviceEventCallback != null) {
                                mDevice.unregisterEventCallback(mDeviceEventCallback);
                                mDeviceEventCallback = null;
                            }

                            if (type == 0) {
                                mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            saveVersionCache(device.getOptions().getVersion());
                                            if (getView() == null) {
                                                return;
                                            }
                                            updateTotalUI(device, false);
                                            syncTime(device);
                                            // The main-thread work records the version, rebuilds
                                            // the UI, syncs the clock once, resets the cache's
                                            // fetch flag, logs the TF card status and stores the
                                            // session version.
                                            mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                                            getView().getLogger().setTfCardStatus(device.getOptions().getTFCardStatus());
                                            mWrapper.getDisplay().getCache().setOptionSessionVersion(device.getOptions().getVersion());
                                        }
                                    });
                                }
                            }
                        }
                    });
            // Gateways used as NVRs that are not pre-connected and have no options yet append the
            // capability set again.
            if (ListConstants.ODM_GW_USE_AS_NVR && mWrapper.isGateway() && !mWrapper.isPreConnect()) {
                if (!mWrapper.getDevice().getOptions().isGot()) {
                    session.appendCapabilitySet();
                }
            }
            //C芯片设备不主动获取通道信息
            if (!mWrapper.isCChipDevice()) {
                session.appendChannelInfo()
                        .appendPtzManager()
                        .appendLedPwm()
                        .appendChannelStatus();
            }
            // The comparison is lexicographic, so a cached "2.1.0" qualifies and "1.9.9" does not;
            // V2 status is added only for single-channel devices.
            if (!TextUtils.isEmpty(mOptionSessionCacheVersion)
                    && "2.0.0".compareTo(mOptionSessionCacheVersion) <= 0
                    && mWrapper.getChannelCount() == 1) {
                session.appendV2Status();
            }
            session.commit();
        }
    }

    /**
     * Builds the whole UI from the options held. The timezone cache is refreshed first, then
     * timezone, light, PTZ, battery, talk, more settings and white light follow. Cruise is skipped
     * when the options came from the database cache.
     */
    private void updateTotalUI(MonitorDevice device, boolean isCacheHasGotOption) {
        updateTimezone(device);
        initTimezone(device);
        initSingleDeviceLightFunction();
        updateTotalUiWithChannel();
        handleLowpowerBatteryLayout(!mIsOnSingleScreen);
        if (!isCacheHasGotOption) {
            updateCruiseMode();
        }
        updateTalkMode();
        updateMoreSetting();
        updateWitheLight();
        getView().configSignalShow(true);
    }

    /**
     * With no channel yet, any pending retry is replaced by one 15 ms later, so the PTZ and
     * battery steps keep waiting until selectChannel sets mChannel.
     */
    private void updateTotalUiWithChannel() {
        if (mChannel == -1 && mHandler != null) {
            mHandler.removeMessages(HANDLE_UPDATE_UI);
            Message msg = mHandler.obtainMessage(HANDLE_UPDATE_UI);
            mHandler.sendMessageDelayed(msg, 15L);
        } else {
            initPTZFunction();
            configBatteryFunction();
        }
    }

    /**
     * Fetches per-channel V2 capabilities in fixed slices for NVRs, and for gateways or touch NVRs
     * whose ODM flag allows channel lights. Slices are 9 wide for 9 channels, 10 wide for 10, 8
     * wide up to 32 channels and 9 wide above that. pageSize is a split mode index, so pageCount
     * is the number of windows on a page.
     */
    private void performAfter121GetDeviceOption(int currentPage, int totalPage, int pageSize, int position) {
        boolean isNvr = mWrapper.isNVR() || (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR());
        if (isNvr) {
            int pageCount = DisplayConstants.SPLIT_MODE[pageSize];
            //同步切片机制
            int splitCount = 8;
            int channelCount = mWrapper.getChannelCount();
            if (channelCount == 9) {
                splitCount = 9;
            } else if (channelCount == 10) {
                splitCount = 10;
            } else {
                if (channelCount <= 32) {
                    splitCount = 8;
                } else {
                    splitCount = 9;
                }
            }
            // Rounds up: 16 channels in slices of 8 give 2 slices starting at {0, 8}, and 20 give
            // 3 starting at {0, 8, 16}.
            int maxIndex = channelCount / splitCount + (channelCount % splitCount == 0 ? 0 : 1);
            int[] splitIndex = new int[maxIndex];
            splitIndex[0] = 0;
            for (int i = 1; i < splitIndex.length; i++) {
                splitIndex[i] = splitIndex[i - 1] + splitCount;
            }
            List<Integer> indexList = new ArrayList<>();
            // Example with 16 channels, position 5 and pageCount 4: the current slice starts at 0
            // and is queued if channel 0 has no fisheye data. Because 5 + 4 > 8, the slice at 8 is
            // also queued when channel 8 has none.
            int currentIndex = splitIndex[position / splitCount];
            if (mDevice.getOptions().getChannelSpFisheyeV2(currentIndex) == null) {
                indexList.add(currentIndex);
            }
            if (currentIndex != splitIndex[splitIndex.length - 1]) {
                if (position + pageCount > splitCount) {
                    if (mDevice.getOptions().getChannelSpFisheyeV2(currentIndex + splitCount) == null) {
                        indexList.add(currentIndex + splitCount);
                    }
                }
            }
            // Each queued slice covers min(splitCount, channelCount - index) channels, for example
            // 0 to 7 and 8 to 15; a start at or past the channel count ends the loop.
            for (Integer index : indexList) {
                if (index >= channelCount) {
                    break;
                }
                int[] indexTemp = new int[Math.min(splitCount, channelCount - index)];
                for (int temp = 0; temp < indexTemp.length; temp++) {
                    indexTemp[temp] = index + temp;
                }
                if (indexTemp.length != 0) {
                    doGetChannelDeviceOption(indexTemp);
                }
            }
        }
    }

    /**
     * The request is sent when any channel in the slice is connected. Otherwise one
     * connection-wait callback retries the same slice; a call while one is already registered
     * returns without adding another.
     */
    private void doGetChannelDeviceOption(int... channels) {

        boolean isConnect = false;
        for (int channel : channels) {
            isConnect = mDevice.isConnected(channel);
            if (isConnect) {
                break;
            }
        }
        if (isConnect) {
            //SDFisheye
            GetOptionSession session = mDevice.getOptions()
                    .newGetSession()
                    .usePassword()
                    .closeAfterFinish();
            session.appendChnCapabilitySetV2Req(channels)
                    .addListener(
                            (device, type, position, state) -> {
                                if (mChannelV2Callback != null) {
                                    mDevice.unregisterEventCallback(mChannelV2Callback);
                                    mChannelV2Callback = null;
                                }
                                if (type != 0) {
                                    return;
                                }
                                saveVersionCache(device.getOptions().getVersion());
                                if (mHandler != null) {
                                    mHandler.post(() -> handlePtzView());
                                }
                            }
                    ).commit();
        } else {
            if (mChannelV2Callback != null) {
                return;
            }
            mChannelV2Callback = new DeviceEventCallback() {
                // Guards against retrying more than once when several type-6 connection events
                // arrive for the same callback.
                private volatile boolean mConnected;
                @Override
                public void onConnectChanged(MonitorDevice device, int type, int state) {
                    super.onConnectChanged(device, type, state);
                    if (type == 6 && mHandler != null) {
                        // The retry runs 30 ms after the connection event, on the main thread.
                        mHandler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mConnected) {
                                            return;
                                        }
                                        mConnected = true;
                                        doGetChannelDeviceOption(channels);
                                    }
                                }, 30
                        );

                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };
            mDevice.registerEventCallback(mChannelV2Callback);

        }

    }


    /**
     * Single-channel devices skip this. Multi-channel devices clear their IR-cut modes and fetch
     * the mode setting and channel manager for the given channel. A success refreshes the light
     * control for the selected channel. A forced-light-control ODM first refreshes it from the
     * cached light mode.
     */
    @Override
    public void getCurrentChannelIrCutMode(int channel) {
        if (mDevice.getChannelCount() == 1) {
            return;
        }
        boolean isForceLightCtrl = JAODMManager.mJAODMManager.getJaPreviewPlayback().isForceLightCtrl();
        if (isForceLightCtrl) {
            handleLightCtrlView(mChannel);
        }
        mDevice.getOptions().clearIRCutModes();
        mDevice.getOptions().newGetSession().usePassword().closeAfterFinish().appendModeSettingWithIRCutMode().appendChannelManager(channel).addListener((device, type, i3, state) -> {
            if (getView() != null && mHandler != null) {
                mHandler.post(() -> {
                    if (type == 0 && getView() != null) {
                        handleLightCtrlView(mChannel);
                    }
                });
            }
        }).commit();
    }

    /**
     * Stops polling and sends the inverse of the current V2 light state. Unboxing is guarded
     * because supportWhiteLight only passes when that value is non-null. Turning on sends duration
     * 600 and turning off sends 0.
     */
    @Override
    public void toggleWhiteLight() {
        if (!supportWhiteLight()) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
        }
        boolean enable = !mDevice.getOptions().getLightEnableV2();
        int duration = enable ? 600 : 0;
        mDevice.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .skipMatchExistsGettingField()
                .enableCombine(true)
                .appendLightManCtrl(enable, duration)
                .addListener((device, type, i3, state) -> {
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            // Success shows the new state and failure shows the old one; either
                            // way polling restarts five minutes later.
                            if (type == 0) {
                                getView().bindWitheLight(enable);
                            } else {
                                getView().bindWitheLight(!enable);
                            }
                            mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
                        });
                    }
                }).commit();
    }

    /**
     * Disabling stops the polling loop. Enabling with refreshNow fetches at once, and otherwise
     * schedules a check only if none is pending.
     */
    @Override
    public void setEnable(boolean isEnable, boolean refreshNow) {
        if (!supportWhiteLight()) {
            return;
        }
        if (isEnable) {
            if (refreshNow) {
                refreshWitheLight();
            } else {
                if (mHandler != null && !mHandler.hasMessages(WHITE_LIGHT_LOOP_CHECK)) {
                    mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_CHECK);
                }
            }
        } else {
            if (mHandler != null) {
                mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
            }
        }
    }

    /**
     * Fetches V2 status at once. A success redraws the light, and the next check is scheduled five
     * minutes later whether or not it succeeded.
     */
    @Override
    public void refreshWitheLight() {
        if (!supportWhiteLight()) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
        }
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener((device, type, i2, state) -> {
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            if (type == 0) {
                                updateWitheLight();
                            }
                            mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
                        });
                    }
                }).appendV2Status().commit();
    }

    /**
     * Builds the definition choices. Value 0 is labelled UHD and value 1 SD, and battery devices
     * get value 2, auto, placed first, so their order is auto, HD, SD. The values match the stream
     * numbers passed to changeStream.
     */
    @Override
    public List<MultiItemData> getDefinitionWindowData() {
        //HD
        List<MultiItemData> dataList = new ArrayList<>();
        MultiItemData hdItemData = new MultiItemData();
        hdItemData.setValue(0);
        hdItemData.setTitle(getContext().getString(SrcStringManager.SRC_Preview_UHD));
        hdItemData.setUnselectedImgResId(R.mipmap.video_icon_hd);
        hdItemData.setSelectedImgResId(R.mipmap.video_icon_hd_highlight);
        dataList.add(hdItemData);
        //SD
        MultiItemData sdItemData = new MultiItemData();
        sdItemData.setValue(1);
        sdItemData.setTitle(getContext().getString(SrcStringManager.SRC_SD));
        sdItemData.setUnselectedImgResId(R.mipmap.video_icon_sd);
        sdItemData.setSelectedImgResId(R.mipmap.video_icon_sd_highlight);
        dataList.add(sdItemData);
        //AUTO
        if (mWrapper.isBatteryDev()) {
            MultiItemData autoItemData = new MultiItemData();
            autoItemData.setValue(2);
            autoItemData.setTitle(getContext().getString(SrcStringManager.SRC_auto));
            autoItemData.setUnselectedImgResId(R.mipmap.preview_quality_auto);
            autoItemData.setSelectedImgResId(R.mipmap.preview_quality_auto_sel);
            dataList.add(0, autoItemData);
        }

        return dataList;
    }


    /**
     * Handles option-change broadcasts for this wrapper's uid only. Type 5 resends the timezone,
     * type 6 refreshes the talk mode, and other types, including the default 1, are ignored.
     */
    private class OptionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                int type = intent.getIntExtra("OPTION_TYPE", 1);
                if (TextUtils.isEmpty(uid) || mWrapper == null) {
                    return;
                }
                if (uid.equals(mWrapper.getUID())) {
                    if (type == 5) {
                        // 只父设备通知就好了
                        initTimezone(mDevice);
                    } else if (type == 6) {
                        updateTalkMode();
                    }
                }
            }
        }
    }

    /**
     * 设备巡航状态
     */
    private void updateCruiseMode() {
        // Applies only to single-channel devices with a known cruise mode and a camera with PTZ on
        // channel 0.
        if (mWrapper.getChannelCount() != 1) {
            return;
        }
        String cruiseMode = mDevice.getOptions(0).getPTZCruiseMode(false);
        MonitorCamera camera = mDevice.getCamera(0);
        if (cruiseMode == null || camera == null || camera.getPTZ() == null) {
            return;
        }
        // A device reporting a real cruise mode fills in the local PTZ mode only when that one is
        // empty or "none", so a locally chosen mode is kept.
        if (!"none".equals(cruiseMode)) {
            String oldCruiseMode = camera.getPTZ().getPTZCruiseMode();
            if (TextUtils.isEmpty(oldCruiseMode) || "none".equals(oldCruiseMode)) {
                camera.getPTZ().setPTZCruiseMode(cruiseMode);
            }
        }
        camera.getPTZ().updateCruiseStatus(cruiseMode); //同步状态,使状态生效
        getView().updatePtzCruiseStatus(camera.getPTZ().isCruising());
    }

    /**
     * 更新时区缓存
     */
    private void updateTimezone(MonitorDevice device) {
        // Only single-channel or multi-on-single devices cache the device timezone, and a null or
        // zero value never overwrites the cache.
        if (device.getChannelCount() == 1 || mWrapper.isMultiOnSingle()) {
            Options options = device.getOptions();
            Integer timezone = options.getTimezone(false);
            if (timezone != null && timezone != 0) {
                mWrapper.getDisplay().getCache().setTimezone(timezone);
            }
        }
    }

    /**
     * 获取时间格式
     *
     * @return 1是MMDDYYYY，2是DDMMYYYY，其它默认是YYYYMMDD
     */
    private int getOSDFormat() {
        Options options = mDevice.getOptions();
        // Falls back to 0, which is YYYYMMDD, until options have been fetched or when the format
        // is empty or unrecognised.
        if (!options.isGot()) {
            return 0;
        }
        String osdFormat = options.getOSDFormat(false);
        if (TextUtils.isEmpty(osdFormat)) {
            return 0;
        }
        if (osdFormat.equals("MMDDYYYY")) {
            return 1;
        } else if (osdFormat.equals("DDMMYYYY")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Sends the phone's time as whole seconds since the epoch, at most once per presenter, since
     * mSyncTime is set before the send.
     */
    protected void syncTime(final MonitorDevice device) {
        if (device != null && !mSyncTime) {
            mSyncTime = true;
            device.getOptions().newSetSession().synchronisedTime((int) (System.currentTimeMillis() / 1000)).closeAfterFinish().usePassword().commit();
        }
    }

    @Override
    public void configPTZOrientation() {
        // Only single, battery or standalone devices adjust orientation: capability 2 gets the
        // horizontal layout, 1 the vertical, and 3 or any other value changes nothing.
        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            Options options = mWrapper.getDevice().getOptions();
            int capability = options.getPTZCapability();
            switch (capability) {
                case 3:
                    break;

                case 2:
                    // 水平云台设备
                    getView().configHorizontalPTZ();
                    break;

                case 1:
                    getView().configVerticalPTZ();
                    // 垂直云台
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean isSupportCloud() {
        return !mWrapper.isGroup() && mWrapper.getCloud().isSupport() && !mWrapper.isFromShare();
    }

    @Override
    public boolean isShareDevice() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        return wrapper.isFromShare();
    }

    @Override
    public boolean isMonopolyDevice() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        return wrapper.isMonopolyDevice();
    }

    @Override
    public boolean isSupportAF() {

        if (mWrapper.isLvDevice() || mWrapper.isBatteryDev()) {
            return false;
        }
        return (mDevice.getOptions().isChannelSupportAfV2(mChannel) != null && mDevice.getOptions().isChannelSupportAfV2(mChannel)) || (mPTZ != null && mPTZ.isFocusZoomShow());
    }

    @Override
    public String getUID() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        return wrapper.getUID();
    }

    /**
     * For groups the selected camera's parent device carries its DeviceWrapper in getExtra, which
     * the cast expects; single devices return mWrapper.
     */
    private DeviceWrapper getRealWrapper(int mChannel) {
        if (mWrapper.isGroup()) {
            MonitorCamera camera = mDevice.getCamera(mChannel);
            MonitorDevice device = camera.getParentDevice();
            return (DeviceWrapper) device.getExtra();

        } else {
            return mWrapper;
        }
    }

    /**
     * True only for multi-channel devices whose cached version is lexicographically at least
     * "1.2.1", so "1.3.0" passes and "1.2.0" does not.
     */
    private boolean isCacheAfter121() {
        return mWrapper.getChannelCount() > 1 && "1.2.1".compareTo(mOptionSessionCacheVersion) <= 0;
    }

    /**
     * Writes only when the version changed, keeping the field and the display cache in step.
     */
    private void saveVersionCache(String currentVersion) {
        if (!TextUtils.equals(currentVersion, mOptionSessionCacheVersion)) {
            mWrapper.getDisplay().getCache().setOptionSessionVersion(currentVersion);
            mOptionSessionCacheVersion = currentVersion;
        }
    }


    /**
     * The light control is shown when the channel's light mode is non-zero and hidden otherwise.
     */
    private void handleLightCtrlView(int mChannel) {
        if (mWrapper.getLightHelper().getLightMode(mChannel) != 0) {
            getView().bindLightFunction();
        } else {
            getView().unbindLightFunction();
        }
    }

    /**
     * Sets PTZ and cruise from the channel's V2 PTZ flag and caches it. Unlike initPTZFunction, it
     * sends no bridge message.
     */
    private void handlePtzView() {
        boolean isSupport = mDevice.getOptions().isChannelSupportPtzV2(mChannel);
        if (isSupport) {
            getView().bindPTZFunction(true, true, mPTZ != null && mPTZ.isFocusZoomShow());
            if(!mWrapper.isBatteryDev()){
                getView().bindCruiseFunction();
            }
        } else {
            getView().unbindPTZFunction();
            if(!mWrapper.isBatteryDev()){
                getView().unbindCruiseFunction();
            }
        }
        mWrapper.getDisplay().getCache().setSupportPTZ(isSupport);
    }


    /**
     * Shows the current V2 light state, or removes the control when it is unknown, and schedules
     * the next check five minutes later.
     */
    private void updateWitheLight() {
        if (getView() == null) {
            return;
        }
        if (supportWhiteLight()) {
            Boolean enable = mDevice.getOptions().getLightEnableV2();
            if (enable != null) {
                getView().bindWitheLight(enable);
            } else {
                getView().unbindWitheLight();
            }
            mHandler.sendEmptyMessageDelayed(WHITE_LIGHT_LOOP_CHECK, WHITE_LIGHT_LOOP_DELAY);
        }
    }

    /**
     * One polling step with a 5-second timeout. Only a success reaches updateWitheLight, which
     * schedules the next step, so a failed or timed-out check ends the loop until
     * refreshWitheLight, toggleWhiteLight or setEnable starts it again.
     */
    private void checkWhiteLightStatus() {
        if (!supportWhiteLight()) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHITE_LIGHT_LOOP_CHECK);
        }
        mDevice.getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener((device, type, i2, state) -> {
                    if (getView() == null) {
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            if (type == 0) {
                                updateWitheLight();
                            }
                        });
                    }
                }).setTimeout(5000).appendV2Status().commit();
    }

    /**
     * White light is handled only for single-channel devices whose options already report a V2
     * light state.
     */
    private boolean supportWhiteLight() {
        return mWrapper != null && mWrapper.getChannelCount() == 1 && mDevice.getOptions().getLightEnableV2() != null;
    }

    /**
     * For single-channel devices that are not battery devices and support OSD text, it writes the
     * nickname, cut to its first 15 characters, as OSD text. The write is skipped when the
     * nickname is empty or equals the text already on the device.
     */
    private void handleOSD(MonitorDevice device) {
        if (mWrapper.getChannelCount() <= 1 && !mWrapper.isBatteryDev()) {
            if (!device.getOptions().isSupportOSDSet()) {
                return;
            }
            String nickname = mWrapper.getInfo().getNickname();
            if (TextUtils.isEmpty(nickname)) {
                return;
            }
            if (nickname.length() > 15) {
                nickname = nickname.substring(0, 15);
            }
            if (nickname.equals(device.getOptions().getOSDTextStr(false))) {
                return;
            }
            device.getOptions().newSetSession().setOSDSettingTextStr(nickname).commit();
        }
    }

    @Override
    public String bridgeTag() {
        return PTZ_SUPPORT_CHANGE_TAG;
    }

    /**
     * Bridge requests get no data back from this presenter.
     */
    @Override
    public Object onContactAvailable(Bundle args) {
        return null;
    }

}
