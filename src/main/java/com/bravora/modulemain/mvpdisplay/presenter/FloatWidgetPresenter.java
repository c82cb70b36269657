/*
 * Presenter for a floating monitoring widget. setArguments resolves the device or group wrapper
 * and its device from a uid and channel, and every later query dereferences them. init then starts
 * a stream-speed poll that repeats every 3 seconds on the main-thread handler, shows the page and
 * LTE traffic, and hooks a screen-brightness observer and the light sensor. onDetach undoes these
 * steps: it removes the poll, clears PTZ callbacks that selectChannel registered, unregisters the
 * observer and sensor, and nulls the wrapper and device.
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
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZStateCallback;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.utils.WindowBrightnessUtil;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FloatWidgetPresenter extends BasePresenter<FloatWidgetContact.IView> implements FloatWidgetContact.Presenter, PTZStateCallback {

    private DeviceWrapper mWrapper;
    private int mChannel;
    private MonitorDevice mDevice;
    private List<PTZ> mPTZList;
    private boolean firstShowTips = true;

    /**
     * Treats the argument as seconds since the epoch and compares its GMT calendar day with
     * today's GMT day. Only on a match does the view get the raw seconds plus an HH:mm:ss string.
     * For example, 3600 formats as 1970-01-01 01:00:00 GMT, which is not today, so nothing is
     * shown. Formatting exceptions are printed and swallowed.
     */
    private void compareTime(int playbackToTime) {
        try {
            Date date = new Date(playbackToTime * 1000L);
            SimpleDateFormat formatOne = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat formatTwo = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

            formatOne.setTimeZone(TimeZone.getTimeZone("GMT"));
            formatTwo.setTimeZone(TimeZone.getTimeZone("GMT"));

            String preTime = formatOne.format(date);
            String nowTime = formatOne.format(new Date());
            String playBackToTime = formatTwo.format(date);
            if (preTime.equals(nowTime)) {
                getView().handleLastPlayBackTo(playbackToTime, playBackToTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared instance, so weekSpeedCount and isFirst keep their values across ticks. The
     * polling stops only when onDetach removes this runnable from mHandler.
     */
    private final Runnable mFPSRunnable = new Runnable() {

        private int weekSpeedCount;
        private boolean isFirst = true;

        @Override
        public void run() {
            // Reposting before doing the work keeps the 3-second cadence independent of how long
            // the body takes.
            mHandler.postDelayed(mFPSRunnable, 3000);

            // Players are looked up by the hashCode of the view's GL surface, so only players
            // drawing into this widget are polled.
            List<Player> players = mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode());
            for (Player player : players) {
                if (player == null || player.isStopped()) {
                    continue;
                }
                Object playbackState = player.getProperty().get("PROP_PLAYBACK_STATE");
                // A player with PROP_PLAYBACK_STATE set to false is skipped, but a missing
                // property (null) is still polled.
                if (playbackState != null && !((boolean) playbackState)) {
                    continue;
                }
                // Integer division, so 2047 becomes 1 and anything below 1024 shows as 0. With
                // several eligible players, the last one's speed is what the view keeps.
                int speed = player.getAllStreamSpeed() / 1024;
                getView().showStreamSpeed(speed + "");
                // 如果设备仅支持1个通道都话
                if (mWrapper.getChannelCount() == 1) {
                    if (3 == player.getType() || 1 == player.getType()) {
                        handlePlayBackToTimeTips(player, speed);
                    }
                }
            }
        }

        // Runs at most once per presenter because firstShowTips is cleared after the first
        // attempt. The flag is cleared even when the stored time is 0 or falls on another day,
        // unless the early return for a false playback state fires first. Type 1 reads the TF-card
        // time and type 3 reads the cloud time.
        private void handlePlayBackToTimeTips(Player player, int speed) {
            if (firstShowTips) {
                Object playbackState = player.getProperty().get("PROP_PLAYBACK_STATE");
                if (playbackState != null && !((boolean) playbackState)) {
                    return;
                }
                if (1 == player.getType()) {
                    int playbackToTime = mWrapper.getDisplay().getCache().getLastBackToTFTime();
                    if (playbackToTime > 0) {
                        compareTime(playbackToTime);
                    }
                } else if (3 == player.getType()) {
                    int playbackToTime = mWrapper.getDisplay().getCache().getLastBackToCloudTime();
                    if (playbackToTime > 0) {
                        compareTime(playbackToTime);
                    }
                }
                firstShowTips = false;
            }
        }

        // Threshold for calcWeekNetwork. Type 0 gives 10 when PROP_STREAM_TYPE is 0 and 2
        // otherwise, type 1 gives 10, and other types give 0. With a limit of 0, a non-negative
        // speed never counts as weak.
        private int calcLimitSpeed(Player player) {
            int type = player.getType();
            switch (type) {
                case 0:
                    PlayProperty property = player.getProperty();
                    int streamType = (Integer) property.get("PROP_STREAM_TYPE", 0);
                    return streamType != 0 ? 2 : 10;
                case 1:
                    return 10;

            }
            return 0;
        }

        // Applies only when isStandaloneDevMaybe is true. Ticks are ignored until the first
        // positive speed arrives. After that, each tick below the limit increments the counter;
        // the fourth weak tick (count greater than 3) shows the weak-network UI with the live or
        // playback state and resets the counter. A tick at or above the limit hides the UI but
        // leaves the counter as it was. For example, with a limit of 10 and speeds 5, 5, 5, 5, the
        // UI appears on the fourth tick.
        private void calcWeekNetwork(Player player, int speed) {
            if (!mWrapper.isStandaloneDevMaybe()) {
                return;
            }

            if (isFirst) {
                if (speed > 0) {
                    isFirst = false;
                }
                return;
            }

            PlayProperty property = player.getProperty();
            if (property == null) {
                return;
            }

            if (speed < calcLimitSpeed(player)) {
                weekSpeedCount++;
                if (weekSpeedCount > 3) {
                    int type = player.getType();
                    switch (type) {
                        case 0:
                            Boolean liveState = (Boolean) property.get("PROP_STREAM_STATE");
                            getView().showWeekNetworkUI(liveState);
                            break;
                        case 1:
                            Boolean backState = (Boolean) property.get("PROP_PLAYBACK_STATE");
                            getView().showWeekNetworkUI(backState);
                            break;
                    }

                    weekSpeedCount = 0;
                }
            } else {
                getView().showWeekNetworkUI(false);
            }
        }
    };

    /**
     * 显示控制台
     */
    @Override
    public void selectChannel(int channel) {
        // mChannel is stored before the PTZ check, so later queries use the new channel even when
        // the camera has no PTZ.
        mChannel = channel;
        PTZ ptz = mDevice.getCamera(mChannel).getPTZ();
        if (ptz == null) {
            return;
        }

        if (mPTZList == null) {
            mPTZList = new ArrayList<>();
        }

        // Each PTZ is registered only once and kept in the list so that onDetach can detach every
        // callback it set.
        if (!mPTZList.contains(ptz)) {
            ptz.setStateCallback(this);
            mPTZList.add(ptz);
        }

        getView().switchCruise(ptz.isCruising());
    }

    /**
     * 显示信号强度
     */
    @Override
    public void signalNumber() {
        // Reads the signal of channel 0 only and shifts it by 100, so a raw 60 is shown as -40.
        // The first flag is true only for single-channel wrappers without LTE support.
        Integer number = mDevice.getOptions().getChannelSignal(0);
        if (number != null) {
            getView().showSignalNUmber(!mWrapper.getLTE().isSupport() && mWrapper.getChannelCount() == 1, number - 100);
        }
    }

    @Override
    public boolean checkRecording() {
        return false;
    }

    /**
     * 是否显示监控通道切换页面
     */
    @Override
    public boolean shouldShowPage() {
        // Groups and NVRs always get the channel page. Gateways get it only when the ODM flag
        // treats them as NVRs, and touch NVRs get it unless the ODM flag treats them as gateways.
        return mWrapper.isGroup() || mWrapper.isNVR() || (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR) || (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW);
    }

    private void initLteData() {
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport() && !lte.isUnlimited()) {
            // A total flow of -1 is excluded, and remaining flow is shown only when it exceeds
            // 100.
            if (lte.getAllFlow() != -1 && lte.getLeftFlow() > (float) 100) {
                getView().showLTEDataTraffic(lte.getLeftFlow());
            }
        }
    }

    @Override
    public boolean checkAndManagementLte(boolean goto4GPage) {
        // The return value depends only on total flow being positive. Navigation additionally
        // needs goto4GPage and a live context, and it opens the X35 card manager or the routed LTE
        // page depending on the style flag, with "from" set to 4.
        if (mWrapper.getLTE().getAllFlow() > 0) {
            if (goto4GPage) {
                Context context = getContext();
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", mWrapper.getUID());
                    bundle.putInt("from", 4);
                    if (ListConstants.X35_STYLE_ENABLED) {
                        context.startActivity(new Intent(context, X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                    } else {
                        Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity")
                                .with(bundle)
                                .go(context);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void init() {
        // Without a wrapper nothing is started, and the cleanup in onDetach then has nothing to
        // undo for the poll.
        if (mWrapper == null) {
            return;
        }
        // The first speed sample arrives 3 seconds after init; the runnable keeps itself going
        // from then on.
        mHandler.postDelayed(mFPSRunnable, 3000);
        getView().showPage(mChannel, mWrapper.getChannelCount());
        initLteData();

        setImageHigh();

        // The mobile-data warning is shown only on a mobile network when the "setting" preference
        // asks for it.
        if (NetworkUtil.isMobile(getContext())) {
            SettingSharePreferencesManager settingSPManager = new SettingSharePreferencesManager(getContext(), "setting");
            if (settingSPManager.isAlarmForMobileNetwork()) {
                getView().showMobileDataTips();
            }
        }
    }

    @Override
    public void setArguments(Bundle param) {
        String uid = param.getString("uid_key");
        mChannel = param.getInt("channel");
        // The uid is looked up first as a device and then as a group.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        // The uid must match a device or a group, because mWrapper is dereferenced here.
        mDevice = mWrapper.getDevice();
    }

    @Override
    public void onDetach() {
        mHandler.removeCallbacks(mFPSRunnable);
        if (mPTZList != null) {
            for (PTZ item : mPTZList) {
                item.setStateCallback(null);
            }
        }
        // The observer is nulled after unregistering, so a repeated detach skips this step.
        if (mBrightnessObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mBrightnessObserver);
            mBrightnessObserver = null;
        }
        unregisterSensor();
        // Clearing these references means any presenter method that reads mWrapper or mDevice must
        // not be called after detach.
        mWrapper = null;
        mDevice = null;
        super.onDetach();
    }

    @Override
    public void onCruiseStop(int channel) {
        getView().switchCruise(false);
    }

    @Override
    public boolean isSupportPtzCruise() {
        // Panorama channels never support cruise; otherwise a non-null cruise mode from the
        // channel options is required.
        return !mWrapper.isPanoramaDev(mChannel) && mDevice.getOptions(mChannel).getPTZCruiseMode(false) != null;
    }

    @Override
    public boolean cruiseStateEnable() {
        if (mWrapper.isPanoramaDev(mChannel)) {
            return false;
        }
        if (mDevice.getCamera(mChannel).getPTZ() == null) {
            return false;
        }
        // "none" as the PTZ cruise mode disables the cruise control.
        return !"none".equals(mDevice.getCamera(mChannel).getPTZ().getPTZCruiseMode());
    }

    @Override
    public String getDeviceUid() {
        return mWrapper.getUID();
    }

    @Override
    public boolean hasSettingPermission() {
        // Shared devices depend only on share permission 8. Owned devices are denied for NVRs and
        // for multi-channel devices other than touch NVRs and gateways.
        if (mWrapper.isFromShare()) {
            boolean isAllow = mWrapper.getShare().isAllow(8);
            return isAllow;
        } else {
            if (mWrapper.isNVR()) {
                return false;
            } else if (mWrapper.getChannelCount() > 1 && !mWrapper.isTouchNVR() && !mWrapper.isGateway()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isCChipDevice() {
        return mWrapper.isCChipDevice();
    }

    @Override
    public boolean isShareDevice() {
        return getRealWrapper(mChannel).isFromShare();
    }

    @Override
    public DeviceWrapper getDeviceWrapper() {
        return getRealWrapper(mChannel);
    }

    @Override
    public void goSetting() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // Single-channel wrappers open the single-device settings page, and multi-channel wrappers
        // open the gateway settings page.
        String path = wrapper.getChannelCount() == 1 ? "com.bravora.modulemain.activity.setting.SingleSettingActivityV2" : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2";
        Router.build(path)
                .with("uid_key", wrapper.getUID())
                .go(getContext());
    }

    /**
     * 亮度监听
     */

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Its handler is created on the constructing thread's looper. Any change to the system
     * brightness setting resets the window brightness with -1, the same value setLightByNow uses
     * when the system brightness is below its minimum.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (isViewAttached()) {
                Context context = getContext();
                if (context != null) {
                    WindowBrightnessUtil.setWindowBrightness((Activity) context, -1);
                }
            }
        }
    };

    //传感器
    private Sensor sensor;
    private SensorManager sensorManager;
    /**
     * -1 means no reading yet, which fails the 2-lux check in shouldChangeBrightness.
     */
    private float currentLightLUX = -1;

    /**
     * Readings are only stored here. The brightness is applied 500 ms after an accuracy change,
     * using whatever lux value was stored last.
     */
    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            currentLightLUX = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            //延迟0.5s后执行一次
            mHandler.postDelayed(() -> {
                setLightByNow((Activity) getContext());
                getView().changeControlCurtain(false);
            }, 500);
        }
    };

    /**
     * 根据当前配置修改亮度
     */
    public void setImageHigh() {
        // Registers for the brightness URI and its descendants, then starts the light sensor;
        // onDetach undoes both steps.
        if (!isViewAttached()) {
            return;
        }
        Context context = getContext();
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, mBrightnessObserver);
        registerSensor();
    }

    /**
     * 注册光线传感器
     */

    private void registerSensor() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注销
     */
    private void unregisterSensor() {
        // Resetting the lux value forces a fresh reading before the brightness can change again.
        currentLightLUX = -1;
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
            sensorManager = null;
            sensor = null;
        }
    }

    /**
     * 根据当前亮度修改应用的亮度
     */
    private void setLightByNow(Activity context) {
        if (context == null) {
            return;
        }
        if (!shouldChangeBrightness()) {
            return;
        }
        int systemBrightness = WindowBrightnessUtil.getSystemBrightness();
        int maxSystemBrightness = WindowBrightnessUtil.getMaxSystemBrightness(context);
        int minSystemBrightness = WindowBrightnessUtil.getMinSystemBrightness(context);
        if (systemBrightness < minSystemBrightness) {
            WindowBrightnessUtil.setWindowBrightness(context, -1);
        } else {
            if (systemBrightness >= maxSystemBrightness) {
                WindowBrightnessUtil.setWindowBrightness(context, 255);
            } else {
                float currentBrightness = systemBrightness * 1.0f / (maxSystemBrightness - minSystemBrightness) * 1.5f * 255.0f;

                // Values below 255 are truncated to an int; anything else becomes 255.
                WindowBrightnessUtil.setWindowBrightness(context, Float.compare(currentBrightness, 255) == -1 ? (int) currentBrightness : 255);
            }
        }
    }

    /**
     * 判断是否要修改亮度
     */
    private boolean shouldChangeBrightness() {
        SettingSharePreferencesManager settingSPManager = new SettingSharePreferencesManager(getContext(), "setting");
        boolean isImageHight = settingSPManager.isImageHight();
        if (!isImageHight) {
            return false;
        }
        // Requires the "image high" preference and a light level of at least 2 lux.
        if (Float.compare(currentLightLUX, 2) > -1) {
            return true;
        }
        return false;
    }

    /**
     * For groups, the channel's camera leads to its parent device, whose extra holds the member
     * device's own wrapper. isShareDevice, getDeviceWrapper and goSetting all resolve through
     * here.
     */
    private DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        }
        return mWrapper;
    }
}
