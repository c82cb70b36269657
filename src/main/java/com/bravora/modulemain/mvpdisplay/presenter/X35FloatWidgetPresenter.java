/*
 * Drives a floating playback widget for one device or device group picked by the uid in the
 * arguments. setArguments must run before init: it binds the wrapper and device and registers the
 * connection callback, and init does nothing if no wrapper was found. init starts a one-second
 * main-looper loop that reports stream speed for each player attached to the view's GL surface.
 * The connection callback arms a ten-minute timer that the loop uses to detect a stalled frame
 * count. init also starts brightness tracking from the system setting and the light sensor, and
 * onDetach undoes all of these registrations. The channel chosen through selectChannel drives the
 * recording check, the settings navigation and the per-channel wrapper lookup.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.utils.WindowBrightnessUtil;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

public class X35FloatWidgetPresenter extends BasePresenter<FloatWidgetContact.IView> implements FloatWidgetContact.Presenter {

    /**
     * 1000 * 60 * 10 = 600000 ms, so stall detection in mFPSRunnable stays off until ten minutes
     * after mStartPlayTime.
     */
    private static final int TIME_SERVER_DISCONNECT_STEAM = 1000 * 60 * 10;//超过此时间后如果未收到码流，则显示码流断开，等待码流来临

    /**
     * Index of the selected channel, taken from the "channel" argument (default 0) and replaced by
     * selectChannel; for groups it is a group-wide index, which goSetting maps to a per-device
     * index.
     */
    private int mChannel;
    private MonitorDevice mDevice;
    private DeviceWrapper mWrapper;

    /**
     * Millisecond timestamp of the first status-15 connection event; zero means stall detection is
     * disarmed.
     */
    private long mStartPlayTime;

    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        mChannel = bundle.getInt("channel", 0);
        // The uid is looked up as a single device first and then as a group; if both lookups
        // return null, nothing is bound and init does nothing.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        if (mWrapper == null) {
            return;
        }
        mDevice = mWrapper.getDevice();
        // Paired with the unregister in onDetach; when no wrapper was found nothing is registered,
        // and onDetach skips the unregister because mDevice is null.
        mDevice.registerEventCallback(mDeviceEventCallback);
    }

    @Override
    protected void init() {
        if (mWrapper == null) {
            return;
        }

        // The first tick comes one second after init, and each tick reschedules itself until
        // onDetach removes it.
        mHandler.postDelayed(mFPSRunnable, 1000);
        // The page indicator is skipped only for a group with exactly one channel; a group of 4
        // calls showPage(mChannel, 4), and a single device always calls showPage.
        if (!mWrapper.isGroup() || mWrapper.getChannelCount() != 1) {
            getView().showPage(mChannel, mWrapper.getChannelCount());
        }

        initLteData();
        setImageHigh();
        if (NetworkUtil.isMobile(getContext()) && new SettingSharePreferencesManager(getContext(), "setting").isAlarmForMobileNetwork()) {
            getView().showMobileDataTips();
        }
    }

    @Override
    public void onDetach() {
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        mHandler.removeCallbacks(mFPSRunnable);
        if (mBrightnessObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mBrightnessObserver);
            mBrightnessObserver = null;
        }
        unregisterSensor();
        // The runnable has already been removed, so no queued tick reads these fields after they
        // are set to null.
        mWrapper = null;
        mDevice = null;
        super.onDetach();
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int status, int error) {
            // Any status below 15 disarms the stall timer. Status 15 sets it only while it is
            // zero, so repeated 15 events keep the first timestamp. Statuses above 15 leave it as
            // it is.
            if (status < 15) {//流断开后关闭非主动关闭情况下流断开的逻辑
                mStartPlayTime = 0;
            } else if (status == 15
                    && mStartPlayTime == 0) {
                mStartPlayTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    public void selectChannel(int channel) {
        this.mChannel = channel;
    }

    @Override
    public boolean shouldShowPage() {
        // True for groups and NVRs, for gateways only when ODM_GW_USE_AS_NVR is set, and for touch
        // NVRs unless ODM_NVR_USE_AS_GW is set.
        return mWrapper.isGroup() || mWrapper.isNVR()
                || (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR)
                || (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW);
    }

    @Override
    public boolean checkRecording() {
        // With no bound wrapper the check passes, so the caller may go on.
        if (mWrapper == null) {
            return true;
        }

        // Players are looked up by the GL surface's hashCode; the first player found recording
        // makes the method return false, after checkRecordings has shown a toast.
        for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
            if (!checkRecordings(player)) {
                return false;
            }
        }
        return true;
    }

    private boolean checkRecordings(Player player) {
        // A demo device takes its count from the DemosInfo of the current channel, and a count of
        // zero or less becomes 1; without DemosInfo the wrapper count stays.
        int cameraCount = mWrapper.getChannelCount();
        if (mWrapper.isDemo()) {
            DemosInfo demosInfo = mWrapper.getDemoInfo(mChannel);
            if (demosInfo != null) {
                if (demosInfo.getChannelCount() > 0) {
                    cameraCount = demosInfo.getChannelCount();
                } else {
                    cameraCount = 1;
                }
            }
        }

        if (cameraCount == 1 || mWrapper.isMultiOnSingle()) {
            //都是单设备
            RenderPipe pipe = player.getCurrentRender();
            // With a split display mode or a C-chip device, recording is read from the render
            // pipe; otherwise it is read from the player for mChannel.
            if ((pipe != null && pipe.getDisplayMode() > 0) || mWrapper.isCChipDevice()) {
                //多通道分割显示
                if (pipe != null && pipe.isRecording()) {
                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return false;
                }
            } else {
                if (player.isRecording(mChannel)) {
                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return false;
                }
            }
        } else {
            //都是多设备
            if (player != null) {
                String channelIndex = "";
                // The recording channels are collected as a 1-based list; with cameraCount 4 and
                // channels 0 and 2 recording this gives "1,3", which the toast prefixes with the
                // channel label.
                for (int channel = 0;channel < cameraCount;channel++) {
                    if (player.isRecording(channel)) {
                        channelIndex += channelIndex.length() == 0 ? (channel + 1) : ("," + (channel + 1));
                    }
                }
                if (channelIndex.length() > 0) {
                    getView().showToast(getContext().getResources().getString(SrcStringManager.SRC_channel) + channelIndex + getContext().getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return false;
                }
            }
        }
        return true;
    }


    private void initLteData() {
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport()) {
            // 不支持查询流量 或者 LTE是无限流量卡 不用弹窗提示
            if (!lte.isUnlimited() && lte.getAllFlow() != -1.0F && lte.getLeftFlow() > 100) {
                getView().showLTEDataTraffic(lte.getLeftFlow());
            }
        }
    }

    @Override
    public boolean checkAndManagementLte(boolean toManager) {
        // The result depends only on a positive total flow; the manager screen opens only when
        // toManager is set and a context exists, either directly in X35 style or through the
        // router by class name.
        if (mWrapper.getLTE().getAllFlow() > 0) {
            if (toManager) {
                Context context = getContext();
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", mWrapper.getUID());
                    bundle.putInt("from", 4);
                    if (ListConstants.X35_STYLE_ENABLED) {
                        context.startActivity(new Intent(context, X35DevSetting4gCardManagerActivity.class)
                                .putExtras(bundle));
                    } else {
                        Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity")
                                .with(bundle)
                                .go(context);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public String getDeviceUid() {
        return mWrapper.getUID();
    }

    @Override
    public boolean hasSettingPermission() {
        if (mWrapper.isFromShare()) {
            // Shared devices use only the share permission check. Owned NVRs never get settings,
            // and other owned devices do when they have one channel or are touch NVRs or gateways.
            return mWrapper.getShare().isAllow(8);
        }
        return !mWrapper.isNVR() && (mWrapper.getChannelCount() <= 1 || mWrapper.isTouchNVR() || mWrapper.isGateway());
    }

    @Override
    public boolean isCChipDevice() {
        return mWrapper.isCChipDevice();
    }

    @Override
    public boolean isShareDevice() {
        // Uses the member device's wrapper for the current channel, so a group reports whether
        // that member is shared.
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        return wrapper.isFromShare();
    }

    @Override
    public DeviceWrapper getDeviceWrapper() {
        return getRealWrapper(mChannel);
    }

    /**
     * 获取不同通道下的设备信息
     */
    private DeviceWrapper getRealWrapper(int channel) {
        DeviceWrapper realWrapper;
        if (mWrapper.isGroup()) {
            // For a group, the channel's camera leads to its parent device, whose extra holds that
            // member's DeviceWrapper.
            realWrapper = (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        } else {
            realWrapper = mWrapper;
        }
        return realWrapper;
    }

    @Override
    public void goSetting() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // Converts the group-wide channel into the member device's own index by finding the same
        // camera object; if group channel 3 is the member's second camera, this gives 1.
        int channel = wrapper.getDevice().indexOf(mWrapper.getDevice().getCamera(mChannel));
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());

        Class targetClass;
        // Panorama and C-chip devices use SingleSettingActivityV2; others pick by channel count,
        // and only the multi-channel screen receives the per-device channel.
        if (wrapper.isPanoramaDev() || wrapper.isCChipDevice()) {
            targetClass = SingleSettingActivityV2.class;
        } else {
            int channelCount = wrapper.getChannelCount();
            if (channelCount == 1) {
                targetClass = X35DevSettingSingleActivity.class;
            } else {
                targetClass = X35DevSettingGwChannelSettingActivity.class;
                bundle.putInt("channel", channel);
            }
        }

        getContext().startActivity(new Intent(getContext(), targetClass).putExtras(bundle));
    }

    @Override
    public void signalNumber() {
        // Only channel 0's signal is read; a null value leaves the view unchanged.
        Integer signalDb = mDevice.getOptions().getChannelSignal(0);
        if (null == signalDb) {
            return;
        }
        // Since && binds tighter than ||, the flag is true for a single-channel device that either
        // lacks LTE, or supports multi-network and is on "Wifi". The value is shifted by 100, so
        // 70 is shown as -30.
        if ((!mWrapper.getLTE().isSupport() || mDevice.getOptions().supportMultiNet() != null && "Wifi".equals(mDevice.getOptions().getCurNetworkV2()))
                && mWrapper.getChannelCount() == 1) {//插卡LTE的设备 在连接WiFi的情况下等同于有线设备 显示信号强度
            getView().showSignalNUmber(true, signalDb - 100);
        } else {
            getView().showSignalNUmber(false, signalDb - 100);
        }
    }

    @Override
    public boolean cruiseStateEnable() {
        return false;
    }

    @Override
    public boolean isSupportPtzCruise() {
        return false;
    }

    private final Runnable mFPSRunnable = new Runnable() {

        //连续次数相等则为断开
        private int equalCount, lastCount;

        @Override
        public void run() {
            // Rescheduling first keeps the one-second cadence whatever the body does; only
            // removeCallbacks in onDetach stops it.
            mHandler.postDelayed(mFPSRunnable, 1000);

            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null && !player.isStopped()) {
                    // A player whose PROP_PLAYBACK_STATE is present and false is skipped; if the
                    // property is absent or true, the player goes on to the speed report.
                    Object refreshSpeedObj = player.getProperty().get("PROP_PLAYBACK_STATE");
                    if (refreshSpeedObj != null) {
                        boolean shouldHideLittleStatus = (boolean) refreshSpeedObj;
                        if (!shouldHideLittleStatus) {
                            continue;
                        }
                    }
                    int flow = player.getAllStreamSpeed();
                    // Integer division to kilobytes, so 250000 bytes per second is shown as "244".
                    int kb = flow / 1024;
                    getView().showStreamSpeed(kb + "");

                    // Stall detection runs only for type-0 players on devices that are not
                    // third-party devices.
                    if (player.getType() == 0 && !mWrapper.isThirdDevice()) {
                        shouldShowSteamDisconnectStatus(player);
                    }
                }
            }
        }

        private void shouldShowSteamDisconnectStatus(Player player) {
            // Does nothing while the timer is disarmed or less than ten minutes have passed since
            // it was armed.
            if (mStartPlayTime == 0 || System.currentTimeMillis() - mStartPlayTime < TIME_SERVER_DISCONNECT_STEAM) {
                return;
            }

            int frameCount = player.getFrameCount();
            // Each tick with an unchanged frame count adds one, and a change resets the run to the
            // new count. Ten unchanged ticks in a row, about ten seconds, report a disconnect and
            // disarm the timer until a later status-15 event arms it again.
            if (frameCount == lastCount) {
                equalCount++;
            } else {
                equalCount = 0;
                lastCount = frameCount;
            }
            if (equalCount >= 10) {
                getView().showSteamDisconnectStatus();
                mStartPlayTime = 0;
                equalCount = 0;
            }
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    //用于设置屏幕亮度的观察者
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (isViewAttached()) {
                Context context = getContext();
                if (context != null) {
                    WindowBrightnessUtil.setWindowBrightness(((Activity) context), -1);
                }
            }
        }
    };
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * -1 means no reading: before the first sensor event and after unregisterSensor. It fails the
     * at-least-2-lux test in shouldChangeBrightness, which blocks boosting.
     */
    private float currentLightLUX = -1;

    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only records the lux value; the brightness is applied from onAccuracyChanged.
            currentLightLUX = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Applies the brightness 500 ms after an accuracy change and then closes the control
            // curtain.
            mHandler.postDelayed(() -> {
                setLightByNow((Activity) getContext());
                getView().changeControlCurtain(false);
            }, 500);
        }
    };

    /**
     * Called from init; both registrations are undone in onDetach.
     */
    public void setImageHigh() {
        if (!isViewAttached()) {
            return;
        }
        //监听亮度改变,需要同步亮度
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor
                (Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
        //播放页面调整屏幕亮度
        registerSensor();
    }

    private void registerSensor() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    private void unregisterSensor() {
        // Clears the lux reading so that a later brightness check cannot use a stale value.
        currentLightLUX = -1;
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
            sensorManager = null;
            sensor = null;
        }
    }

    private void setLightByNow(Activity activity) {
        if (activity == null) return;
        if (!shouldChangeBrightness()) return;

        int systemBrightness = WindowBrightnessUtil.getSystemBrightness();
        int maxSystemBrightness = WindowBrightnessUtil.getMaxSystemBrightness(activity);
        int miniSystemBrightness = WindowBrightnessUtil.getMinSystemBrightness(activity);
        //小于最小亮度时使用跟随系统
        if (systemBrightness < miniSystemBrightness) {
            WindowBrightnessUtil.setWindowBrightness(activity, -1);
        } else if (systemBrightness >= maxSystemBrightness) {
            WindowBrightnessUtil.setWindowBrightness(activity, 255);
        } else {
            // The current value is divided by the brightness range and then boosted 1.5 times; for
            // example min 10, max 255 and system 100 give 100/245 ≈ 0.408, then × 1.5 × 255 ≈ 156.
            // The result is capped at 255.
            float systemTrim = 1f * systemBrightness / (maxSystemBrightness - miniSystemBrightness);
            //调整倍数，设定为1.5倍
            float trim = 1.5f;
            float curBrightness = systemTrim * trim * 255f;
            WindowBrightnessUtil.setWindowBrightness(activity, Float.compare(curBrightness, 255f) == -1 ? (int) curBrightness : 255);
        }
    }

    /**
     * 开启画面增亮且环境光照不低于 2 lux 时才调整亮度
     */
    private boolean shouldChangeBrightness() {
        // Float.compare(...) > -1 means the lux value is at least 2.
        return new SettingSharePreferencesManager(getContext(), "setting").isImageHight()
                && Float.compare(currentLightLUX, 2f) > -1;
    }
}
