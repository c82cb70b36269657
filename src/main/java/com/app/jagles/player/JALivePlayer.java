/*
 * Live preview player that keeps three per-channel arrays (stream type, mode and on/off state) in
 * the shared mPropertyValue map and turns changes to them into open and close calls on a
 * MonitorDevice. onPropertyChanged takes the stream on/off and mode keys out of the incoming map
 * before the parent sees the rest, and start and stop reopen or close every channel marked on.
 * Device events reach an inner callback that is registered in the constructor and removed in
 * release; it reopens streams after a reconnect, hides loading indicators and reports errors on
 * the view's thread. A channel in mode 2 opens with type 1 and, if its first frame arrives within
 * three minutes, is switched to type 0 after 200 ms.
 */
package com.app.jagles.player;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.APlay;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.Arrays;
import java.util.Map;

/**
 * Jagles 实时预览播放器实现类
 */
public class JALivePlayer extends JAPlayer implements APlay, TimeoutManager.TimeoutCallback {

    /**
     * Start time of a pending mode-2 switch; 0 means none is pending, and the first-frame handler
     * resets it to 0 once it decides to switch.
     */
    private long mStartChangeStreamTime = 0;

    /**
     * Channel opened in mode 2 that mStartChangeStreamTime belongs to; both are guarded by this.
     */
    private int mStartChangeStreamChannel = -1;

    /**
     * Every array is sized by the device's channel count, so channel indexes passed to the
     * handlers below must lie in 0..count-1. Channels start with type 1, mode 1 and state off, so
     * nothing opens until a PROP_STREAM_STATE change turns a channel on.
     */
    public JALivePlayer(MonitorDevice monitorDevice) {
        super(monitorDevice);
        mPropertyValue.put("PROP_STREAM_TYPE", new int[monitorDevice.getChannelCount()]);
        mPropertyValue.put("PROP_STREAM_MODE", new int[monitorDevice.getChannelCount()]);
        mPropertyValue.put("PROP_STREAM_STATE", new boolean[monitorDevice.getChannelCount()]);
        Arrays.fill((int[]) mPropertyValue.get("PROP_STREAM_TYPE"), 1);
        Arrays.fill((int[]) mPropertyValue.get("PROP_STREAM_MODE"), 1);
        Arrays.fill((boolean[]) mPropertyValue.get("PROP_STREAM_STATE"), false);
        monitorDevice.registerEventCallback(mDeviceEventCallback);
    }

    /**
     * Returns early when shouldRelease() refuses, leaving the callback registered; otherwise it
     * detaches the callback before the parent release so no device events reach a released player.
     */
    @Override
    public void release() {
        if (!shouldRelease()) {
            return;
        }
        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        super.release();
    }

