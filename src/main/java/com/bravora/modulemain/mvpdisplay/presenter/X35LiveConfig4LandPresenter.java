/*
 * Drives the landscape live-view controls for one device or group. It finds the wrapper from the
 * id in the arguments, then decides which view functions to bind or unbind: playback, PTZ, talk or
 * call, panorama, split, definition and white light. setArguments must run before the config
 * methods, because they read mWrapper and mDevice. Within a method, a later bind or unbind call
 * overrides an earlier one, so the order of checks matters. A main-looper handler, created in init
 * and cleared in onDetach, carries device-session results back to the view, and a bridge
 * registration lets PTZ support changes rebind the PTZ control.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class X35LiveConfig4LandPresenter extends BasePresenter<X35LiveConfig4LandContact.IView> implements X35LiveConfig4LandContact.Presenter, ContactBridge.Bridge {

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    /**
     * Selected channel index, 0 until selectChannel changes it; per-channel PTZ checks read it.
     */
    private int mChannel = 0;

    /**
     * Posts session results to the main thread; it is null before init and after onDetach, and
     * late callbacks then drop their update.
     */
    private Handler mHandler;

    @Override
    public void setArguments(Bundle __args) {
        // The id is looked up first as a device and then as a group. If neither list has it,
        // mWrapper stays null and no device is taken from it.
        String deviceId = __args.getString("uid_key");

        mWrapper = DeviceListManager.getDefault().findDevice(deviceId);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(deviceId);
        }
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }

    }

    @Override
    protected void init() {
        // Registers under the tag from bridgeTag so onContactAvailable hears PTZ support changes;
        // onDetach unregisters.
        ContactBridge.register(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ContactBridge.unregister(this);

        if (mHandler != null) {
            // Drops pending posted updates so none reach the view after detach.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public String bridgeTag() {
        return "ptz_support_change";
    }

    /**
     * Rebinds or unbinds PTZ from the cached display option's PTZ flag when a ptz_support_change
     * message arrives; the message content is not read and null is returned.
     */
    @Override
    public Object onContactAvailable(Bundle _msg) {
        if (getView() != null) {
            if (mWrapper.getDisplay().getCache().isSupportPTZ()){
                getView().bindPTZFunction();
            } else {
                getView().unbindPTZFunction();
            }
        }
        return null;
    }

    /**
     * Stores the channel before reconfiguring, since the PTZ check in
     * configFunctionWhenChannelChanged reads mChannel rather than its argument.
     */
    @Override
    public void selectChannel(int channelIndex) {
        mChannel = channelIndex;
        configFunctionWhenChannelChanged(channelIndex);
    }

    @Override
    public void configFunction() {
        // Playback is bound only for non-demo devices that are either not shared or shared with
        // permission 2 allowed.
        if (!mWrapper.isDemo()
                && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(2))) {
            getView().bindPlaybackFunction();
        }

        DisplayOption tempDisplay = mWrapper.getDisplay().getCache();

        if (mWrapper.isStandaloneDevMaybe()
                || mWrapper.isGroup()
                || mWrapper.isTouchNVR()
                || mWrapper.isNVR()
                || tempDisplay.isSupportPTZ()
                || mWrapper.isGateway()) {
            // A standalone device gets PTZ only when channel 0 has no positive scene. Others
            // follow per-channel PTZ support once the V2 channel options are fetched, and get PTZ
            // by default before that.
            if (mWrapper.isStandaloneDevMaybe()) {
                if (tempDisplay.getScene(0) <= 0) {
                    getView().bindPTZFunction();
                }
            } else {
                if (mDevice.getOptions().isChannelV2Got()) {
                    if (mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                        getView().bindPTZFunction();
                    } else {
                        getView().unbindPTZFunction();
                    }
                } else {
                    getView().bindPTZFunction();
                }
            }

            // Runs after the binding above so it can take PTZ back for lv devices and for
            // single-channel IP DDNS devices with an empty serial id, unless the cached display
            // option reports PTZ support.
            if (mWrapper.isLvDevice()
                    || (mWrapper.isIPDDNSDev()
                    && mWrapper.getChannelCount() == 1
                    && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id()))) {
                if (!tempDisplay.isSupportPTZ()) {
                    getView().unbindPTZFunction();
                }
            }
        }

        // Once options are fetched, a non-group device that explicitly reports no PTZ loses the
        // control.
        if (mDevice.getOptions().isGot() && !mWrapper.isGroup()) {
            initPTZFunction();
            initBatteryIndicator(mDevice);
        }

        // Binds the white-light toggle with the current status read from the device options.
        if (supportWhiteLight()) {
            Boolean lightStatus = mDevice.getOptions().getLightEnableV2();
            if (lightStatus != null) {
                getView().bindWitheLight(lightStatus);
            } else {
                getView().unbindWitheLight();
            }
        }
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
        // Two-way talk is offered only for non-group, non-demo devices with at most one channel;
        // everything else gets false.
        if (!mWrapper.isGroup() && !mWrapper.isDemo()
                && mWrapper.getChannelCount() <= 1) {
            return mDevice.getOptions().supportTwoWayTalk();
        }

        return false;
    }

    @Override
    public boolean isMultiChannelDevice() {
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        // False when no wrapper was found, and false for lv devices.
        return mWrapper != null && !mWrapper.isLvDevice();
    }

    @Override
    public void configSplitOption() {
        Map<Integer, Integer> splitOption = new ArrayMap<>();
        // Walks SPLIT_MODE from the end. It keeps every mode not above the channel count and, of
        // the larger ones, only one whose predecessor is below the count or which is first. For
        // example, with entries 1, 4, 9, 16 and 6 channels: 16 is dropped because 9 is not below
        // 6, 9 is kept because 4 is, and 4 and 1 are kept. The result is {0:1, 1:4, 2:9}, keyed by
        // index.
        for (int i = DisplayConstants.SPLIT_MODE.length - 1; i >= 0; i--) {
            if (DisplayConstants.SPLIT_MODE[i] > mWrapper.getChannelCount()) {
                int lastPlaceOption = i - 1;
                if (lastPlaceOption < 0 || DisplayConstants.SPLIT_MODE[lastPlaceOption] < mWrapper.getChannelCount()) {
                    splitOption.put(i, DisplayConstants.SPLIT_MODE[i]);
                }

                continue;
            }

            splitOption.put(i, DisplayConstants.SPLIT_MODE[i]);
        }

        getView().updateSplitDialog(splitOption);
    }

    @Override
    public void saveSplitOption(int selectedIndex) {
        // Stores the chosen index in the cached display option, where configRenderStatus reads it
        // back as the split mode.
        DisplayOption displayOption = mWrapper.getDisplay().getCache();
        displayOption.cacheSplitMode(selectedIndex);
    }

    @Override
    public boolean isShareDevice() {
        return mWrapper.isFromShare();
    }

    @Override
    public boolean isMonopolyDevice() {
        return mWrapper.isMonopolyDevice();
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    @Override
    public void configRenderStatus(RenderPipe _pipe, boolean isInit, boolean hasPipe) {
        int splitMode;
        // Scrolling is enabled up front, and only a single-channel demo turns it off again.
        if (hasPipe) {
            _pipe.enableScroll(true);
        }

        // Single-channel and multi-on-single views use mode 0. Otherwise the cached split mode is
        // used, and a negative cached value falls back to mode 1.
        if (mWrapper.isDemo()) {
            if (mWrapper.getChannelCount() <= 1) {
                splitMode = 0;
                if (hasPipe) {
                    _pipe.enableScroll(false);
                }
            } else {
                splitMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (splitMode < 0) {
                    splitMode = 1;
                }
            }
        } else if (mWrapper.isMultiOnSingle()) {
            if (hasPipe) {
                _pipe.enableScroll(true);
            }
            splitMode = 0;
        } else {
            if (mWrapper.getChannelCount() <= 1) {
                splitMode = 0;
            } else {
                splitMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (splitMode < 0) {
                    splitMode = 1;
                }
            }
        }

        if (hasPipe) {
            _pipe.enableDoubleClick(true);
        }

        // Only an initial call pushes the split mode to the view; later calls only configure the
        // pipe.
        if (isInit) {
            getView().setDisplaySplitMode(splitMode);
        }
    }

    @Override
    public void configPTZOrientation() {
        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev()
                || mWrapper.isStandaloneDevMaybe()) {
            int ptzCapability = mWrapper.getDevice().getOptions().getPTZCapability();
            // Capability 1 selects vertical and 2 horizontal PTZ; 3 and any other value leave the
            // view unchanged.
            switch (ptzCapability) {
                case 1:
                    getView().configVerticalPTZ();
                    break;
                case 2:
                    getView().configHorizontalPTZ();
                    break;
                case 3:
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isSupportPreset() {
        return !mWrapper.isOneNetDevice();
    }

    @Override
    public void toggleWhiteLight() {
        if (supportWhiteLight()) {
            // The status is non-null here because supportWhiteLight checked it.
            boolean nextStatus = !mDevice.getOptions().getLightEnableV2();

            // Sends the inverted status, with 600 as the second argument when switching on and 0
            // when switching off; the listener reports the result.
            mDevice.getOptions()
                    .newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .skipMatchExistsGettingField()
                    .enableCombine(true)
                    .appendLightManCtrl(nextStatus, nextStatus ? 600 : 0)
                    .addListener((_device, _errCode, _setSession, _errTip) -> {
                        if (getView() != null && mHandler != null) {
                            // The result is posted to the main thread, and the view is checked
                            // again inside the runnable because it may detach before the post
                            // runs. On failure the toggle goes back to the previous status.
                            mHandler.post(() -> {
                                if (getView() == null) return;

                                if (_errCode == 0) {
                                    getView().bindWitheLight(nextStatus);
                                } else {
                                    getView().bindWitheLight(!nextStatus);
                                }
                            });
                        }
                    })
                    .commit();
        }
    }

    @Override
    public void setEnable(boolean isDevicePage, boolean enable) {
        // Refreshes the light state only when the device page becomes enabled.
        if (isDevicePage && enable) {
            refreshWitheLight();
        }
    }

    @Override
    public void refreshWitheLight() {
        if (supportWhiteLight()) {
            // Requests fresh V2 status. On success the updated light value is read from the device
            // options and shown; a failure or a null value leaves the view as it was.
            mDevice.getOptions().newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .addListener((_device, _errType, _getSession, _errTip) -> {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) return;

                                if (_errType == 0) {
                                    Boolean lightStatus = mDevice.getOptions().getLightEnableV2();
                                    if (lightStatus != null) {
                                        getView().bindWitheLight(lightStatus);
                                    }
                                }
                            });
                        }
                    })
                    .appendV2Status()
                    .commit();
        }
    }

    private void initPTZFunction() {
        Boolean ptzStatus = mDevice.getOptions().supportPTZ();
        // A null answer leaves the PTZ binding untouched; only an explicit false unbinds it.
        if (ptzStatus != null && !ptzStatus) {
            getView().unbindPTZFunction();
        }
    }

    private void configFunctionWhenChannelChanged(int channel) {
        if (getView() == null) {
            return;
        }

        int scene = mWrapper.getDisplay().getCache().getScene(channel);

        // A demo channel with no positive scene returns before binding anything. Non-demo devices
        // bind talk when two-way talk is supported and call otherwise.
        if (mWrapper.isDemo()) {
            if (scene <= 0) {
                return;
            }
        } else {
            if (isSupportTwoWayTalk()) {
                getView().bindCommunicationFunction();
            } else {
                getView().bindCallFunction();
            }
        }

        // Gateways and touch NVRs get definition and split instead of panorama. Gateways also get
        // PTZ, which is taken back when fetched V2 channel options say the selected channel lacks
        // it.
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            getView().unbindPanoramaFunction();
            getView().bindDefinitionFunction();
            getView().bindSplitFunction();

            if (mWrapper.isGateway()) {
                getView().bindPTZFunction();
            }

            if (mDevice.getOptions().isChannelV2Got()) {
                if (!mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                    getView().unbindPTZFunction();
                }
            }
        } else {
            // Other devices get panorama when they are panorama devices or a non-group with a
            // positive scene. Otherwise they get definition, plus split when there is more than
            // one channel.
            if (mWrapper.isPanoramaDev() || (!mWrapper.isGroup() && scene > 0)) {
                getView().bindPanoramaFunction();
            } else {
                if (mWrapper.getChannelCount() > 1) {
                    getView().bindSplitFunction();
                    getView().bindDefinitionFunction();
                } else {
                    getView().bindDefinitionFunction();
                }
            }
        }
    }

    private void initBatteryIndicator(MonitorDevice _device) {

    }

    /**
     * White light is offered only for single-channel devices whose options report a light status.
     */
    private boolean supportWhiteLight() {
        return mWrapper != null
                && mWrapper.getChannelCount() == 1
                && mDevice.getOptions().getLightEnableV2() != null;
    }

    @Override
    public List<MultiItemData> getDefinitionWindowData() {
        List<MultiItemData> quality = new ArrayList<>();
        MultiItemData definition = new MultiItemData();
        definition.setValue(0);
        definition.setTitle(getContext().getString(SrcStringManager.SRC_Preview_UHD));
        definition.setUnselectedImgResId(R.mipmap.video_icon_hd);
        definition.setSelectedImgResId(R.mipmap.video_icon_hd_highlight);
        quality.add(definition);
        definition = new MultiItemData();
        definition.setValue(1);
        definition.setTitle(getContext().getString(SrcStringManager.SRC_SD));
        definition.setUnselectedImgResId(R.mipmap.video_icon_sd);
        definition.setSelectedImgResId(R.mipmap.video_icon_sd_highlight);
        quality.add(definition);
        // Values are 0 for UHD and 1 for SD. Battery devices also get auto (2), inserted at the
        // front, so their order is auto, UHD, SD.
        if (mWrapper.isBatteryDev()) {
            definition = new MultiItemData();
            definition.setValue(2);
            definition.setTitle(getContext().getString(SrcStringManager.SRC_auto));
            definition.setUnselectedImgResId(R.mipmap.preview_quality_auto);
            definition.setSelectedImgResId(R.mipmap.preview_quality_auto_sel);
            quality.add(0, definition);
        }
        return quality;
    }

}
