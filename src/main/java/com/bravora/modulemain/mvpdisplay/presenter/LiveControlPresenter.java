/*
 * Drives the live-view screen of one device. It reuses or creates a live player bound to the
 * view's GL surface, starts and stops the stream, and feeds connection, error and frame events
 * back to the view. init() must run first, because it sets mPlayer, mRenderPipe, mHandler and the
 * stored settings that later calls read; onDetach() undoes the event registration. Player, talk,
 * search and option callbacks are reposted to the surface view or mHandler, and each re-checks
 * that a view is still attached before touching it. The class also handles two-way talk, the
 * preview alarm, an event pre-search after the first frame, and navigation for the device on the
 * current channel.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveControlPresenter extends BaseDisplayPresenter<LiveControlContact.IView>
        implements LiveControlContact.Presenter, OnPlayErrorListener, FrameResultListener {

    public static final String BRIDGE_TAG = "Live";

    /**
     * Static, so one value is shared by every instance. call() sets it when a call succeeds while
     * the player's audio was off, selectChannel and hangup pass it to showHangupResult, and
     * enableSound clears it.
     */
    private static boolean mNeed2DisableSound = false;

    //开启了预检测选项
    private static Boolean mEnableEventPreSearch = null;

    /**
     * Loaded from settings in init(). While true, alarm() only shows a dialog;
     * disablePreviewAlarmTips clears it here and in the stored settings.
     */
    private boolean mEnablePreviewAlarm;
    /**
     * Created in init(), so it is null before then; disablePreviewAlarmTips checks for that.
     */
    private SettingSharePreferencesManager mSettingsManager;

    /** 重连电池设备后，10秒内未出流则显示重连提示 */
    private static final long DELAY_TO_RECONNECT_BATTERY_TIPS = 10 * 1000;
    /**
     * Created lazily in reconnectAndPlay and then reused. Keeping one instance lets the connect
     * callback remove the pending post once connect state 15 arrives.
     */
    private Runnable mReconnectBatteryTipsRunnable;

    /** HLS直播流播放到结尾后，延迟一段时间后调此runnable结束播放 */
    private static final long DELAY_TO_END_PLAY_HLS = 3 * 1000;
    /**
     * Created once in onFrame and reused, so every end-of-stream frame can remove the pending post
     * before posting it again.
     */
    private Runnable mHlsEndRunnable;

    /**
     * Listener that registerTalkingCallback() hands to the talk session. It is cleared in
     * onDetach.
     */
    private TalkingCallback mTalkingCallback;

    /**
     * Read once in init(). It is applied only on single-channel, non-group devices, where stream
     * mode 0 turns hardware decoding on and any other mode turns it off.
     */
    private boolean mHardwareEnabled = false;

    /**
     * Main-looper handler that runs the delayed pre-search and the alarm result callbacks on the
     * main thread.
     */
    private Handler mHandler;

    /**
     * Registered in init() and unregistered in onDetach. Connect state 6 logs a finished
     * connection and clears the dormancy flag that beforePlay checks. State 13 logs the stream
     * start. State 15 cancels the pending battery-reconnect tip and logs stream success.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int connect, int channel) {
            if (connect == 6) {
                getView().getLogger().connectFinish();
                mWrapper.getDisplay().getCache().setDormancy(false);
            } else if (connect == 13) {
                getView().getLogger().startStream();
            } else if (connect == 15) {
                if (mReconnectBatteryTipsRunnable != null) {
                    getView().getGLSurfaceView().removeCallbacks(mReconnectBatteryTipsRunnable);
                }
                getView().getLogger().streamSuccess();
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };


    @Override
    protected void init() {
        mHandler = new Handler(Looper.getMainLooper());
        mDevice.registerEventCallback(mDeviceEventCallback);
        GLSurfaceViewOrg surfaceViewOrg = getView().getGLSurfaceView();
        // Players are attached under the surface view's hash code, so a presenter created again
        // for the same view finds the player that is already bound to it.
        int inputId = surfaceViewOrg.hashCode();
        // The first attached live or HLS player is reused together with its current render pipe,
        // and the surface is not bound again.
        for (Player player : mDevice.getAttachPlayers(inputId)) {
            // 0：直播，2：HLS直播
            if (player.getType() == 0 || player.getType() == 2) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }
        // No reusable player was found, so a new live player is created; binding it to the surface
        // yields the render pipe.
        if (mPlayer == null) {
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(inputId);
            mRenderPipe = mPlayer.bindSurfaceView(surfaceViewOrg);
        }
        // The view receives the render pipe before any play starts.
        getView().onRenderInit(mRenderPipe);
        mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        mHardwareEnabled = mSettingsManager.isEnableHWDecoder();
        mEnablePreviewAlarm = mSettingsManager.isPreviewAlarmTipsEnable();
        LTEAPI lte = mWrapper.getLTE();
        // LTE signal is logged only when the wrapper has an LTE object that reports support.
        if (lte != null && lte.isSupport()) {
            getView().getLogger().lteSignal(lte.getSignal());
        }
    }

    @Override
    public void onDetach() {
        // A stop is logged only while this presenter is enabled, matching the start logged in
        // setEnabled.
        if (isEnabled()) {
            getView().getLogger().stopLive();
        }
        // Resets the static pre-search flag to null so a later tryEventPreSearch can arm it again.
        // While the flag is false after a search, tryEventPreSearch leaves it unchanged.
        mEnableEventPreSearch = null;
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        mTalkingCallback = null;
        super.onDetach();
    }

    @Override
    public void setEnabled(boolean enabled, boolean doAction) {
        super.setEnabled(enabled, doAction);
        if (enabled) {
            mPlayer.setOnPlayErrorListener(this);
            if (mPlayer.getType() == 2) {
                mPlayer.setFrameResultListener(this);
            }
            if (doAction) {
                // Device timezone is pushed before the stream starts.
                initTimezone();
                getView().getLogger().startLive();
                startPlay();
            }
        } else {
            if (doAction) {
                getView().getLogger().stopLive();
                stopPlay();
            }
        }
    }

    @Override
    public void onResume() {
        getView().getLogger().startLive();
        // Resumes only an HLS player that is still playing this channel but is paused.
        // show4FirstFrame is called only when resume() succeeds.
        if (mPlayer != null && mPlayer.getType() == 2
                && mPlayer.isPlaying(mChannel) && mPlayer.isPaused()) {
            if (mPlayer.resume()) {
                getView().show4FirstFrame(mChannel);
            }
        }
    }

    @Override
    public void onPause() {
        getView().getLogger().stopLive();
        // Mode 0 is logged as 1, and any other mode is logged as 0. For example, mode 1 logs 0.
        int stream = getStreamType() == 0 ? 1 : 0;
        getView().getLogger().stream(stream);
        if (mPlayer != null) {
            getView().getLogger().setCodec(mPlayer.isHardwareOn());
            // Only an HLS player is paused here; a live player keeps running.
            if (mPlayer.getType() == 2 && mPlayer.isPlaying(mChannel)) {
                mPlayer.pause();
            }
        }
    }

    @Override
    public void selectChannel(int channel) {
        // An out-of-range channel is ignored. With 4 channels, channel 4 returns at once.
        if (mWrapper.getChannelCount() <= channel) {
            return;
        }
        // Switching to another channel first hangs up a busy talk session, and the view is told
        // about the hangup with the shared sound flag.
        if (mChannel != channel) {
            TalkSession session = mCamera.getTalkSession(getContext().getApplicationContext());
            if (session.isBusy()) {
                getView().showHangupResult(mNeed2DisableSound);
                session.hangup();
            }
        }
        super.selectChannel(channel);
        if (mPlayer != null) {
            // A negative recording duration means the channel is not recording, so the status is
            // hidden; 0 or more is shown.
            int durations = mPlayer.getRecordingDuration(channel);
            if (durations >= 0) {
                getView().showRecordStatus(durations);
            } else {
                getView().hideRecordStatus();
            }
            getView().showPanelState(mPlayer.isPlaying(channel));
            getView().showStreamState(getStreamType());
        }
    }

    @Override
    public void enableSound(boolean forceUser, boolean sound, boolean... channel) {
        super.enableSound(forceUser, sound, channel);
        // Runs after the base class call, so a later hangup passes false to showHangupResult.
        mNeed2DisableSound = false;
    }

    /**
     * @return 是否可以开启直播
     */
    private boolean beforePlay() {
        // A dormant cached state blocks play with error -60 until something clears it.
        // reconnectAndPlay does this for battery devices, and so does connect state 6.
        if(mWrapper.getDisplay().getCache().isDormancy()) {
            getView().showPlayError(-60, mChannel);
            return false;
        }
        // An online device whose LTE is expired returns true before the low-flow check, so such a
        // device plays even when low flow would otherwise block it with -130.
        if (mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online
                && mWrapper.getLTE().isExpired()) {
            return true;
        }
        if (mWrapper.getLTE().isLowFlow()) {
            getView().showPlayError(-130, mChannel);
            return false;
        }
        return true;
    }

    /**
     * Starts a connection on each channel that is neither connected nor connecting. A demo device
     * connects only when its ddns_mode is 0, and then only the current channel if it has a single
     * channel. The connect log is written once if at least one connection was started.
     */
    private void connectDeviceIfNeed() {
        int startConnectCount = 0;
        if (mWrapper.isDemo()) {
            DemosInfo info = mWrapper.getDemoInfo(mChannel);
            if (info.getDdns_mode() == 0) {
                if (mWrapper.getChannelCount() > 1) {
                    for (int i = 0; i < mDevice.getChannelCount(); i++) {
                        if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                            mDevice.connect(i);
                            startConnectCount++;
                        }
                    }
                } else {
                    if (!mDevice.isConnected(mChannel) && !mDevice.isConnecting(mChannel)) {
                        mDevice.connect(mChannel);
                        startConnectCount++;
                    }
                }
            }
        } else {
            for (int i = 0; i < mDevice.getChannelCount(); i++) {
                if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                    mDevice.connect(i);
                    startConnectCount++;
                }
            }
        }
        if (startConnectCount > 0) {
            getView().getLogger().connect();
        }
    }

    @Override
    public boolean startPlay() {
        if (!beforePlay()) {
            return false;
        }
        // Hardware decoding follows the stream mode here, using the same rule as changeStream.
        if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            mPlayer.getProperty()
                    .put("PROP_HARDWARE_ON", getStreamType() == 0)
                    .commit();
        }
        // Playback is started before connectDeviceIfNeed, which then connects any channel that is
        // still offline.
        mPlayer.start();
        if (mPlayer != null && mPlayer.getType() == 2) {
            getView().hlsLiveStreamStartPlay();
        }
        connectDeviceIfNeed();
        return true;
    }

    @Override
    public void stopPlay() {
        mPlayer.stop();
    }

    @Override
    public void startRecord() {
        super.startRecord();
        // Recording on a non-demo multi-on-single device turns off render-pipe scrolling.
        // stopRecord and screenOrientationChange turn it back on only in portrait.
        if (!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    public void stopRecord(boolean force) {
        super.stopRecord(force);
        // The base stop has already run, so only the scroll restore is skipped when there is no
        // context.
        if (getContext() == null) {
            return;
        }
        if (getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            if (!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
                mRenderPipe.enableScroll(true);
            }
        }
    }


    @Override
    public void reconnectAndPlay() {
        // For a battery device, dormancy is cleared before startPlay; otherwise beforePlay would
        // reject the play again with -60.
        if (getView() == null) return;
        if (mWrapper.isBatteryDev()) {
            getView().getLogger().batteryWake();
            mWrapper.getDisplay().getCache().setDormancy(false);
        }
        startPlay();
        // The tip is posted 10 seconds after the play attempt, even when startPlay returned false.
        // Connect state 15 removes it first if the stream comes up.
        if (mReconnectBatteryTipsRunnable == null) {
            mReconnectBatteryTipsRunnable = () -> {
                if (getView() == null) return;
                getView().showBatteryReconnectTips();
            };
        }
        getView().getGLSurfaceView().postDelayed(mReconnectBatteryTipsRunnable, DELAY_TO_RECONNECT_BATTERY_TIPS);
    }

    @Override
    public void changeScreenVisibility(int[] show, int[] autoShown, int[] hidden) {
        // Hidden channels are marked false and then auto-shown channels true, so a channel in both
        // lists ends up true. For example, hidden {1,2} and autoShown {2} give {1=false, 2=true}.
        Map<Integer, Boolean> map = new ArrayMap<>();
        if (hidden != null) {
            for (int channel : hidden) {
                map.put(channel, false);
            }
        }
        if (autoShown != null) {
            for (int channel : autoShown) {
                map.put(channel, true);
            }
        }
        mPlayer.getProperty().put("PROP_STREAM_STATE", map).commit();
    }

    @Override
    public boolean changeStream(int mode) {
        // The same mode commits nothing and returns false.
        if (getStreamType() == mode) {
            return false;
        }
        // The chosen definition is remembered per channel only for battery devices that are not a
        // group, LV, Tuya, touch NVR or gateway device.
        if (!mWrapper.isGroup() && !mWrapper.isLvDevice() && !mWrapper.isTuyaDevice()
                && !mWrapper.isTouchNVR() && !mWrapper.isGateway() && mWrapper.isBatteryDev()) {
            mWrapper.getDisplay().getCache().setLastDefinition(mChannel, mode);
        }
        PlayProperty property = mPlayer.getProperty();
        // The stream-mode property takes a map that carries both the channel and the new mode.
        Map<String, Object> value = new HashMap<>();
        value.put("PROP_CHANNEL", mChannel);
        value.put("PROP_STREAM_MODE", mode);
        property.put("PROP_STREAM_MODE", value);
        // The hardware flag is put before the single commit, so the mode and decoder changes are
        // applied together.
        if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            property.put("PROP_HARDWARE_ON", mode == 0);
        }
        property.commit();
        return true;
    }

    @Override
    public int getStreamType() {
        // Reads the stream mode stored for the current channel from the player's properties.
        return (Integer) mPlayer.getProperty().get("PROP_STREAM_MODE", mChannel);
    }

    @Override
    public void call() {
        // The talking callback is registered before the call starts. A result of 0 is success; the
        // outcome is posted to the surface view, and a success with player audio off sets the
        // shared flag.
        getView().getLogger().talk();
        registerTalkingCallback();
        mCamera.getTalkSession(getContext().getApplicationContext())
                .call((camera, res) -> {
                    LiveControlContact.IView view = getView();
                    if (view == null) return;
                    view.getGLSurfaceView().post(() -> {
                        boolean success = true;
                        if (res != 0) {
                            success = false;
                        }
                        boolean needEnableAudio = !mPlayer.isAudioEnabled();
                        view.showCallResult(success, needEnableAudio);
                        if (success && needEnableAudio) {
                            mNeed2DisableSound = true;
                        }
                    });
                });
    }

    @Override
    public void hangup() {
        getView().showHangupResult(mNeed2DisableSound);
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
    }

    @Override
    public void talk(boolean talking) {
        mCamera.getTalkSession(getContext().getApplicationContext())
                .talk(talking);
    }

    @Override
    public void registerTalkingCallback(TalkingCallback listener, boolean enable) {
        // With enable false, the listener is only stored, and call() registers it later.
        mTalkingCallback = listener;
        if (enable) {
            registerTalkingCallback();
        }
    }

    public void registerTalkingCallback() {
        // Registers whatever listener is stored, which may be null.
        mCamera.getTalkSession(getContext().getApplicationContext())
                .registerTalkingCallback(mTalkingCallback);
    }

    @Override
    public void releaseTalk() {
        mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
    }

    @Override
    public boolean isPlayHlsLiveStream() {
        return mPlayer != null && mPlayer.getType() == 2;
    }

    @Override
    public boolean isBatteryDev() {
        if (mWrapper == null) {
            return false;
        }
        return mWrapper.isBatteryDev();
    }

    /**
     * Returns true when nothing blocks the operation. A demo device takes its channel count from
     * its demo info, and a count of 0 or less becomes 1. Single-channel and multi-on-single
     * devices defer to the base class. Otherwise recording channels are listed 1-based; for
     * example, recording on channels 0 and 2 gives "1,3" followed by operate in a toast, and false
     * is returned.
     */
    @Override
    public boolean checkRecording(String operate) {
        if (mWrapper == null) {
            return true;
        }
        int defaultCount = mWrapper.getChannelCount();
        if (mWrapper.isDemo()) {
            DemosInfo info = mWrapper.getDemoInfo(mChannel);
            if (info != null) {
                if (info.getChannelCount() > 0) {
                    defaultCount = info.getChannelCount();
                } else {
                    defaultCount = 1;
                }
            }
        }
        if (defaultCount == 1 || mWrapper.isMultiOnSingle()) {
            return super.checkRecording(operate);
        }
        if (mPlayer != null) {
            String channels = "";
            for (int i = 0; i < defaultCount; i++) {
                if (mPlayer.isRecording(i)) {
                    if (channels.length() != 0) {
                        channels += ",";
                    }
                    channels += (i + 1);
                }
            }
            if (channels.length() > 0) {
                getView().showToast(getContext().getResources().getString(SrcStringManager.SRC_channel) +
                        channels + operate);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPlayError(MonitorDevice device, int errorCode, int channel) {
        // For a group wrapper, an error counts only in split mode 0 and only for the current
        // channel. Handling then moves to the surface view's queue.
        if (getView() == null || !isEnabled()) {
            return;
        }
        if (mWrapper.isGroup()
                && (mRenderPipe.getSplitMode() != 0 || mChannel != channel)) {
            return;
        }
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                // State is checked again because the view or the enabled flag may change before
                // the post runs.
                if (getView() == null || !isEnabled()) {
                    return;
                }
                mRenderPipe.dismissLoading(channel);
                // Error -10 shows -40 when live view is disabled for that channel's real wrapper.
                // Otherwise it shows only when no channel in split view is playing with the
                // network up and none is loading; with one channel or split mode 0, it always
                // shows.
                if (errorCode == -10) {
                    boolean allError = false;
                    if (!getRealWrapper(channel).getDisplay().isLiveEnabled()) {
                        getView().showPlayError(-40, channel);
                    } else {
                        allError = true;
                        if (mWrapper.getChannelCount() > 1
                                && mRenderPipe.getSplitMode() != 0) {
                            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                                if (NetworkUtil.isNetworkConnected(getContext())
                                        && mPlayer.isPlaying(i)) {
                                    allError = false;
                                    break;
                                }
                            }
                            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                                if (mRenderPipe.isLoadingShow(i)) {
                                    allError = false;
                                    break;
                                }
                            }
                        }
                    }
                    if(allError) {
                        getView().showPlayError(errorCode, channel);
                    }
                    return;
                } else if (errorCode == -50) {
                    // On a battery device, -50 shows -60, logs sleep and sets dormancy, so
                    // beforePlay blocks play until a reconnect clears it.
                    if (mWrapper.isBatteryDev()) {
                        getView().showPlayError(-60, channel);
                        getView().getLogger().batterySleep();
                        mWrapper.getDisplay().getCache().setDormancy(true);
                        return;
                    }
                } else if (errorCode == -30) {
                    // -30 shows -40 instead when playback is disabled for the device.
                    if (!mWrapper.getDisplay().isPlaybackEnabled()) {
                        getView().showPlayError(-40, channel);
                        return;
                    }
                }
                // For the other codes, and for -50 or -30 when not handled above, the error shows
                // only if no channel in split view is still playing or loading. Error -10 never
                // reaches this check.
                boolean allOnway = true;
                if (mWrapper.getChannelCount() > 1
                        && mRenderPipe.getSplitMode() != 0) {
                    for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                        if (NetworkUtil.isNetworkConnected(getContext()) && mPlayer.isPlaying(i)) {
                            allOnway = false;
                            break;
                        }
                    }
                    for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                        if (mRenderPipe.isLoadingShow(i)) {
                            allOnway = false;
                            break;
                        }
                    }
                }
                if (allOnway) {
                    getView().showPlayError(errorCode, channel);
                }
            }
        });
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel) {
        // The pre-search is scheduled 2 seconds later only when the static flag is true and the
        // frame belongs to the current channel; preSearchEvent checks both again when it runs.
        super.onRenderedFirstFrame(device, channel);
        if (mRenderPipe == null) {
            return;
        }
        if (mEnableEventPreSearch != null && mEnableEventPreSearch && channel == mChannel) {
            mHandler.postDelayed(() -> preSearchEvent(channel), 2 * 1000);
        }
        // The thumbnail is captured once per channel, on the first rendered frame while it is not
        // yet marked as saved.
        if (!mRenderPipe.isThumbSaved(channel)) {
            mRenderPipe.saveThumb(channel);
            captureThumb(channel);
        }
    }

    private void initTimezone() {
        // && binds tighter than ||, so this runs for a single-channel device, or for a gateway
        // below version "3000000" when ODM_GW_USE_AS_NVR is off.
        if (mDevice.getChannelCount() == 1 || !ListConstants.ODM_GW_USE_AS_NVR
                && mWrapper.isGateway() && !mWrapper.isGreaterOrEqualVersion("3000000")) {
            Integer realTimezone = mWrapper.getDisplay().getTimezone();
            if (realTimezone == null) {
                return;
            }
            // DST is added to the base zone, for example 8 plus 1 gives 9, and that value is set
            // on every channel. With no stored timezone, nothing is set.
            int timezone = realTimezone + mWrapper.getDisplay().getDST();
            for (int i = 0; i < mDevice.getChannelCount(); i++) {
                mDevice.setTimezone(timezone, i);
            }
        }
    }

    @Override
    public void onFrame(long timestamp, int duration, int channel) {
        if (!isEnabled()) {
            return;
        }
        // Integer division drops the remainder. For example, timestamp 30500 with duration 30
        // gives 30 >= 30, so the frame counts as the end.
        boolean isEnd = (timestamp / 1000) >= duration;
        if (isEnd) {
            LiveControlContact.IView view = getView();
            if (view == null) return;
            // Each end frame removes the pending stop and posts it again, so the stop runs 3
            // seconds after the last end frame. The runnable is created once, so it keeps the
            // channel from the first end frame.
            if (mHlsEndRunnable != null) {
                view.getGLSurfaceView().removeCallbacks(mHlsEndRunnable);
            } else {
                mHlsEndRunnable = () -> {
                    if (!isEnabled() || getView() == null) return;
                    getView().hlsLiveStreamStopPlay();
                    mPlayer.stop();
                    if (mPlayer.isRecording(channel)) {
                        stopRecord(false);
                    }
                };
            }
            view.getGLSurfaceView().postDelayed(mHlsEndRunnable, DELAY_TO_END_PLAY_HLS);
        }
    }

    private void preSearchEvent(int channel) {
        // The flag is set to false before searching, so the search runs at most once until
        // onDetach resets the flag to null.
        if (mEnableEventPreSearch == null || !mEnableEventPreSearch
                || channel != mChannel || mWrapper == null) {
            return;
        }
        mEnableEventPreSearch = false;
        int[] interval = CommonEventControlPresenter.getSearchTimeInterval(System.currentTimeMillis());
        DeviceWrapper checkWrapper = mWrapper;
        // For a group, the parent device's wrapper is used for the share, permission and cloud
        // checks.
        if (checkWrapper.isGroup()) {
            checkWrapper = (DeviceWrapper) mCamera.getParentDevice().getExtra();
        }
        int playEventType = getEventType2Play(checkWrapper);
        // Shows the pre-search indicator only after an error-free search. It is attached to only
        // one of the two searches, chosen by getEventType2Play: 2 is device events and 1 is cloud
        // events.
        SearchSessionCallback callback = (camera, error) -> {
            if (!isEnabled() || error != 0) return;
            LiveControlContact.IView view = getView();
            if (view == null) return;
            view.getGLSurfaceView().post(() -> view.showEventPreSearch(true));
        };
        // Device events are searched when the device is not shared or its share allows 2. The
        // search is skipped when hasRecordFoundInXSecond(interval[0], 120) is true.
        if (!checkWrapper.isFromShare() || checkWrapper.getShare().isAllow(2)) {
            Events events = mCamera.getEvents();
            if (!events.hasRecordFoundInXSecond(interval[0], 120)) {
                SearchSession session = events.newSession().from(interval[0]).to(interval[1]);
                if (playEventType == 2) {
                    session.addListener(callback);
                }
                session.commit();
            }
        }
        // Cloud events are searched only for an owned device whose cloud service is bought for
        // this channel. A missing cloud event object is created and bound first.
        if (!checkWrapper.isFromShare() && checkWrapper.getCloud().hasBought(mCamera.getChannel())) {
            Events cloudEvent = mCamera.getCloudEvent();
            if (cloudEvent == null) {
                // An LV device gets no JACloudEvent, so null is bound and the cloud search is
                // skipped.
                if(!mWrapper.isLvDevice()) {
                    cloudEvent = new JACloudEvent();
                }
                mCamera.bindCloudEvent(cloudEvent);
            }
            if (cloudEvent != null && !cloudEvent.hasRecordFoundInXSecond(interval[0], 120)) {
                SearchSession session = cloudEvent.newSession().from(interval[0]).to(interval[1]);
                if (playEventType == 1) {
                    session.addListener(callback);
                }
                session.commit();
            }
        }
    }

    /**
     * 确定开启预检测的类型
     * @return 0：不开启， 1：云事件， 2：设备事件
     */
    private int getEventType2Play(DeviceWrapper wrapper) {
        // Shared devices always get 2; the share check uses mWrapper, while the cloud checks use
        // the wrapper argument. mFrom 7 gives 2, and 21 gives 1. For 4 and 5, a device without
        // cloud support, or one online with cached play type 2, gives 2; any other gives 1. Any
        // other mFrom gives 0.
        if (mWrapper.isFromShare()) {
            return 2;
        }
        int type = 0;
        switch (mFrom) {
            case 7:
                type = 2;
                break;
            case 4:
            case 5:
                if (!wrapper.getCloud().isSupport()) {
                    type = 2;
                } else if (wrapper.getDisplay().getCache().getPlayType() == 2
                     && wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                    type = 2;
                } else {
                    type = 1;
                }
                break;
            case 21:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public void screenOrientationChange(int orientation) {
        // Landscape always turns scrolling off on non-demo multi-on-single devices. Portrait turns
        // it back on only when the current channel is not recording, matching stopRecord.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
                mRenderPipe.enableScroll(false);
            }
        } else if (!isRecording(mChannel) && !mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(true);
        }
    }

    @Override
    public void alarm() {
        // When tips are enabled, only the dialog is shown. Otherwise a device that supports the V2
        // sound option sounds its own alarm through audition(true), and any other device is sent
        // the bundled audio file through the talk session.
        if (mEnablePreviewAlarm) {
            getView().showAlarmDialog();
            return;
        }
        if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(true);
        } else {
            sendAudioByTalk();
        }
    }

    /**
     * If the asset cannot be opened, the method returns without showing anything. The first
     * callback closes the stream on error, the second callback closes it as well, and the loading
     * dialog is hidden after either outcome.
     */
    private void sendAudioByTalk() {
        InputStream inputStream = null;
        try {
            inputStream = getContext().getApplicationContext().getAssets().open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return;
        }
        getView().showLoadingDialog();
        InputStream finalInputStream = inputStream;
        mCamera.getTalkSession(getContext().getApplicationContext())
                .sendAudioFile(inputStream, 3, (camera, error) -> {
                    if (error == 0) {
                        mHandler.post(() -> {
                            if (getView() != null) {
                                getView().showCountdown();
                            }
                        });
                    } else {
                        mHandler.post(() -> {
                            if (getView() != null) {
                                getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                            }
                        });
                        try {
                            finalInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    mHandler.post(() -> {
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    });
                }, (camera, messageId) -> {
                    try {
                        finalInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Multi-channel devices scope the setting to the current channel. Turning on passes 15 and
     * turning off passes null. Results for off are ignored, and the loading dialog is shown only
     * when commit returns 0 for on; the listener hides it again.
     */
    public void audition(boolean on) {
        SetOptionSession session = mCamera.getOptions().newSetSession();
        if (mWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mChannel);
        }
        int result = session.usePassword()
                .closeAfterFinish()
                .setSoundManCtrl(on, on ? 15 : null)
                .addListener((device, errorCode, requestId, repeatedCount) -> {
                    if (!on) {
                        return;
                    }
                    mHandler.post(() -> {
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    });
                    if (errorCode == 0) {
                        mHandler.post(() -> {
                            if (getView() != null) {
                                getView().showCountdown();
                            }
                        });
                    } else {
                        mHandler.post(() -> {
                           if (getView() != null) {
                               getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                           }
                        });
                    }
                })
                .commit();
        if (result == 0 && on) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public void cancelAlarm() {
        // Uses the same option check as alarm(), so the alarm is stopped the same way it was
        // started.
        if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            mCamera.getTalkSession(getContext().getApplicationContext())
                    .hangup();
        }
    }

    @Override
    public void disablePreviewAlarmTips() {
        // Clears the flag in memory and, once init has run, in stored settings, so later alarm()
        // calls skip the dialog.
        mEnablePreviewAlarm = false;
        if (mSettingsManager != null) {
            mSettingsManager.setPreviewAlarmTipsEnable(false);
        }
    }

    @Override
    public void tryEventPreSearch() {
        // Arms the pre-search only from the null state; once a search has set the flag to false,
        // it stays false until onDetach.
        if (mEnableEventPreSearch == null) {
            mEnableEventPreSearch = true;
        }
    }

    @Override
    public void gotoAlarmMessage() {
        // Tuya devices do nothing. For others, the real wrapper of the current channel must allow
        // share permission 8 and must not be a CChip device before the alarm message screen opens.
        if (mWrapper.isTuyaDevice()) {
            return;
        }
        DeviceWrapper checkWrapper = getRealWrapper(mChannel);
        if(!checkWrapper.getShare().isAllow(8)) {
            getView().showToast(SrcStringManager.SRC_Preview_No_permission_view_alarm);
            return;
        }
        if (checkWrapper.isCChipDevice()) {
            getView().showToast(SrcStringManager.SRC_Preview_device_not_support_alarm);
            return;
        }
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
                .with("uid_key", checkWrapper.getUID())
                .go(getContext());
    }

    @Override
    public void gotoAlbum() {
        DeviceWrapper checkWrapper = getRealWrapper(mChannel);
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
                .with("uid_key", checkWrapper.getUID())
                .go(getContext());
    }

    @Override
    public void goSetting() {
        // Gateway and touch-NVR devices open channel settings. An NVR opens channel settings when
        // its OTA flag is true and NVR settings otherwise. Any other device opens
        // SingleSettingActivityV2 when it is a CChip device, and the single-device settings
        // otherwise.
        DeviceWrapper checkWrapper = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", checkWrapper.getInfo().getEseeid());
        bundle.putInt("from", 10);

        Class targetClass;
        if (checkWrapper.isGateway() || checkWrapper.isTouchNVR()) {
            bundle.putInt("channel",mChannel);
            targetClass = X35DevSettingGwChannelSettingActivity.class;
        } else if (checkWrapper.isNVR()) {
            bundle.putInt("channel", mChannel);
            boolean ota = mWrapper.getDevice().getOptions().getOTA() != null ?
                    mWrapper.getDevice().getOptions().getOTA() : false;
            CommonOption options = (CommonOption) mWrapper.getDevice().getOptions();
            JSONObject jsonObject = options.getGettingOptionObj();
            // When OTA is false or unset and no options object has been fetched yet, the object is
            // loaded from the helper's database cache for the connect key, stored on the options,
            // and OTA is read again from it.
            if (!ota && jsonObject == null && DevSettingOptionsHelper.getInstance() != null) {
                String key = mWrapper.getDevice().getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(key)) {
                    jsonObject = DevSettingOptionsHelper.getInstance().getCache(key);
                    if (options.getGettingOptionObj() == null) {
                        options.setGettingOptionObj(jsonObject);
                    }
                    ota = mWrapper.getDevice().getOptions().getOTA() != null ?
                            mWrapper.getDevice().getOptions().getOTA() : false;
                }
            }
            if (ota) {
                targetClass = X35DevSettingGwChannelSettingActivity.class;
            } else {
                targetClass = X35DevSettingNvrActivity.class;
            }
        } else {
            if (checkWrapper.isCChipDevice()) {
                targetClass = SingleSettingActivityV2.class;
            } else {
                targetClass = X35DevSettingSingleActivity.class;
            }
        }
        Intent intent = new Intent(getContext(), targetClass);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void handleShare(boolean isTryCloud) {
        // isTryCloud reopens the main activity with FLAG_ACTIVITY_CLEAR_TOP. Otherwise an empty
        // device password on a device that is neither OneNet nor LV triggers a reminder, and any
        // other case opens the share screen.
        LiveControlContact.IView view = getView();
        if (view == null) return;
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        if(isTryCloud) {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with("from", 2)
                    .with("action", 3)
                    .with("uid_key", wrapper.getUID())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(getContext());
            return;
        }
        if (TextUtils.isEmpty(wrapper.getInfo().getDevice_password()) && !wrapper.isOneNetDevice() &&
                wrapper.isLvDevice() == false) {
            view.remindDevPwdEmpty(wrapper, wrapper.isNVR());
        } else {
            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                    .with("uid_key", wrapper.getUID())
                    .go(getContext());
        }
    }

    @Override
    public void saveShouShowPTZ(boolean show) {
        // Stores the PTZ visibility flag per channel in the display cache.
        mWrapper.getDisplay().getCache().setPtzShouldShow(show, mChannel);
    }
}