    /**
     * Reopens only the channels whose state is true, each with its stored type. The state array is
     * kept across stop, so a stop/start pair restores the same set of streams.
     */
    @Override
    public boolean start() {
        boolean result = super.start();
        if (result) {
            // With software decoding the device is told to disable its hardware decoder, matching
            // what onHardwareDisabled sends.
            if (!isHardwareOn()) {
                mMonitorDevice.enableHardwareDecoder(false, 0, 0, 0);
            }
            boolean[] streamStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamTypes = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
            for (int i = 0; i < streamStates.length; i++) {
                if (streamStates[i]) {
                    if (isTouchNvrBatteryPowerLow(i)) {
                        continue;
                    }
                    // The loading indicator is shown even when shouldOpenStream() blocks the open,
                    // so it stays up until a later connect event opens the stream and a frame or
                    // error dismisses it.
                    mRenderHelper.showLoading(i);
                    if (shouldOpenStream()) {
                        openStream(streamTypes[i], i);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Closes each enabled channel with its stored type but leaves the state flags set, so start
     * can reopen the same channels.
     */
    @Override
    public boolean stop() {
        boolean result = super.stop();
        if (result) {
            boolean[] streamStates = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamTypes = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
            for (int i = 0; i < streamStates.length; i++) {
                if (streamStates[i]) {
                    mMonitorDevice.closeStream(streamTypes[i], i);
                }
            }
        }
        return result;
    }

    @Override
    public final int getType() {
        return 0;
    }

    /**
     * 处理停止/启动音视频数据
     *
     * @param properties 属性值集合
     */
    private boolean handleOperateStream(Map<String, Object> properties) {
        Object streamState = properties.remove("PROP_STREAM_STATE");
        if (streamState != null) {
            try {
                @SuppressWarnings("unchecked")
                Map<Integer, Boolean> stream = (Map<Integer, Boolean>) streamState;
                boolean[] sourceStreams = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                for (int channel : stream.keySet()) {
                    boolean state = stream.get(channel);
                    if (state == sourceStreams[channel]) {
                        continue;
                    }
                    // The flag is stored even while stopped, so a channel turned on during a stop
                    // opens on the next start.
                    sourceStreams[channel] = state;
                    int[] streamTypes = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                    if (mIsStopped) {
                        continue;
                    }
                    if (state) {
                        if (isTouchNvrBatteryPowerLow(channel)) {
                            continue;
                        }
                        mRenderHelper.showLoading(channel);
                        openStream(streamTypes[channel], channel);
                    } else {
                        mMonitorDevice.closeStream(streamTypes[channel], channel);
                    }
                }
                return true;
            } catch (ClassCastException e) {
                // Only a wrong map or value type lands here. A channel key out of range or a null
                // value throws its own runtime exception uncaught.
                throw new IllegalArgumentException("value of PROP_STREAM_STATE is illegal");
            }
        }
        return false;
    }

    /**
     * Expects a map holding PROP_CHANNEL and PROP_STREAM_MODE as Integers; a missing entry fails
     * while unboxing, not in the catch below.
     */
    private boolean handleSwitchStream(Map<String, Object> properties) {
        Object streamMode = properties.remove("PROP_STREAM_MODE");
        if (streamMode != null) {
            try {
                @SuppressWarnings("unchecked")
                Map<String, Object> param = (Map<String, Object>) streamMode;
                int channel = (Integer) param.get("PROP_CHANNEL");
                int mode = (Integer) param.get("PROP_STREAM_MODE");
                // 模式 1、2 使用码流类型 1，其余使用码流类型 0
                int type = (mode == 1 || mode == 2) ? 1 : 0;
                boolean[] streams = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                int[] calculateTypes = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                // The old type is kept so changeSteam can close the stream that is actually open.
                // For example, moving from mode 1 (type 1) to mode 3 (type 0) closes type 1 and
                // opens type 0.
                int last = calculateTypes[channel];
                calculateTypes[channel] = type;
                int[] calculateModes = (int[]) mPropertyValue.get("PROP_STREAM_MODE");
                calculateModes[channel] = mode;
                // Type and mode are stored even when stopped or off, so the next open uses them; a
                // reopen happens only for a running, enabled channel.
                if (!mIsStopped && streams[channel] && !isTouchNvrBatteryPowerLow(channel)) {
                    changeSteam(last, type, channel);
                }
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("value of PROP_STREAM_TYPE is illegal");
            }
            properties.remove("PROP_STREAM_MODE");
            return true;
        }
        return false;
    }

    /**
     * Closes the old type and opens the new one through openStream, so a switch into mode 2
     * records the time for the later automatic switch. If audio was on, it is turned off before
     * the open and back on after it.
     */
    private void changeSteam(int last, int type, int channel) {
        boolean autoResume = isAudioEnabled();
        mMonitorDevice.closeStream(last, channel);
        if (autoResume) {
            enableAudio(false);
        }
        openStream(type, channel);
        if (autoResume) {
            enableAudio(true);
        }
    }

    /**
     * Runs after a mode-2 first frame. It calls the device directly instead of openStream, so no
     * new switch time is recorded, and it stores type 0 while the mode stays 2; later reopens
     * therefore open type 0 and start no further switch.
     */
    private void changeSteamAuto(int channel){
        boolean autoResume = isAudioEnabled();
        mMonitorDevice.closeStream(1, channel);
        if (autoResume) {
            enableAudio(false);
        }
        mMonitorDevice.openStream(0, channel);
        ((int[]) mPropertyValue.get("PROP_STREAM_TYPE"))[channel] = 0;
        if (autoResume) {
            enableAudio(true);
        }
    }

    /**
     * 打开视频流，模式为 2 时记录开始时间，首帧渲染后自动切换码流
     *
     * @param type  码流类型
     * @param index 通道
     */
    private void openStream(int type, int index) {
        // Mode 2 opens with type 1 (see handleSwitchStream); the recorded time lets the
        // first-frame handler switch to type 0 once the picture appears. After that switch the
        // stored type is 0, so a reopen needs no switch.
        int[] modes = (int[]) mPropertyValue.get("PROP_STREAM_MODE");
        int mode = modes[index];
        if (mode == 2 && type == 1) {
            // Locked because the first-frame handler reads and clears both fields from the view's
            // posted task.
            synchronized (this) {
                mStartChangeStreamTime = System.currentTimeMillis();
                mStartChangeStreamChannel = index;
            }
        }
        mMonitorDevice.openStream(type, index);
    }

    /**
     * Passes the decoder size on to the device after the parent's handling.
     */
    @Override
    protected void onHardwareEnabled(int width, int height) {
        super.onHardwareEnabled(width, height);
        mMonitorDevice.enableHardwareDecoder(true, width, height, 0);
    }

    @Override
    protected void onHardwareDisabled() {
        super.onHardwareDisabled();
        mMonitorDevice.enableHardwareDecoder(false, 0, 0, 0);
    }

    /**
     * The two handlers run first and remove their keys, so the parent only sees the remaining
     * properties.
     */
    @Override
    public void onPropertyChanged(Map<String, Object> properties) {
        handleOperateStream(properties);
        handleSwitchStream(properties);
        super.onPropertyChanged(properties);
    }

    /**
     * The three stream keys return the value for one channel from their arrays; any other key
     * falls through to the parent.
     */
    @Override
    protected Object getProperty(String key, int channel) {
        switch (key) {
            case "PROP_STREAM_TYPE":
                return ((int[]) mPropertyValue.get(key))[channel];
            case "PROP_STREAM_STATE":
                return ((boolean[]) mPropertyValue.get(key))[channel];
            case "PROP_STREAM_MODE":
                return ((int[]) mPropertyValue.get(key))[channel];
            default:
                break;
        }
        return super.getProperty(key, channel);
    }

    /**
     * 是否应该打开视频流
     *
     * @return true 应该打开
     */
    private boolean shouldOpenStream() {
        boolean result;
        if (mMonitorDevice == null) {
            result = true;
        } else {
            if (mMonitorDevice.getChannelCount() > 1) {
                result = !mMonitorDevice.isAuthFailed(0);
            } else {
                result = mMonitorDevice.isConnected(0) || mMonitorDevice.isConnecting(0);
            }
        }
        return result;
    }

    private boolean isTouchNvrBatteryPowerLow(int index) {
        boolean isBatteryPowerLow = false;
        return isBatteryPowerLow;
    }

    /**
     * 音视频事件回调
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice monitorDevice, int nowState, int index) {
            if (mIsStopped) {
                return;
            }
            // States from 13 upward except 17 are recorded per channel; for example 15 is stored,
            // while 6 and 17 are not.
            if ((nowState != 17) && (nowState >= 13)) {
                mPlayStatus.put(index, nowState);
            }
            // State 6 reopens the stream only for a channel that is enabled; the bounds and null
            // checks guard against an index the arrays do not cover.
            if (nowState == 6) {
                // 连接成功后重新打开已开启通道的视频流
                boolean[] streams = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                if (streams == null || streams.length <= index || !streams[index]) {
                    return;
                }
                int[] types = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                if (types == null) {
                    return;
                }
                if (isTouchNvrBatteryPowerLow(index)) {
                    return;
                }
                monitorDevice.openStream(types[index], index);
            } else if (nowState == 15) {
                mRenderHelper.dismissLoading(index);
                if (mJAGLSurfaceView != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnRenderedFirstFrameListener != null) {
                                mOnRenderedFirstFrameListener.onRenderedFirstFrame(monitorDevice, index);
                                boolean change;
                                synchronized (JALivePlayer.this) {
                                    // Switches only for the channel that recorded the time and
                                    // within 180000 ms of the open. Clearing the time makes it
                                    // fire once; for example a frame 200000 ms after the open
                                    // switches nothing and leaves the time set.
                                    change = mStartChangeStreamChannel == index && mStartChangeStreamTime != 0 && System.currentTimeMillis() - mStartChangeStreamTime <= 3 * 60 * 1000;
                                    if (change) {
                                        mStartChangeStreamTime = 0;
                                    }
                                }
                                if(change){
                                    mJAGLSurfaceView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            changeSteamAuto(index);
                                        }
                                    }, 200);
                                }
                            }
                        }
                    });
                }
            } else if (nowState == 10) {
                mRenderHelper.dismissLoading(index);
                if (mJAGLSurfaceView != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnPlayErrorListener != null) {
                                mOnPlayErrorListener.onPlayError(mMonitorDevice, -20, index);
                            }
                        }
                    });
                }
            } else if (nowState == 2 || nowState == 11 || nowState == 8) {
                mRenderHelper.dismissLoading(index);
                if (mJAGLSurfaceView != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnPlayErrorListener != null) {
                                mOnPlayErrorListener.onPlayError(mMonitorDevice, -10, index);
                            }
                        }
                    });
                }
            } else if (nowState == 17) {
                mRenderHelper.dismissLoading(index);
                if (mJAGLSurfaceView != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnPlayErrorListener != null) {
                                mOnPlayErrorListener.onPlayError(mMonitorDevice, -150, index);
                            }
                        }
                    });
                }
            }
        }

        // Reports -50 through the view's thread and always returns false.
        @Override
        public boolean onDisconnected(MonitorDevice monitorDevice, int error, int index) {
            if (mIsStopped) {
                return false;
            }
            mRenderHelper.dismissLoading(index);
            if (mJAGLSurfaceView != null) {
                mJAGLSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnPlayErrorListener != null) {
                            mOnPlayErrorListener.onPlayError(mMonitorDevice, -50, index);
                        }
                    }
                });
            }
            return false;
        }

        // Unlike the other handlers, this reports -30 for open state -40 directly on the calling
        // thread without posting.
        @Override
        public void onOpenChanged(MonitorDevice monitorDevice, int state, int index) {
            if (mIsStopped) {
                return;
            }
            if (state == -40 && mOnPlayErrorListener != null) {
                mOnPlayErrorListener.onPlayError(mMonitorDevice, -30, index);
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        // A result of 1 is passed to every capture callback as success; any other value is passed
        // as failure.
        @Override
        public void onCaptureResult(int nResult, int nIndex, int nQuality) {
            if (mIsStopped) {
                return;
            }
            if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0) {
                for (CaptureCallback captureCallback : mCaptureCallbackList) {
                    captureCallback.onCapture(nResult == 1, nIndex, nQuality);
                }
            }
        }

        // A session with no stored duration reads -1 and is ignored. Otherwise the time is added
        // and the running total is reported; for example a stored 10 plus recordTime 5 stores and
        // reports 15. The sum is cast to int.
        @Override
        public void onRecordDuration(long recordTime, int session) {
            if (mIsStopped) {
                return;
            }
            int duration = mTotalRecordDurations.get(session, -1);
            if (duration == -1) { //证明没有执行过录像
                return;
            }
            mTotalRecordDurations.put(session, (int) (duration + recordTime));
            if (mRecordCallback != null) {
                mRecordCallback.onRecording((int) (duration + recordTime), session);
            }
        }
    };

    @Override
    public void onOSDTextureAvailable2(String id, long textureId) {

    }
}
