/*
 * Drives the pan-tilt-zoom screen for one device or group by turning view actions into PTZ
 * commands, local render scaling, preset handling and guard-position settings. setArguments
 * resolves the device wrapper. init registers a device event callback, picks the render pipe of
 * the first type-0 player on the view's GL surface, joins ContactBridge and configures orientation
 * and adjustment controls. selectChannel must run before the PTZ commands; until it sets mPTZ, the
 * move, zoom, focus and preset methods do nothing. Results from asynchronous device callbacks
 * reach the view through a main-looper Handler, and onDetach undoes init's registrations.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.pojo.CaptureRequest;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.ModuleMain;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;

import java.util.List;
import java.util.Random;

public class PTZControlPresenter extends BasePresenter<PTZControlContact.IView> implements PTZControlContact.Presenter, ContactBridge.Bridge {

    /**
     * 上一次加载预置点所在的通道
     */
    private int mLastChannelOfPresetLoaded = -1;

    private MonitorDevice mDevice;
    private MonitorCamera mCamera;
    /**
     * Set only by selectChannel from the selected camera; every command checks it for null first.
     */
    private PTZ mPTZ;
    private int mCurrentChannel;

    private DeviceWrapper mWrapper;

    /**
     * Main-thread handler used to deliver callback results to the view; it is nulled in onDetach
     * so late callbacks stop posting.
     */
    private Handler mHandler;
    private Player mPlayer;
    /**
     * Used both for on-screen scaling and, when the device model is unknown, to detect panorama
     * display.
     */
    private RenderPipe mRenderPipe;

    /**
     * The single outstanding preset snapshot; a new capture replaces it, and the capture callback
     * clears it once matched.
     */
    protected CaptureRequest mCaptureRequest;

    private SettingSharePreferencesManager _mSettingManager;

    /**
     * Null means the stored preference has not been read yet; after the first read the cached
     * value is returned.
     */
    private Boolean mPtzGestureEnable  = null;

    public static final String BRIDGE_TAG = "PTZ";
    public static final String BRIDGE_VALUE_TAG = "PTZ_VALUE";
    public static final String BRIDGE_CHANGE_TAG = "PTZ_CHANGE";

    @Override
    public void setArguments(Bundle arguments) {
        // The id must match a device or a group, because the wrapper is dereferenced right after
        // both lookups.
        String deviceId = arguments.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(deviceId);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(deviceId);
        }
        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        // Registered first so self-check completions from the device reach this presenter for as
        // long as it is attached.
        if (mDeviceEventCallback != null) {
            mDevice.registerEventCallback(mDeviceEventCallback);
        }
        mHandler = new Handler(Looper.getMainLooper());

        // Only plain battery devices qualify; groups, Lv, Tuya, touch NVR and gateway wrappers
        // keep the adjustment controls.
        if (mWrapper != null && !mWrapper.isGroup() && !mWrapper.isLvDevice() &&
                !mWrapper.isTuyaDevice() && (!mWrapper.isTouchNVR() && !mWrapper.isGateway()) &&
                mWrapper.isBatteryDev()) {
            // 电池设备解除云台调节功能
            getView().unbindPTZAdjustFunction();
        }

        // Players are keyed by the GL surface view's hashCode; the first one of type 0 supplies
        // the render pipe, and mRenderPipe stays null if none exists.
        List<Player> players = mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode());
        for (Player player:players){
            if (player.getType() == 0){
                mRenderPipe = player.getCurrentRender();
                break;
            }
        }

        // Registration lets onContactAvailable re-run the orientation and adjustment setup when
        // support information changes.
        ContactBridge.register(this);

        configPTZOrientation();
        configPTZAdjust();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Mirrors init: the event callback and bridge registration are removed so the device no
        // longer calls back into a detached view.
        if (mDeviceEventCallback != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        _mSettingManager = null;

        ContactBridge.unregister(this);

        if (mHandler != null) {
            // Passing null drops every pending post, including preset and self-check results
            // queued before detach.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 切换到指定通道
     *
     * @param channel 通道索引
     */
    @Override
    public void selectChannel(int channel) {
        // Stored even when the camera lookup fails, so options queries still use the requested
        // channel.
        mCurrentChannel = channel;

        mCamera = mDevice.getCamera(channel);
        if (mCamera == null) {// 无效的空指针
            return;
        }
        // Stays null for a camera without PTZ, which turns every command into a no-op.
        mPTZ = mCamera.getPTZ();

        if (getView() != null && mPTZ != null) {
            getView().switchCruise(mPTZ.isCruising());
        }
    }

    /**
     * 将PTZ当前速度规范化
     */
    @Override
    public void configSpeed() {
        if (mPTZ != null) {
            // Rounds the speed up to the nearest dialog step: 2 becomes 3, 5 becomes 6 and 7
            // becomes 8, while anything above 8 passes through unchanged.
            int speed = mPTZ.getSpeed();
            if (speed <= 3) {
                speed = 3;
            } else if (speed <= 6) {
                speed = 6;
            } else if (speed <= 8) {
                speed = 8;
            }
            getView().updateSpeedDialog(speed);
        }
    }


    @Override
    public void moveLeft() {
        if (mPTZ != null) {
            mPTZ.moveLeft();
        }
    }

    @Override
    public void moveRight() {
        if (mPTZ != null) {
            mPTZ.moveRight();
        }
    }

    @Override
    public void moveUp() {
        if (mPTZ != null) {
            mPTZ.moveUp();
        }
    }

    @Override
    public void moveDown() {
        if (mPTZ != null) {
            mPTZ.moveDown();
        }
    }

    @Override
    public void zoomIn() {
        if (mPTZ != null) {
            mPTZ.zoomIn();
        }
    }

    @Override
    public void zoomOut() {
        if (mPTZ != null) {
            mPTZ.zoomOut();
        }
    }

    @Override
    public void focusNear() {if (mPTZ != null) {
        mPTZ.focusNear();
    }
    }

    @Override
    public void focusFar() {if (mPTZ != null) {
        mPTZ.focusFar();
    }
    }

    @Override
    public void scaleIn(float... targetTW) {
        if (mRenderPipe != null) {
            mRenderPipe.scaleScreen(1, targetTW);
        }
    }

    @Override
    public void scaleOut(float... targetTW) {
        if (mRenderPipe != null) {
            mRenderPipe.scaleScreen(0, targetTW);
        }
    }

    @Override
    public void scaleStop() {
        if (mRenderPipe != null) {
            mRenderPipe.scaleScreen(-1);
        }
    }

    @Override
    public void setSpeed(int speed) {
        if (mPTZ != null) {
            mPTZ.setupSpeed(speed);
        }
    }

    @Override
    public void stop() {
        if (mPTZ != null) {
            mPTZ.stop();
        }
    }

    @Override
    public void loadPresetIfChanged() {
        // The media key gets the camera channel appended, for example key "ABC" on channel 0 gives
        // "ABC_0", which the view uses to find preset images.
        if (mPTZ != null && mLastChannelOfPresetLoaded != mCurrentChannel) {
            final String deviceMediaKey = getDeviceMediaKey() + "_" + mCamera.getChannel();
            if (mPTZ.isPresetLoaded()) {
                getView().showPresetResult(mPTZ.getPresets(), deviceMediaKey);
            } else {
                // The load callback may arrive off the main thread, so the result is posted to the
                // handler and the view is checked again after posting because it can detach in
                // between.
                mPTZ.loadPresets(success -> {
                    if (getView() == null) return;
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) return;
                            getView().showPresetResult(mPTZ.getPresets(), deviceMediaKey);
                        });
                    }
                });
            }
        }
    }

    @Override
    public void go(int position) {
        if (mPTZ != null) {
            mPTZ.go(position);
        }
    }

    @Override
    public void addPreset(int position) {
        if (mPTZ != null) {
            mPTZ.addPreset(position);
        }
    }

    @Override
    public PTZPreset addPreset(String name) {
        // Returns null when no PTZ is selected, so callers must handle a missing preset.
        return mPTZ != null ? mPTZ.addPreset(name) : null;
    }

    @Override
    public int getPresetSize() {
        if (mPTZ != null) {
            List<PTZPreset> presets = mPTZ.getPresets();
            return  presets != null ? presets.size() : 0;
        }
        return 0;
    }

    @Override
    public void removePreset(int position) {
        if (mPTZ != null) {
            mPTZ.removePreset(position);
        }
    }

    @Override
    public int genNextPresetPosition() {
        // Falls back to 0 when no PTZ is selected.
        return mPTZ != null ? mPTZ.genNextNotExistPosition() : 0;
    }

    @Override
    public int setPresetPosition(int position) {
        return mPTZ != null ? mPTZ.setPresetPosition(position) : 0;
    }

    /**
     * Lazily finds the same type-0 player as init; because the capture callback is added only
     * while mPlayer is null, it is attached at most once.
     */
    private void initPlayer() {
        if (mPlayer == null) {
            List<Player> players = mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode());
            for (Player player:players){
                if (player.getType() == 0){
                    mPlayer = player;
                    break;
                }
            }
            if (mPlayer != null) {
                mPlayer.addCaptureCallback(new CaptureCallback() {
                    @Override
                    public void onCapture(boolean isSuccess,  int code,int errorCode) {
                        // The callback's third argument is checked against the pending request
                        // with is(...), so captures started elsewhere are ignored.
                        if (mCaptureRequest != null && mCaptureRequest.is(errorCode)) {
                            if (getView() != null) {
                                getView().showNewPresetCapture(isSuccess, mCaptureRequest.getAbsolutePath());

                            }
                            // Cleared after delivery so a repeated callback for the same capture
                            // is not shown twice.
                            mCaptureRequest = null;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void capture4Preset() {
        // OneNet devices get no preset snapshot at all.
        if (mWrapper.isOneNetDevice()) {
            return;
        }
        initPlayer();
        if (mPlayer != null) {
            // The image is named after the next free preset position, for example key "ABC",
            // channel 0 and position 5 give "ABC_0_5.jpeg", so it pairs with the preset about to
            // be created.
            int position = genNextPresetPosition();
            String deviceMediaKey = getDeviceMediaKey();
            String fileFullName = deviceMediaKey +
                    "_" + mCamera.getChannel() +
                    "_" + position + ".jpeg";
            String filePath = FileUtil.getPresetImage(fileFullName);
            mCaptureRequest = new CaptureRequest(filePath);
            // nextInt(0x10000) + 1 yields a request code from 1 to 65536, which tags this capture.
            mCaptureRequest.code = new Random().nextInt(0x10000) + 1;
            mCaptureRequest.type = 0;
            mPlayer.capture(filePath, mCaptureRequest.code, mCurrentChannel);
        }
    }

    @Override
    public void capture4PresetX35(int genNextPos) {
        if (mWrapper.isOneNetDevice()) {
            return;
        }
        initPlayer();
        if (mPlayer != null) {
            String deviceMediaKey = getDeviceMediaKey();
            String fileFullName = deviceMediaKey +
                    "_" + mCamera.getChannel() +
                    "_" + genNextPos + ".jpeg";
            String filePath = FileUtil.getPresetImage(fileFullName);
            mCaptureRequest = new CaptureRequest(filePath);
            mCaptureRequest.code = new Random().nextInt(0x10000) + 1;
            mCaptureRequest.type = 0;
            mPlayer.capture(filePath, mCaptureRequest.code, mCurrentChannel);
        }
    }

    @Override
    public boolean checkPresetNameExit(String name) {
        // A missing PTZ or an empty name counts as not existing; names are compared with
        // case-sensitive equals.
        if (mPTZ == null || TextUtils.isEmpty(name)) {
            return false;
        }

        List<PTZPreset> presetList = mPTZ.getPresets();
        if (presetList != null && !presetList.isEmpty()) {
            for (PTZPreset preset: presetList) {
                if (name.equals(preset.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPresetEmpty() {
        if (mPTZ != null) {
            List<PTZPreset> presets = mPTZ.getPresets();
            // No selected PTZ is treated the same as an empty preset list.
            return  presets == null || presets.isEmpty();
        }
        return true;
    }

    @Override
    public String getEseeId() {
        // For groups this is the UID of the selected camera's parent device, so a channel must
        // already be selected.
        return getRealWrapper().getUID();
    }

    @Override
    public boolean isSupportGuardPosition() {
        // Guard position counts as supported only when the channel options report any guard-enable
        // value.
        return mWrapper.getDevice().getOptions(mCurrentChannel).getGuardEnable() != null;
    }

    @Override
    public boolean isGuardEnable() {
        // The Boolean is unboxed, so callers are expected to check isSupportGuardPosition first.
        return mWrapper.getDevice().getOptions(mCurrentChannel).getGuardEnable();
    }

    @Override
    public int getGuardIndex() {
        Integer guardIndex = mWrapper.getDevice().getOptions(mCurrentChannel).getGuardIndex();
        // -1 marks an unknown guard index.
        return guardIndex == null ? -1 : guardIndex;
    }

    @Override
    public void settingGuard(boolean enable, final int index) {
        sendGuardPosition(enable,index);
    }

    @Override
    public boolean isSupportCruise() {
        return !isPanoramaDevice() && mDevice.getOptions(mCurrentChannel).getPTZCruiseMode(false) != null;
    }

    @Override
    public boolean isSupportSelfCheck() {
        Options options = mWrapper.getDevice().getOptions(mCurrentChannel);
        // A null supportPTZ value counts as unsupported.
        return !isPanoramaDevice() && options != null && options.supportPTZ() != null && options.supportPTZ() && !mWrapper.isLvDevice();
    }

    @Override
    public boolean isSingleDev() {
        return !mWrapper.isGroup() && mWrapper.getChannelCount() == 1;
    }

    @Override
    public boolean isCChipDevice() {
        return getRealWrapper().isCChipDevice();
    }

    @Override
    public boolean isMultiChannelDevice() {
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean isFocusZoomShow() {
        if (mPTZ != null) {
            boolean b = mPTZ.isFocusZoomShow();
            Log.d("hqh33","isFocusZoomShow: " + b);
            return b;
        }
        return false;
    }

    @Override
    public boolean isCruising() {
        return mPTZ != null && mPTZ.isCruising();
    }

    private boolean isPanoramaDevice() {
        // NVR, demo and group wrappers are never treated as panorama.
        if (mWrapper.isNVR() || mWrapper.isDemo() || mWrapper.isGroup()) {
            return false;
        }

        String model = mWrapper.getModel();
        if (model == null) {
            // Without a model, any render display mode other than 0 marks the device as panorama.
            return (mRenderPipe != null && mRenderPipe.getDisplayMode() != 0);
        }

        return model.startsWith("PO") || model.startsWith("P1") || model.startsWith("P2")
                || model.startsWith("P3") ||  model.startsWith("P4") ||  model.startsWith("P6") || mWrapper.isPanoramaDev();
    }

    @Override
    public void selfCheck() {
        // With no network the self-check indicator is hidden at once; when there is no context the
        // network check is skipped.
        if(getContext() != null && !NetworkUtil.isNetworkConnected(getContext())){
            getView().showHideSelfCheck(false);
            return;
        }
        // Reads the camera for the current channel directly instead of using mPTZ.
        MonitorCamera camera = mDevice.getCamera(mCurrentChannel);
        if (camera != null) {
            camera.getPTZ().selfCheck();
            getView().showHideSelfCheck(true);
        }
    }

    @Override
    public void speedLevelSetting() {
        if(getView() != null) {
            getView().showSpeedLevelDialog();
        }
    }

    @Override
    public void setPtzGestureEnable() {
        // Toggles the cached or stored value, persists it under the device UID and then updates
        // the view.
        mPtzGestureEnable = !isPtzGestureEnable(false);
        getSettingManager().setDeviceEnablePtzGesture(getEseeId(), mPtzGestureEnable);

        getView().updatePtzGesture(mPtzGestureEnable);
    }

    @Override
    public boolean isPtzGestureEnable(boolean forceRefresh) {
        // forceRefresh rereads the preference even when a cached value exists.
        if (mPtzGestureEnable == null || forceRefresh) {
            mPtzGestureEnable = getSettingManager().isDeviceEnablePtzGesture(getEseeId());
        }
        return mPtzGestureEnable;
    }

    @Override
    public void neverTipsGestureEnable() {
        getSettingManager().setAlertPtzGestureTips(mWrapper.getUID(), false);
    }

    @Override
    public boolean isNeverTipsGesture() {
        // Inverted, because the stored flag says whether the tip should still be shown.
        return !getSettingManager().isAlertPtzGestureTips(mWrapper.getUID());
    }

    /**
     * @return 获取设备对应的多媒体存储key
     * IPDDNS是ID
     * 其他设备是ESEEID
     */
    private String getDeviceMediaKey() {
        // IPDDNS devices use the numeric device id; every other device uses its Esee id.
        DeviceWrapper wrapper = getRealWrapper();
        if (wrapper.isIPDDNSDev()) {
            return String.valueOf(mWrapper.getInfo().getDevice_id());
        } else {
            return wrapper.getInfo().getEseeid();
        }
    }



    private DeviceWrapper getRealWrapper() {
        // Groups resolve to the wrapper stored on the selected camera's parent device, so mCamera
        // must already be set.
        return mWrapper.isGroup() ? (DeviceWrapper) mCamera.getParentDevice().getExtra() : mWrapper;
    }

    private void sendGuardPosition(boolean enable, final int index) {
        Options options = mWrapper.getDevice().getOptions(mCurrentChannel);

        if (mWrapper == null) {
            return;
        }
        SetOptionSession session = options.newSetSession();
        int stay = options.getGuardStay();
        Integer[] schedule = options.getGuardSchedule();
        // The boxed schedule is copied into an int array because the session setter takes
        // primitives.
        int[] sendSchedule = new int[schedule.length];
        for (int i = 0; i < schedule.length; i ++) {
            sendSchedule[i] = schedule[i];
        }

        // A single combined set session sends the enable flag, index, stay time and schedule, then
        // closes when finished.
        session.enableGuardPosition(enable)
                .closeAfterFinish()
                .usePassword()
                .setGuardIndex(index)
                .setGuardStay(stay)
                .setGuardSchedule(sendSchedule)
                .enableCombine(true)
                .addListener((device, errorType, netCMD, session1) -> {
                            // An errorType of 0 means success; on failure neither the options nor
                            // the view change.
                            if (errorType != 0) {
                                return;
                            }
                            if (getView() != null) {
                                // Re-reads the PTZ options so cached values match what the device
                                // accepted, then tells the view.
                                refreshPtzData();
                                getView().updatePtzGuard(index, enable);
                            }
                        }
                ).commit();
    }

    private void refreshPtzData() {
        Options options = mWrapper.getDevice().getOptions(mCurrentChannel);
        if (mWrapper == null) {
            return;
        }
        // Requests fresh PTZ manager data for the channel; the session closes when it finishes.
        options.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendPtzManager()
                .commit();
    }

    private SettingSharePreferencesManager getSettingManager(){
        if(_mSettingManager == null){
            // Created on demand against the "setting" preferences; because onDetach nulls it, a
            // later call creates a new one.
            _mSettingManager = new SettingSharePreferencesManager(ModuleMain.getInstance().getAppContext(), "setting");
        }
        return _mSettingManager;
    }

    private void configPTZOrientation() {
        if (getView() == null) {
            return;
        }

        // Only ungrouped, non-demo devices with exactly one channel get a fixed orientation.
        if (mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.getChannelCount() != 1) {
            //只处理非分组、非演示的单通道设备
            return;
        }

        int ptzDirection = mWrapper.getDevice().getOptions().getPTZCapability();
        // Capability 3 means both directions and changes nothing; 2 sets horizontal-only and 1
        // vertical-only, and any other value also leaves the view unchanged.
        if (ptzDirection != 3) {
            //不等于双向，说明要么水平，要么垂直
            if (ptzDirection == 2) {
                getView().configHorizontalPTZ();
            } else if (ptzDirection == 1) {
                getView().configVerticalPTZ();
            }
        }

    }

    @Override
    public Object onContactAvailable(Bundle arguments) {
        // Bridge notifications re-run both configuration steps; nothing is returned to the sender.
        configPTZOrientation();
        configPTZAdjust();
        return null;
    }

    @Override
    public String bridgeTag() {
        // Tag that identifies this presenter on ContactBridge.
        return "ptz_support_change";
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    private void configPTZAdjust() {
        if (getView() == null) {
            return;
        }
        // Lv devices always hide the focus controls; single, battery or standalone devices hide
        // them only when AF support is explicitly false, and a null value leaves them shown.
        if (mWrapper.isLvDevice()) {
            //隐藏
            getView().notSupportPTZAF();
        } else if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            Boolean supportPtzAf = mWrapper.getDevice().getOptions().supportAF();
            if (supportPtzAf != null && !supportPtzAf) {
                //隐藏
                getView().notSupportPTZAF();
            }
        }

    }

    /**
     * Delivers device events; the value 8 returned below is handed to the device when the callback
     * is registered.
     */
    private DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 8;
        }

        @Override
        public void onPTZSelfCheckBack(String deviceUID, int channel, int errorCode) {
            super.onPTZSelfCheckBack(deviceUID, channel, errorCode);
            // A finished self-check hides the indicator on the main thread, checking the view
            // again after the post.
            if (getView() != null && mHandler != null) {
                mHandler.post(() -> {
                    if (getView() == null) return;
                    getView().showHideSelfCheck(false);
                });
            }
        }
    };
}
