/*
 * Drives event (recorded-video) playback for one device channel: it finds the day's records on the
 * device, plays a chosen moment, and reports errors, completion, battery and storage-card state to
 * the view. A search or play request first passes gates for dormancy, network, connection, loaded
 * options and card status, and any gate can defer it. A request deferred for lack of a connection
 * is kept in mTime2Search or mTime2Play and replayed by the device callback once the connection
 * reports state 6. Device callbacks arrive off the view's thread, so their results are posted to
 * the GL view or to mHandler and recheck getView() and isEnabled() before touching the UI. init
 * must run before setEnabled, and onDetach undoes what init registered.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CommonEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView>
        implements EventControlContact.Presenter, FrameResultListener, OnPlayErrorListener, TimeoutManager.TimeoutCallback {

    /**
     * Delay in milliseconds (10 s) before the battery-reconnect tip appears; a state-15 connection
     * event within that time removes the pending tip.
     */
    private static final long DELAY_TO_RECONNECT_BATTERY_TIPS = 10 * 1000;

    private Handler mHandler;

    /**
     * Read once in init from the "setting" preferences; setEnabled turns hardware decoding on only
     * when this is set and the device has exactly one channel.
     */
    private boolean mHardwareEnabled = false;

    /**
     * Set on the first syncTime call so the phone's clock is pushed to the device at most once per
     * presenter.
     */
    private boolean mSyncTime;
    private OptionBroadcast mBroadcast;

    /**
     * Pending search time in milliseconds, stored by checkConnection when a search had to wait for
     * a connection; 0 means nothing pending. Volatile because the device callback reads it and a
     * posted runnable clears it.
     */
    private volatile long mTime2Search = 0;
    /**
     * Pending play time in seconds (startPlay receives it cast back to int), stored by
     * checkConnection from beforePlay; 0 means nothing pending.
     */
    private volatile long mTime2Play = 0;

    /**
     * Allows checkOption to refetch card status only once; it is also cleared as soon as
     * checkTFCardStatus sees "no_tfcard", so a card already known to be missing is not asked for
     * again.
     */
    private boolean mCheckAgainTfCard = true;
    private Runnable mReconnectBatteryTipsRunnable;
    /**
     * Guards checkFastSpeed so the frame-rate check runs once per fast-mode session;
     * changeReplayMode clears it whenever a non-zero mode is chosen.
     */
    private boolean mCheckFastSpeed = false;
    /**
     * uid-to-timestamp map parsed by checkDeviceShouldShow from the cached "uid-timestamp,..."
     * string; appendBuyCloudTipStampData reuses it to rewrite the cache without parsing again.
     */
    private HashMap<String, String> mBuyCloudTipsTimestamp;

    /**
     * Connection listener registered in init and removed in onDetach. State 6 replays a pending
     * search before a pending play, shows the play button when neither is pending and playback is
     * off, and always queues an option fetch. State 15 starts the fast-mode speed check and
     * cancels the battery-reconnect tip.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(MonitorDevice who, int state, int error) {
            EventControlContact.IView view = getView();
            if (null == view) {
                return;
            }

            if (state == 6) { // 连接成功
                view.getLogger().connectFinish();
                // A successful connection means the device is awake, so the dormancy flag that
                // beforeSearch and startPlay check is cleared here, before the isEnabled early
                // return.
                mWrapper.getDisplay().getCache().setDormancy(false);

                if (!isEnabled()) {
                    return;
                }

                if (mTime2Search > 0) {
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            // The value is read again inside the runnable because onDetach may
                            // have zeroed it between post and run; it is cleared only after the
                            // search call is made.
                            if (mTime2Search <= 0) {
                                return;
                            }
                            searchSameDayRecord(mTime2Search);
                            mTime2Search = 0;
                        }
                    });
                } else if (mTime2Play > 0) {
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTime2Play <= 0) {
                                return;
                            }
                            startPlay((int) mTime2Play);
                            mTime2Play = 0;
                        }
                    });
                } else if (mPlayer != null && !(Boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {      // 无等待播放且未在回放时显示播放按钮
                    if (isEnabled()) {
                        view.getGLSurfaceView().post(new Runnable() {
                            @Override
                            public void run() {
                                EventControlContact.IView view = getView();
                                if (view == null) {
                                    return;
                                }

                                view.hideErrorPrompt();
                                view.showPlayButton();
                            }
                        });
                    }
                }

                // Queued on every successful connection, even when the presenter is disabled, so
                // options and the time sync are refreshed whenever the link comes up.
                view.getGLSurfaceView().post(new Runnable() {
                    @Override
                    public void run() {
                        EventControlContact.IView ivew = getView();
                        if (ivew == null) {
                            return;
                        }
                        //主要是校时逻辑 ;
                        performGetDeviceOption();
                    }
                });
            } else if (state == 15) {
                // The check runs only in replay mode 1 and only once until changeReplayMode resets
                // mCheckFastSpeed; see checkFastSpeed for the threshold.
                if (getCurrentReplayMode() == 1 && !mCheckFastSpeed) { // 快速回放时检测网速
                    mCheckFastSpeed = true;
                    checkFastSpeed();
                }
                // The tip runnable is only ever posted by reconnectAndPlay, so the stream reaching
                // state 15 within DELAY_TO_RECONNECT_BATTERY_TIPS keeps the tip from showing.
                if (mReconnectBatteryTipsRunnable != null) {
                    mHandler.removeCallbacks(mReconnectBatteryTipsRunnable);
                }
                view.getLogger().streamSuccess();
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };
    /**
     * Tag of the 10-second TimeoutManager task added by startPlay; -1 means no task. onFrame,
     * setEnabled, stopPlay and onDetach act on it, and onTimeout ignores callbacks while it is -1.
     */
    private volatile int mPlayBackDoneTimeTag = -1;

    /**
     * Binds a player to the view's GL surface, using the surface's hashCode as the key. The first
     * attached player of type 1 is reused together with its current render pipe; otherwise a new
     * playback player is created and bound. mPlayer and mRenderPipe are non-null afterwards, and
     * most methods below rely on that. The receiver listens for DEVICE_OPTION_CHANGED broadcasts.
     */
    @Override
    protected void init() {
        mDevice.registerEventCallback(mDeviceEventCallback);

        GLSurfaceViewOrg glView = getView().getGLSurfaceView();

        int hc = glView.hashCode();
        List<Player> players = mDevice.getAttachPlayers(hc);
        for (Player player : players) {
            if (player.getType() == 1) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }

        if (mPlayer == null) {
            mPlayer = (DevicePlayer) mDevice.createPlaybackPlayer(hc);
            mRenderPipe = mPlayer.bindSurfaceView(glView);
        }

        getView().onRenderInit(mRenderPipe);
        mHardwareEnabled = new SettingSharePreferencesManager(getContext(), "setting").isEnableHWDecoder();
        mHandler = new Handler();

        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast,
                new IntentFilter("DEVICE_OPTION_CHANGED"));
    }

    /**
     * Cleanup runs in this order: remove the timeout task, drop pending requests so a late
     * connection replays nothing, stop playback, unregister the receiver and device callback, then
     * clear every queued handler message (speed check, seek delay, battery tip). super.onDetach is
     * called last.
     */
    @Override
    public void onDetach() {
        if (mPlayBackDoneTimeTag != -1) {
            TimeoutManager.getInstance().removeTask(mPlayBackDoneTimeTag);
            mPlayBackDoneTimeTag = -1;
        }

        mTime2Play = 0;
        mTime2Search = 0;

        stopPlay();

        if (isEnabled()) {
            getView().getLogger().stopPlayback();
        }

        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }

        mDevice.unregisterEventCallback(mDeviceEventCallback);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDetach();
    }

    /**
     * On enable, listeners are always attached; the player is configured and started only when
     * tvChanged is set. On disable with tvChanged, the running search is cancelled and playback
     * stopped. The timeout task is cancelled on every disable, but the tag is left as it is.
     */
    @Override
    public void setEnabled(boolean enabled, boolean tvChanged) {
        super.setEnabled(enabled, tvChanged);
        if (enabled) {
            if (mRenderPipe == null || mPlayer == null) {
                return;
            }

            mPlayer.setOnPlayErrorListener(this);
            mPlayer.setFrameResultListener(this);

            if (tvChanged) {
                // The play type is written to the display cache before initTimezone, so the cache
                // holds the new type while the timezone and OSD format are pushed to the device.
                mWrapper.getDisplay().getCache().setPlayType(2);
                initTimezone();

                if (mHardwareEnabled && mWrapper.getChannelCount() == 1) {
                    // The hardware flag is committed before start so the player starts with the
                    // chosen decoder.
                    mPlayer.getProperty().put("PROP_HARDWARE_ON", true).commit();
                }
                mPlayer.start();
            }
        } else {
            if (tvChanged) {
                SearchSession session = mCamera.getEvents().getExistSession();
                if (session != null) {
                    session.cancel();
                }
                mRenderPipe.dismissLoading(mChannel);
                stopPlay();
            }

            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }
        }
    }

    @Override
    public void onResume() {
        // mPlayer is not null-checked here, unlike in onPause; this relies on init having set it.
        if (isEnabled()) {
            mPlayer.start();
        }
    }

    @Override
    public void onPause() {
        // The codec in use is logged before stop, while the player still reports its hardware
        // state.
        if (isEnabled()) {
            getView().getLogger().stopPlayback();
            if (mPlayer != null) {
                getView().getLogger().setCodec(mPlayer.isHardwareOn());
                mPlayer.stop();
            }
            if (mRenderPipe != null && mChannel >= 0) {
                mRenderPipe.dismissLoading(mChannel);
            }
        }
    }

    /**
     * If the player is already playing the requested channel, nothing happens. If the player's
     * channel property differs, enabled playback is stopped first and the new channel is
     * committed; no new playback is started here.
     */
    @Override
    public void selectChannel(int channel) {
        super.selectChannel(channel);

        // 相同通道不处理
        if (mPlayer.isPlaying(channel)) {
            return;
        }

        // 不同通道进行刷新
        if (((int) mPlayer.getProperty().get("PROP_CHANNEL")) != channel) {
            if (isEnabled()) {
                stopPlay();
            }

            mPlayer.getProperty().put("PROP_CHANNEL", channel).commit();
        }
    }

    /**
     * Gate for searches, checked in this order: dormancy (error -60), then the LTE condition
     * (error -130 when it fails), then connection, options and storage card. The order matters:
     * checkOption needs a connected device, and the card status that checkTFCardStatus reads comes
     * from the loaded options. A false result from checkConnection or checkOption leaves a retry
     * queued, by the connection callback or the option listener.
     */
    private boolean beforeSearch(long timeMillis) {
        if (mWrapper.getDisplay().getCache().isDormancy()) {
            getView().showPlayError(-60, mChannel);
            return false;
        }

        // Passes when the device reports online with an expired LTE plan, or when its LTE flow is
        // not low; every other case shows -130.
        if ((mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online && mWrapper.getLTE().isExpired()) || !mWrapper.getLTE().isLowFlow()) {
            getDeviceOptionIfCan();

            if (!(mWrapper.isGateway() || mWrapper.isTouchNVR())) {
                //低电量电池相机不播放
                if (!checkBatteryPowerLow()) {
                    return false;
                }
            }

            //连接设备是否不成功，是则触发连接设备;
            if (!checkConnection(true, timeMillis)) {
                return false;
            }

            //读取参数中加载是否完成;
            if (!checkOption(timeMillis)) {
                return false;
            }
            //参数加载完成且无SD卡显示无卡流程返回false;
            if (!checkTFCardStatus(true)) {
                return false;
            }
        } else {
            getView().showPlayError(-130, mChannel);
            return false;
        }

        return true;
    }

    /**
     * Group and demo devices never fetch options. Multi-channel NVRs are skipped as well, while a
     * single-channel NVR still fetches.
     */
    private void getDeviceOptionIfCan() {
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return;
        }

        if (mWrapper.getChannelCount() == 1 || !mWrapper.isNVR()) {
            performGetDeviceOption();
        }
    }

    /**
     * Devices reached with mFrom 7 skip the network fetch; the phone's timezone is stored once,
     * only when the cache holds -1. Raw offset divided by 36000 gives hundredths of an hour, so +8
     * h (28,800,000 ms) is stored as 800. Otherwise a throttled fetch builds one GetOptionSession,
     * and its listener saves device info, refreshes battery, syncs time, re-arms the throttle and
     * stores the options version.
     */
    private void performGetDeviceOption() {

        if (mFrom == 7) { // 本地局域网 时间需要手动设置
            if (mWrapper.getDisplay().getCache().getTimezone() == -1) {
                int timezone = TimeZone.getDefault().getRawOffset() / 36000;

                mWrapper.getDisplay().getCache().setTimezone(timezone);
                initTimezone();
            }
            return;
        }

        //未到再次请求的时间时不请求getDeviceOption;
        if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            // While the throttle blocks a fetch, the battery display is still refreshed from the
            // options already cached on the device.
            configBatteryFunction();
            return;
        }

        GetOptionSession getOptionSession = mWrapper.getDevice().getOptions().newGetSession()
                .usePassword().closeAfterFinish().appendDeviceInfo().appendModeSetting()
                .appendSystemOperation(false)
                .appendChannelStatus().appendChannelInfo().appendLedPwm()
                .appendTFCardManager(false).appendPtzManager().appendCapabilitySet()
                .addListener((who, result, p1, p2) -> {
                    // The listener runs on the device's thread after the session completes; only
                    // result 0 updates anything, and UI work goes through mHandler, which onDetach
                    // nulls so late results are dropped.
                    if (mWrapper == null) {
                        return;
                    }

                    if (result == 0) {
                        mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());

                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //当前Viewn已经被释放
                                    if (getView() == null) {
                                        return;
                                    }

                                    configBatteryFunction();
                                    syncTime(who);
                                    //再次请求参数重置，为下一次请求准备;
                                    mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                                    getView().getLogger().setTfCardStatus(who.getOptions().getTFCardStatus());
                                    // 保存下版本号
                                    mWrapper.getDisplay().getCache().setOptionSessionVersion(who.getOptions().getVersion());
                                }
                            });
                        }
                    }
                });

        // These conditional appends run after the listener is attached but before commit, so they
        // change what this same request asks for.
        if ((ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) || (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
            getOptionSession.appendChnCapabilitySet(); // 添加通道的能力集
        }

        if (ListConstants.ODM_GW_USE_AS_NVR && mWrapper.isGateway() && !mWrapper.isPreConnect()
                && !mWrapper.getDevice().getOptions().isGot()) {
            getOptionSession.appendCapabilitySet();
        }

        if (!mWrapper.isCChipDevice()) {
            getOptionSession.appendChannelInfo().appendPtzManager().appendLedPwm()
                    .appendChannelStatus();
        }

        // The version comes from the previous successful fetch, so the first fetch for a device,
        // with no stored version, never requests v2 status.
        String version = mWrapper.getDisplay().getCache().getOptionSessionVersion();

        // 参数版本不低于 2.0.0 且单通道时获取 v2_status
        boolean supportV2Status = !TextUtils.isEmpty(version) && "2.0.0".compareTo(version) <= 0;

        if (supportV2Status && mWrapper.getChannelCount() == 1) {
            getOptionSession.appendV2Status();
        }

        getOptionSession.commit();
    }

    /**
     * Battery state is shown only for single-channel devices, gateways and touch NVRs. A closed
     * channel, meaning a null or false enable flag on touch NVRs or a null or 0 status elsewhere,
     * shows "none" at 0% before any battery fields are read.
     */
    private void configBatteryFunction() {
        //已被回收
        if (mWrapper == null) {
            return;
        }

        if (!(mWrapper.getChannelCount() == 1 || mWrapper.isGateway() || mWrapper.isTouchNVR())) {
            return;
        }

        // 判断通道是否打开
        if (mWrapper.isTouchNVR()) {
            Boolean optionEnable = mDevice.getOptions().isChannelEnabled(mChannel);
            if (optionEnable == null || !optionEnable) {
                showBatteryInfo("none", 0, false);
                return;
            }
        } else {
            Integer optionEnable = mDevice.getOptions().getChannelStatus(mChannel);
            if (optionEnable == null || optionEnable == 0) {
                showBatteryInfo("none", 0, false);
                return;
            }
        }

        configBatteryInfo();
    }

    /**
     * On touch NVRs a channel counts as a battery camera only when its device type contains
     * "BATTERY_IPC". A status of "none" in any letter case, or a null status, gives the "none"
     * display. A null charging flag counts as not charging.
     */
    private void configBatteryInfo() {
        Options options = mDevice.getOptions();
        String batteryStatus = options.getChannelBatteryStatus(mChannel);
        boolean isBattery = true;
        if (mWrapper.isTouchNVR()) {//NVR逻辑, 判断通道类型
            String type = options.getChannelDevType(mChannel);
            if (TextUtils.isEmpty(type) || !type.contains("BATTERY_IPC")) { //不是电池相机
                isBattery = false;
            }
        }

        if (isBattery && batteryStatus != null && !"none".equals(batteryStatus.toLowerCase())) {
            Boolean batteryState = options.isChannelOnCharging(mChannel);
            Integer batteryValue = options.getChannelBattery(mChannel);
            showBatteryInfo(batteryStatus, batteryValue, batteryState != null && batteryState);
            // The logger records the level only for battery devices, even though showBatteryInfo
            // may still hide the value on screen.
            if (mWrapper.isBatteryDev()) {
                getView().getLogger().battery(batteryValue);
            }
        } else {
            showBatteryInfo("none", 0, false);
        }
    }

    /**
     * The view call is skipped for group, demo, gateway and touch-NVR wrappers, and when the
     * device's capability list contains 19; the checks run before any view access.
     */
    private void showBatteryInfo(String batteryStatus, int batteryPerCent, boolean isCharging) {
        //组合设备和网关设备不显示电池信息
        if (mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            return;
        }

        List<Integer> abilitySupport = mWrapper.getInfo().getCapabilities();
        if (abilitySupport != null && abilitySupport.contains(19)) {
            return;
        }

        getView().showBatteryInfo(batteryStatus, batteryPerCent, isCharging);
    }

    /**
     * Sends the current epoch time in seconds through a one-shot set session. mSyncTime is set
     * before the commit, so a failed send is not retried by this presenter.
     */
    protected void syncTime(MonitorDevice device) {
        if (device == null) {
            return;
        }

        if (!mSyncTime) {
            mSyncTime = true;

            final int now = (int) (System.currentTimeMillis() / 1000);
            device.getOptions().newSetSession().synchronisedTime(now).closeAfterFinish().usePassword().commit();
        }
    }

    /**
     * Returns false only for "no_tfcard", "exception" or "abnormal"; any other value, including
     * null, passes. With ui false the only side effect is clearing mCheckAgainTfCard on a missing
     * card, which lets stopPlay use this as a plain check. The no-card screen offers cloud
     * purchase when the daily tip is allowed, cloud is supported and findFirstBoughtChannel
     * returns a negative index.
     */
    private boolean checkTFCardStatus(boolean ui) {
        String status = mCamera.getOptions().getTFCardStatus();
        if ("no_tfcard".equals(status)) {
            mCheckAgainTfCard = false;

            DeviceWrapper wrapper = getRealWrapper(mChannel);
            if (ui) {
                if (mRenderPipe != null) {
                    mRenderPipe.dismissLoading(mChannel);
                }
                if (checkDeviceShouldShow(mWrapper.getUID()) && wrapper.getCloud()
                        .isSupport() && wrapper.getCloud().findFirstBoughtChannel() < 0) {
                    getView().showNoTFCardWithBuyCloud();
                    // Writing the tip timestamp is wrapped so a failure in the cache string
                    // handling cannot stop the no-card screen from showing.
                    try {
                        appendBuyCloudTipStampData(mWrapper.getUID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getView().showNoTFCard();
                }
            }
            return false;
        } else if ("exception".equals(status) || "abnormal".equals(status)) {
            if (ui) {
                getView().showTFCardError();

                if (mRenderPipe != null) {
                    mRenderPipe.dismissLoading(mChannel);
                }
            }
            return false;
        } else {
            if (ui) {
                getView().showNormalTFCardLayout();
            }
        }

        return true;
    }

    /**
     * Returns true only when the camera is already connected. While a connection is in progress,
     * no second connect is issued, but the request time is still stored. The connection callback
     * then runs it once state 6 arrives. Example: a search at 1,600,000,000,000 ms on a
     * disconnected camera shows loading, calls connect and leaves that value in mTime2Search.
     */
    private boolean checkConnection(boolean isSearch, long searchTime) {
        boolean connected = false;

        if (!mCamera.isConnecting()) {
            if (!mCamera.isConnected()) {
                mCamera.connect();
                getView().getLogger().connect();
            } else {
                connected = true;
            }
        }

        if (!connected) {
            if (isSearch) {
                getView().showLoading();
                mTime2Search = searchTime;
            } else {
                mTime2Play = searchTime;
            }
        }

        return connected;
    }

    /**
     * NVRs always pass. Other devices need loaded options and a non-empty card status. When they
     * lack them, the first call refetches card and system-operation options. On reply it updates
     * the timezone and reruns searchSameDayRecord, so every gate is checked again. Later calls
     * return true and let the search go on without the card status.
     */
    private boolean checkOption(final long searchTime) {
        boolean gotOption = mWrapper.isNVR() || (mCamera.getOptions().isGot()
                && !TextUtils.isEmpty(mCamera.getOptions().getTFCardStatus()));

        if (gotOption) {
            return true;
        }

        if (mCheckAgainTfCard) {
            mCheckAgainTfCard = false;

            getView().showLoading();

            // 重新检测SD卡
            mCamera.getOptions().newGetSession().closeAfterFinish().usePassword()
                    .addListener((monitorDevice, result, p1, p2) -> {
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateTimezone(mDevice);
                                    searchSameDayRecord(searchTime);
                                }
                            });
                        }
                    })
                    .appendTFCardManager(false).appendSystemOperation(false).commit();
            return false;
        }

        return true;
    }

    /**
     * Serves a search from the camera's cached events when hasRecordFoundInXSecond(time, 120)
     * allows it. With needFindStartTime, a cached list whose last record ends at or before the
     * click second is treated as stale and refused. Example: click 1,000,500 ms (second 1000) with
     * the last end at 1000 returns false, so a fresh search follows.
     */
    private boolean searchViaCache(int time, boolean needFindStartTime, long clickTime) {
        Events events = mCamera.getEvents();
        if (!events.hasRecordFoundInXSecond(time, 120)) {
            return false;
        }
        List<EventProperty> rList = events.getRecordList(DateUtil.longToYMdDate(time));

        if (needFindStartTime && rList != null && !rList.isEmpty()) {
            int eventCount = rList.size();
            final EventProperty last = rList.get(eventCount - 1);
            if (last.getEndTime() <= (int) (clickTime / 1000)) {
                return false;
            }
        }
        getView().showSearchResult(true, rList, time);
        return true;
    }

    /**
     * Only one search session runs per camera: the one in progress is cancelled first. The
     * listener drops results when the presenter is disabled or the reply belongs to another
     * camera. Result 0 shows the day's records keyed by from. Result 1 shows success with no list.
     * Any other result reports failure. Both non-zero results clear the loading spinner.
     */
    private void performSearch(final int from, final int to) {
        getView().onSearchStart(from);

        SearchSession session = mCamera.getEvents().getExistSession();
        if (session != null) {
            session.cancel();
        }
        mCamera.getEvents().newSession().from(from).to(to).addListener((who, result) -> {
            if (!isEnabled() || !who.equals(mCamera)) {
                return;
            }

            final EventControlContact.IView view = getView();
            if (view == null) {
                return;
            }

            view.getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    EventControlContact.IView ivew = getView();
                    if (ivew == null || !isEnabled()) {
                        return;
                    }

                    if (result == 0) {
                        if (mCamera == null) {
                            return;
                        }
                        ivew.showSearchResult(true,
                                mCamera.getEvents().getRecordList(DateUtil.longToYMdDate(from)),
                                from);
                        ivew.getLogger().recordFound(true);
                    } else if (result == 1) {
                        ivew.showSearchResult(true, null, from);
                        if (mRenderPipe != null) {
                            mRenderPipe.dismissLoading(mChannel);
                        }
                        ivew.getLogger().recordFound(false);
                    } else {
                        ivew.showSearchResult(false, null, from);
                        if (mRenderPipe != null) {
                            mRenderPipe.dismissLoading(mChannel);
                        }
                    }
                }
            });
        }).commit();
    }

    @Override
    public void searchSameDayRecord(long timeMillis) {
        searchSameDayRecord(timeMillis, false);
    }

    @Override
    public void searchSameDayRecord(long timeMillis, boolean isNew) {
        if (!beforeSearch(timeMillis)) {
            return;
        }

        search(timeMillis, isNew);
    }

    /**
     * Tries, in order, the event cache for the GMT day, then, for a day other than today in GMT, a
     * list already stored under its date key, and only then the device. Today's list is always
     * fetched again, since new records may still be added.
     */
    private void search(long timeMillis, boolean isNew) {
        // 当天(GMT)的搜索时间段
        int[] range = getSearchTimeInterval(timeMillis);

        if (searchViaCache(range[0], isNew, timeMillis)) {
            return;
        }

        if (!DateUtil.isTheSameDay(timeMillis, System.currentTimeMillis(), "GMT")) {
            // The date key is built from seconds, matching the second-based keys used by
            // searchViaCache and performSearch.
            long sec = timeMillis / 1000;
            String key = DateUtil.longToYMdDate(sec);
            if (mCamera.getEvents().isExistInMap(key)) {
                getView().showSearchResult(true,
                        mCamera.getEvents().getRecordList(key),
                        (int) sec);
                return;
            }
        }

        performSearch(range[0], range[1]);
    }

    // 不做搜索前的检查, 直接搜索
    @Override
    public void preSearchSameDayRecord(long timeMillis) {
        search(timeMillis, false);
    }

    /**
     * Attaches a listener to the search already in progress, so the view gets its result without
     * starting a new request. With no search in progress and useSelectedWhenUnfinished set, the
     * cached records for forTime's day (milliseconds, converted to seconds) are shown instead.
     * With neither, nothing happens.
     */
    @Override
    public void searchOnExistSession(boolean useSelectedWhenUnfinished, final long forTime) {

        final Events events = mCamera.getEvents();
        if (events == null) {
            return;
        }
        final SearchSession session = events.getExistSession();
        if (session != null) {
            session.addListener((who, result) -> {
                if (!isEnabled() || !who.equals(mCamera)) {
                    return;
                }

                final EventControlContact.IView view = getView();
                if (view == null) {
                    return;
                }

                view.getGLSurfaceView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 0) {
                            if (mCamera == null) {
                                return;
                            }
                            view.showSearchResult(true,
                                    mCamera.getEvents().getRecordList(DateUtil.longToYMdDate(session.getFrom())),
                                    session.getFrom());
                        } else if (result == 1) {
                            // Unlike performSearch, these branches report time 0 and call
                            // mRenderPipe without a null check.
                            view.showSearchResult(true, null, 0);
                            mRenderPipe.dismissLoading(mChannel);
                        } else {
                            view.showSearchResult(false, null, 0);
                            mRenderPipe.dismissLoading(mChannel);
                        }
                    }
                });
            });
        } else if (useSelectedWhenUnfinished) {
            if(getView() == null) {
                return;
            }
            getView().getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    final EventControlContact.IView view = getView();
                    if (view == null) {
                        return;
                    }
                    List<EventProperty> rList = events.getRecordList(DateUtil.longToYMdDate(forTime / 1000));
                    view.showSearchResult(true, rList, (int) (forTime / 1000));
                    mRenderPipe.dismissLoading(mChannel);
                }
            });
        }
    }

    @Override
    public List<EventProperty> getRecords(String... keys) {
        return mCamera.getEvents().getRecordList(keys);
    }

    /**
     * NVRs are skipped unless their firmware is at least "02080900" by isGreaterOrEqualVersion. A
     * schedule already loaded is shown at once; otherwise the load callback shows it if the
     * presenter is still enabled and the reply is for the current camera.
     */
    @Override
    public void loadRecordSchedule() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // 判断 NVR 版本支持
        if (realWrapper.isNVR() && !realWrapper.isGreaterOrEqualVersion("02080900")) {
            return;
        }
        if (mCamera.getEvents().isRecordScheduleLoaded()) {
            getView().showRecordSchedule(mCamera.getEvents().getRecordSchedule(), mChannel);
            return;
        }

        mCamera.getEvents().loadRecordSchedule((who, result) -> {
            // 状态检测
            if (!isEnabled() || !who.equals(mCamera)) {
                return;
            }
            getView().showRecordSchedule(mCamera.getEvents().getRecordSchedule(), mChannel);
        });
    }

    @Override
    public EventProperty findEvent(int eventTime) {
        return mCamera.getEvents().findNext(eventTime);
    }

    @Override
    public List<EventProperty> findEvents(int from, int to) {
        return mCamera.getEvents().find(from, to);
    }

    /**
     * Only the connection is checked before playing; when it is missing, checkConnection stores
     * the time in mTime2Play for replay after connect.
     */
    private boolean beforePlay(int time) {
        if (!checkConnection(false, time)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean startPlay(int eventTime) {
        return startPlay(eventTime, true);
    }

    /**
     * A paused player is resumed without any other check. Otherwise the gates run in this order:
     * dormancy, storage card, phone network, device connection. When the connection is missing,
     * loading is shown and the play button hidden, and the connect callback later calls startPlay
     * again. When a record is found and eventTime is positive, a time before the record's start is
     * moved to that start. Example: eventTime 100 inside a record starting at 130 plays from 130.
     */
    @Override
    public boolean startPlay(int eventTime, boolean useNext) {
        if (mPlayer.isPaused()) {
            return mPlayer.resume();
        }

        if (mWrapper.getDisplay().getCache().isDormancy()) {
            getView().showPlayError(-60, mChannel);
            return false;
        }

        //只有无卡错误才阻止播放, 其它错误交给视频SDK处理
        if (!checkTFCardStatus(true)) {
            return false;
        }
        if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            getView().showPlayError(-10, mChannel);
            return false;
        }

        if (!beforePlay(eventTime)) {
            mRenderPipe.showLoading(mChannel);
            getView().hidePlayButton();
            return false;
        }

        int clickTime = eventTime;
        EventProperty event;
        if (useNext) {
            // With useNext, the record holding the next second plays, or else the next one after it.
            event = mCamera.getEvents().findNext(clickTime + 1);
        } else {
            event = mCamera.getEvents().find(eventTime);
        }

        if (event != null && eventTime > 0) {

            getView().hidePlayButton();
            if (eventTime < event.getStartTime()) {
                eventTime = event.getStartTime();
            }
            // A player stopped by onPause, changeReplayMode or the no-card path in stopPlay must
            // be started again before the playback properties take effect.
            if (mPlayer.isStopped()) { //播放器回收的时候重新打开
                mPlayer.start();
            }
            mPlayer.getProperty()
                    .put("PROP_PLAYBACK_LOCAL_TIME", event)
                    .put("PROP_PLAYBACK_TIME", eventTime)
                    .put("PROP_PLAYBACK_STATE", true)
                    .commit();

            getView().getLogger().startPlayback();
            getView().getLogger().startStream();
            // Arms the completion timeout; onFrame acts on this task while frames arrive, and
            // onTimeout ends playback when the task fires.
            mPlayBackDoneTimeTag = TimeoutManager.getInstance().addTask(10 * 1000, CommonEventControlPresenter.this);
            return true;
        }

        getView().showNoRecord();

        return false;
    }

    /**
     * The view is told of the seek before the record is checked, and current playback is stopped.
     * The 2-second delay keeps the loading spinner up before playing the exact record at eventTime
     * (useNext false). Because the runnable goes through mHandler, onDetach drops a seek that has
     * not yet run.
     */
    @Override
    public boolean seekToTime(final int eventTime) {
        if (mCamera.getEvents() == null) {
            return false;
        }

        getView().onSeekSuccess(eventTime);

        stopPlay();

        EventProperty event = mCamera.getEvents().find(eventTime);
        if (event == null || eventTime <= 0) {
            getView().showNoRecord();
            return false;
        }

        mRenderPipe.showLoading(mChannel);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRenderPipe.dismissLoading(mChannel);
                startPlay(eventTime, false);
            }
        }, 2000);

        return true;
    }

    @Override
    public void startRecord() {
        // Scrolling between channels is locked during recording on multi-channel devices and
        // unlocked in stopRecord.
        super.startRecord();

        // 多通道录像时禁止滑动
        if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    public void stopRecord(boolean success) {
        super.stopRecord(success);

        if (getContext() == null) {
            return;
        }

        // 多通道且非横屏时恢复滑动
        Configuration configuration = getContext().getResources().getConfiguration();
        // Scrolling is restored only in portrait, since screenOrientationChange keeps it locked in
        // landscape.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            mRenderPipe.enableScroll(true);
        }
    }

    /**
     * Pausing applies only to active playback; otherwise the call falls through to stopPlay, whose
     * no-card path may stop the player.
     */
    @Override
    public boolean pausePlay() {
        if ((boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {
            return mPlayer.pause();
        }

        return stopPlay();
    }

    /**
     * Returns true only when playback was active. In that case the state is cleared, the stop is
     * logged and the timeout task is removed, so onTimeout finds -1 and does nothing. When
     * playback was not active, the player is stopped only if the card check fails, and false is
     * returned.
     */
    @Override
    public boolean stopPlay() {
        if ((boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {
            mPlayer.getProperty()
                    .put("PROP_PLAYBACK_STATE", false)
                    .commit();

            getView().getLogger().stopPlayback();
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().removeTask(mPlayBackDoneTimeTag);
                mPlayBackDoneTimeTag = -1;
            }
            return true;
        } else { // 回退到没卡情况下的stop
            //只有无卡错误
            if (!checkTFCardStatus(false)) {
                mPlayer.stop();
            }
        }
        return false;
    }

    /**
     * For battery devices the dormancy flag is cleared and the reconnect tip is scheduled 10 s
     * out. The runnable is created once and reused, and a state-15 connection event removes it.
     * Calling again before it runs posts it a second time.
     */
    @Override
    public boolean reconnectAndPlay(int eventTime) {
        if (mWrapper.isBatteryDev()) {
            getView().getLogger().batteryWake();
            mWrapper.getDisplay().getCache().setDormancy(false);
            if (mHandler != null) {
                if (mReconnectBatteryTipsRunnable == null) {
                    mReconnectBatteryTipsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            getView().showBatteryReconnectTips();
                        }
                    };
                }
                mHandler.postDelayed(mReconnectBatteryTipsRunnable, DELAY_TO_RECONNECT_BATTERY_TIPS);
            }
        }
        return startPlay(eventTime);
    }

    /**
     * 回放倍速修改
     */
    @Override
    public void changeReplayMode(int replayMode, int currentPlaybackTime) {
        // Any non-zero mode becomes 1, so the player sees only two modes. Choosing 1 also re-arms
        // the speed check for the next stream start. The player is restarted and playback resumes
        // at currentPlaybackTime.
        int change = replayMode == 0 ? 0 : 1;
        if (replayMode != 0) {
            mCheckFastSpeed = false;
        }
        mPlayer.stop();
        mPlayer.setReplayMode(change);
        mPlayer.start();
        mPlayer.getProperty().put("PROP_PLAYBACK_TIME", currentPlaybackTime)
                .put("PROP_PLAYBACK_STATE", true)
                .commit();

    }

    /**
     * Counts frames over 5 seconds and warns when 105 (3 * 5 * 7) or fewer arrived. Example: 40
     * frames at the start and 130 five seconds later is a gain of 90, so the toast shows.
     */
    private void checkFastSpeed() {
        final int current = mPlayer.getFrameCount();
        mHandler.postDelayed(() -> {
            if (getView() == null || !isEnabled()) {
                return;
            }
            int count = mPlayer.getFrameCount();
            if (count - current <= 3 * 5 * 7) { // 5秒内收到的帧数过少
                getView().showToast(SrcStringManager.SRC_playback_limitation_network_speed_cannot_work, true);
            }
        }, 5000);
    }

    @Override
    public int getCurrentReplayMode() {
        //极速返回为1，普速返回为0
        return mPlayer.getCurrentReplayMode();
    }

    /**
     * Type "2" maps to isLvDevice and "3" to isOneNetDevice; any other string, null or empty gives
     * false.
     */
    @Override
    public boolean isThirdDevice(String type) {
        if (mWrapper == null || TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "2":
                return mWrapper.isLvDevice();

            case "3":
                return mWrapper.isOneNetDevice();

            default:
                return false;
        }
    }

    @Override
    public void gotoTfCardSetting() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // Devices shared to this user open the card settings only when share permission 8 is
        // granted; owned devices always open them.
        if (mWrapper.isFromShare()) {
            if (mWrapper.getShare().isAllow(8)) {
                Router.build("com.bravora.modulemain.activity.setting.TFCardSettingActivity")
                        .with("uid_key", realWrapper.getInfo().getEseeid())
                        .go(getContext());
            }
        } else {
            Router.build("com.bravora.modulemain.activity.setting.TFCardSettingActivity")
                    .with("uid_key", realWrapper.getInfo().getEseeid()).go(getContext());
        }
    }

    /**
     * The play time is shown for frames of every channel, using that channel's timezone offset.
     * Only frames of the selected channel reach the completion logic. There, each frame calls
     * cancelTask on the timeout, and doTask is called once the frame is within 20 s of the
     * camera's latest record end, converted to zone-0 milliseconds. Example: an end of 10,000 s is
     * 10,000,000 ms before conversion.
     */
    @Override
    public void onFrame(long timestamp, int mediaType, int channel) {
        DeviceWrapper realWrapper = getRealWrapper(channel);
        getView().showPlayTime(realWrapper.getDisplay().getTimezoneOffset() + timestamp);
        if (channel != mChannel) {
            return;
        }

        // Exceptions from the camera lookup or event list are swallowed, so a bad frame never
        // breaks frame delivery.
        try {
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }
            int endTime = mDevice.getCamera(mChannel).getEvents().getRecordMaxEndTime();
            if (endTime > 0) {
                long endMillis = getZeroTimeZoneTimeMillis(endTime * 1000L);
                if (timestamp < (endMillis - 20 * 1000)) {
                    return;
                }

                if (mPlayBackDoneTimeTag != -1) {
                    TimeoutManager.getInstance().doTask(mPlayBackDoneTimeTag);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Errors on the selected channel stop playback at once; the UI work is posted and checked
     * again. For -10, OneNet and Lv devices with the phone online count as finished when the last
     * record starts at the current playback time. Otherwise -10 shows -40 when playback is not
     * enabled. For -50, non-group battery devices become dormant with -60, and other devices show
     * the error only when the phone has no network.
     */
    @Override
    public void onPlayError(final MonitorDevice who, final int error, final int channel) {
        if (getView() == null || !isEnabled()) {
            return;
        }
        if (channel == mChannel) {
            stopPlay();
        }
        getView().getGLSurfaceView().post(new Runnable() {

            @Override
            public void run() {
                if (getView() == null || !isEnabled()) {
                    return;
                }
                mRenderPipe.dismissLoading(channel);

                if (error == -10) { // 网络断开
                    if (mWrapper.isOneNetDevice() || mWrapper.isLvDevice()) {
                        if (NetworkUtil.isNetworkConnected(getContext())) {
                            List<EventProperty> rList = who.getCamera(channel).getEvents().getRecordList();
                            if (rList != null && !rList.isEmpty()) {
                                //如果最后一段的开始时间等于播放的时间, 视为播放完成
                                int eventCount = rList.size();
                                final EventProperty last = rList.get(eventCount - 1);
                                int currentTime = (int) mPlayer.getProperty().get("PROP_PLAYBACK_TIME");
                                if (last.getStartTime() == currentTime) {
                                    getView().showPlayCompleted(true);
                                    return;
                                }
                            }
                        }
                    }

                    DeviceWrapper wrapper = getRealWrapper(channel);
                    if (!wrapper.getDisplay().isPlaybackEnabled()) { // 不能回放
                        getView().showPlayError(-40, channel);
                    } else {
                        getView().showPlayError(error, channel);
                    }
                } else if (error == -50) { // 连接终止
                    if (!mWrapper.isGroup()) { // 组合设备上不处理
                        if (mWrapper.isBatteryDev()) {
                            getView().showPlayError(-60, channel);
                            getView().getLogger().batterySleep();
                            mWrapper.getDisplay().getCache().setDormancy(true);
                        } else if (!NetworkUtil.isNetworkConnected(getContext())) { // 本地无网络,真正出现无网络错误
                            getView().showPlayError(error, channel);
                        }
                    }
                } else {
                    getView().showPlayError(error, channel);
                }
            }
        });
    }

    /**
     * 获取搜索时间段，即 time 所在的 GMT 当天0点到23点59分59秒，单位秒
     *
     * @param time 开始搜索时间值,单位毫秒
     */
    protected static int[] getSearchTimeInterval(long time) {
        // Formatting to "yy-MM-dd" in GMT and parsing back drops the time of day, giving GMT
        // midnight of the day holding time. The interval ends 86,399 seconds later, the last
        // second of that day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date fromDate = null;
        try {
            fromDate = dateFormat.parse(dateFormat.format(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int from = (int) (fromDate.getTime() / 1000);
        int to = from + 24 * 60 * 60 - 1;

        return new int[]{from, to};
    }

    /**
     * Applies to single-channel devices and to gateways not used as NVRs, and only when the
     * display has a timezone. The OSD format is pushed to every channel. The timezone is pushed
     * only on single-channel devices, or when the firmware is below "3000000" by
     * isGreaterOrEqualVersion.
     */
    private void initTimezone() {
        if ((mDevice.getChannelCount() == 1) || (mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR)) {
            Integer timezone = mWrapper.getDisplay().getTimezone();
            if (timezone != null) {
                int osdFormat = getOSDFormat();

                for (int i = 0; i < mDevice.getChannelCount(); i++) {
                    if (mDevice.getChannelCount() == 1 || !mWrapper.isGreaterOrEqualVersion("3000000")) {
                        mDevice.setTimezone(timezone, i);
                    }

                    mDevice.setOSDFormat(osdFormat, i);
                }
            }
        }
    }

    /**
     * Only single-channel or multi-on-single devices take the device's timezone. A null or 0 value
     * leaves the cache unchanged, and a non-zero value is cached and then applied through
     * initTimezone.
     */
    private void updateTimezone(MonitorDevice who) {
        //如果是NVR, 不要进行更新;
        if (who.getChannelCount() == 1 || mWrapper.isMultiOnSingle()) {
            Integer timezone = who.getOptions().getTimezone(false);
            if (timezone != null && timezone != 0) {
                mWrapper.getDisplay().getCache().setTimezone(timezone);
                initTimezone();
            }
        }
    }

    /**
     * Playback is treated as finished only while a task tag is held; stopPlay clears it, so a
     * second timeout or one after a manual stop does nothing.
     */
    @Override
    public void onTimeout(int timeTag) {
        if (mPlayBackDoneTimeTag == -1) {
            return;
        }
        stopPlay();
        if (getView() == null) {
            return;
        }
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                getView().showPlayCompleted(true);
            }
        });
    }

    /**
     * Maps the device's OSD date format to 1 for "MMDDYYYY" and 2 for "DDMMYYYY"; options not yet
     * loaded, an empty value or any other string give 0.
     */
    private int getOSDFormat() {
        MonitorDevice monitorDevice = mWrapper.getDevice();
        Options options = monitorDevice.getOptions();
        if (!options.isGot()) {
            return 0;
        }
        String format = options.getOSDFormat(false);
        if (TextUtils.isEmpty(format)) {
            return 0;
        }

        if (format.equals("MMDDYYYY")) {
            return 1;
        } else if (format.equals("DDMMYYYY")) {
            return 2;
        }

        return 0;
    }

    /**
     * long 类型的 0时区
     *
     * @param timeMillis 对应当前时区的long类型时间
     */
    private long getZeroTimeZoneTimeMillis(long timeMillis) {
        // Non-positive times are returned unchanged. Otherwise the cached timezone, in hundredths
        // of an hour, times 36,000 is subtracted. Example: timezone 800 subtracts 28,800,000 ms,
        // which is 8 hours.
        if (timeMillis <= 0) {
            return timeMillis;
        }

        Integer timezone = mWrapper.getDisplay().getTimezone();
        if (timezone != null && timezone != 0) {
            return timeMillis - timezone * 3600 * 10;
        }

        return timeMillis;
    }

    /**
     * Multi-channel, non-demo devices lock scrolling in landscape. Scrolling comes back in
     * portrait only when the current channel is not recording, matching stopRecord.
     */
    @Override
    public void screenOrientationChange(int screenOrientation) {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            // 多通道横屏禁止滑动
            if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
                mRenderPipe.enableScroll(false);
            }
        } else { // 竖屏
            if (!isRecording(mChannel)) { // 不是录像模式
                // 多通道竖屏允许滑动
                if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
                    mRenderPipe.enableScroll(true);
                }
            }
        }
    }

    @Override
    public void rememberLastBackToTime(int time) {
        mWrapper.getDisplay().getCache().setLastBackToTFTime(time);
    }

    @Override
    public boolean isNvrDevice() {
        return null != mWrapper && (mWrapper.isNVR() || mWrapper.isTouchNVR());
    }

    @Override
    public boolean isSupportFastMode() {
        return mWrapper != null && mWrapper.isBatteryDev();
    }

    @Override
    public void showFreeCloudTip() {
    }

    @Override
    public boolean playNext() {
        return false;
    }

    @Override
    public void bindTipFreeCloudDev() {

    }

    /**
     * 低电量检查, 默认允许播放
     */
    private boolean checkBatteryPowerLow() {
        return true;
    }

    /**
     * With no cached string the tip may show. The cache holds "uid-timestamp" pairs,
     * comma-separated when there are several, and parsing it also fills mBuyCloudTipsTimestamp. A
     * uid with no entry may show. A uid with an entry shows only when its timestamp parses to
     * non-zero and is not today, so an unparseable value counts as 0 and hides the tip.
     */
    private boolean checkDeviceShouldShow(String uid) {
        String time = HabitCache.getShowBuyCloudTipsTime();
        // 没有记录过时间,可以显示
        if (TextUtils.isEmpty(time)) {
            return true;
        }

        // 此时time保存的结构是: "uid-timestamp,uid-timestamp,...."
        // 或者 uid-timestamp
        if (time.contains(",")) {
            HashMap<String, String> map = new HashMap<>();
            String[] entries = time.split(",");
            for (String entry : entries) {
                // Entries that do not split into exactly two parts on "-" are left out of the map.
                String[] data = entry.split("-");
                if (data.length == 2) {
                    map.put(data[0], data[1]);
                }
            }

            mBuyCloudTipsTimestamp = map;
            time = map.get(uid);
        } else if(time.contains("-")) {
            HashMap<String, String> map = new HashMap<>();
            String[] data = time.split("-");
            if (data.length == 2) {
                map.put(data[0], data[1]);
            }
            mBuyCloudTipsTimestamp = map;
            time = map.get(uid);
        }
        // 1,没有uid对应的保存记录, 2,记录时间不是今日
        if (!TextUtils.isEmpty(time)) {
            long showTimestamp;
            try {
                showTimestamp = Long.parseLong(time);
            } catch (Exception e) {
                e.printStackTrace();
                showTimestamp = 0;
            }
            return showTimestamp != 0 && !isOnToday(showTimestamp);
        }

        return true;
    }

    /**
     * With a parsed map, the cache is rebuilt from it. An existing uid gets the current time and
     * the trailing comma is dropped. A new uid is appended. Example: map {A:5} and uid B gives
     * "A-5,B-<now>". With no map or an empty map, the pair is added to the raw cached string, or
     * becomes the whole string when the cache is empty.
     */
    private void appendBuyCloudTipStampData(String uid) {
        // 表示历史已经存在map, 优化缓存去掉冗余数据
        if (mBuyCloudTipsTimestamp != null && mBuyCloudTipsTimestamp.size() > 0) {
            boolean containKey = false;
            if (mBuyCloudTipsTimestamp.containsKey(uid)) {
                containKey = true;
                mBuyCloudTipsTimestamp.put(uid, System.currentTimeMillis() + "");
            }

            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : mBuyCloudTipsTimestamp.entrySet()) {
                builder.append(entry.getKey());
                builder.append("-");
                builder.append(entry.getValue());
                builder.append(",");
            }
            if (containKey) { // 包含key,然后刷新后的结尾还是会有","
                builder.deleteCharAt(builder.lastIndexOf(","));
            } else {
                builder.append(uid);
                builder.append("-");
                builder.append(System.currentTimeMillis());
            }

            HabitCache.setShowBuyCloudTipsTime(builder.toString());
        } else { // 第一次缓存
            String time = HabitCache.getShowBuyCloudTipsTime();
            // 没有过前的缓存数据
            if (TextUtils.isEmpty(time)) {
                HabitCache.setShowBuyCloudTipsTime(uid + "-" + System.currentTimeMillis());
            } else {
                HabitCache.setShowBuyCloudTipsTime(time + "," + uid + "-" + System.currentTimeMillis());
            }
        }
    }

    /**
     * Built from the selected channel's real wrapper, so the cloud store opens for that channel's
     * device uid, with the fixed "from" value 10.
     */
    @Override
    public Bundle getCloudStoreBundle() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);
        return bundle;
    }

    /**
     * Handles local DEVICE_OPTION_CHANGED broadcasts. Type 5 reapplies the timezone only when the
     * uid matches this device. Type 8 stops playback and clears the shown results for any uid,
     * since its uid is not checked.
     */
    private class OptionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                int optionType = intent.getIntExtra("OPTION_TYPE", 0);
                if (5 == optionType) { // 时区变化
                    String uid = intent.getStringExtra("uid_key");
                    if (uid != null && mWrapper != null && uid.equals(mWrapper.getUID())) {
                        initTimezone();
                    }
                } else if (8 == optionType) { // 格式化
                    stopPlay();
                    getView().showSearchResult(true, null, 0);
                }
            }
        }
    }
}
