/*
 * Drives playback of a device's stored records through its connector and follows the JAPlayer
 * flow. Property changes start or stop device playback, and pause closes the stream. resume starts
 * playback again from the last recorded second seen in a frame. An event callback registered on
 * the device in the constructor marks the first frame and passes on capture results.
 */
package com.app.jagles.player;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;

import java.util.Map;

/**
 * Plays the records on a jagles camera's storage. Setting PROP_PLAYBACK_TIME (seconds) with
 * PROP_PLAYBACK_STATE true plays from that time on PROP_CHANNEL; PROP_PLAYBACK_STATE false stops.
 * Frames carry their recorded time, which the frame listener hears.
 */
public class JAPlaybackPlayer extends JAPlayer {

    public JAPlaybackPlayer(MonitorDevice device) {
        super(device);
        mPropertyValue.put("PROP_CHANNEL", 0);
        mPropertyValue.put("PROP_PLAYBACK_STATE", false);
        mPropertyValue.put("PROP_PLAYBACK_TIME", 0);
        // Registered here and removed in release, so release must run or the device keeps a
        // reference to this player.
        device.registerEventCallback(mDeviceEventCallback);
    }

    @Override
    public void release() {
        // When shouldRelease refuses, the event callback also stays registered.
        if (!shouldRelease()) {
            return;
        }
        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        super.release();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean stop() {
        boolean result = super.stop();
        // Device playback is stopped only when the base stop succeeded and playback was on. The
        // state flag itself stays true.
        if (result && (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE")) {
            stopPlayback();
        }
        return result;
    }

    @Override
    public boolean pause() {
        boolean result = super.pause();
        if (result) {
            // With JAConnectorV2 this closes the stream, which is why resume must start playback
            // again.
            mMonitorDevice.getConnector().pausePlayback(mMonitorDevice.getConnectKey(), channel(), null);
        }
        return result;
    }

    @Override
    public boolean resume() {
        boolean result = super.resume();
        if (result) {
            // Restarts from the second last stored from a frame's time stamp.
            play((int) mPropertyValue.get("PROP_PLAYBACK_TIME"));
        }
        return result;
    }

    private int channel() {
        return (int) mPropertyValue.get("PROP_CHANNEL");
    }

    private void play(int timeInSec) {
        mRenderHelper.showLoading(channel());
        // Fast replay asks the device for rate 4, and every other mode for rate 1.
        int rate = mCurrentReplayMode == REPLAY_MODE_FAST ? 4 : 1;
        // The channel is passed both as cmdSource and as channel. Connecting and authorizing
        // happen elsewhere.
        int result = mMonitorDevice.getConnector().startPlayback(mMonitorDevice.getConnectKey(), channel(), timeInSec,
                false, channel(), rate, null);
        // On failure the loading view is hidden and the state is set to false. The error listener
        // hears ERR_STREAM_DISABLED, so a later resume will not find playback marked as on.
        if (result != 0) {
            mRenderHelper.dismissLoading(channel());
            mPropertyValue.put("PROP_PLAYBACK_STATE", false);
            if (mOnPlayErrorListener != null) {
                mOnPlayErrorListener.onPlayError(mMonitorDevice, ERR_STREAM_DISABLED, channel());
            }
        }
    }

    private void stopPlayback() {
        mMonitorDevice.getConnector().stopPlayback(mMonitorDevice.getConnectKey(), channel(), null);
        mRenderHelper.dismissLoading(channel());
    }

    @Override
    public void onPropertyChanged(Map<String, Object> props) {
        // The playback keys are taken out of the caller's map before the base class sees it, so
        // only this class handles them. The local time is discarded.
        Object time = props.remove("PROP_PLAYBACK_TIME");
        Object state = props.remove("PROP_PLAYBACK_STATE");
        props.remove("PROP_PLAYBACK_LOCAL_TIME");
        super.onPropertyChanged(props);
        // A time that is not an Integer is ignored, and the previous time stays.
        if (time instanceof Integer) {
            mPropertyValue.put("PROP_PLAYBACK_TIME", time);
        }
        if (state instanceof Boolean) {
            boolean on = (Boolean) state;
            mPropertyValue.put("PROP_PLAYBACK_STATE", on);
            // While stopped the new state is stored but not acted on.
            if (mIsStopped) {
                return;
            }
            if (on) {
                // Setting the time to 3600 together with state true starts playback at second
                // 3600. Time and state in one map are applied in that order.
                play((int) mPropertyValue.get("PROP_PLAYBACK_TIME"));
            } else {
                stopPlayback();
            }
        }
    }

    @Override
    protected Object getProperty(String key, int channel) {
        switch (key) {
            case "PROP_STREAM_STATE":
                // The stream state reflects the playback state, and the stream type always reads
                // 0.
                return mPropertyValue.get("PROP_PLAYBACK_STATE");
            case "PROP_STREAM_TYPE":
                return 0;
            default:
                return super.getProperty(key, channel);
        }
    }

    @Override
    public void onTextureAvailable(int width, int height, byte[] image, long timeStampMS, int dataLen, int nType,
                                   int threadId, int frameType, int channel, long connectCtx) {
        // The connector hands every bound player every frame, so frames from other channels are
        // dropped here. Frames are also dropped while stopped or paused.
        if (mIsStopped || mIsPaused || channel != channel()) {
            return;
        }
        super.onTextureAvailable(width, height, image, timeStampMS, dataLen, nType, threadId, frameType, channel,
                connectCtx);
        // Keeps the resume point current. For example, a time stamp of 125500 ms stores 125.
        mPropertyValue.put("PROP_PLAYBACK_TIME", (int) (timeStampMS / 1000));
        if (mFrameResultListener != null) {
            mFrameResultListener.onFrame(timeStampMS, 0, channel);
        }
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            // Asks for connect and media events only.
            return EVENT_CONNECT | EVENT_MEDIA;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int state, int channel) {
            if (mIsStopped || channel != channel()) {
                return;
            }
            // Every state of this channel is recorded. Only state 15 also hides the loading view
            // and reports the first frame.
            mPlayStatus.put(channel, state);
            if (state == 15) {
                mRenderHelper.dismissLoading(channel);
                if (mOnRenderedFirstFrameListener != null) {
                    mOnRenderedFirstFrameListener.onRenderedFirstFrame(device, channel);
                }
            }
        }

        @Override
        public void onCaptureResult(int result, int channel, int requestCode) {
            if (mIsStopped || mCaptureCallbackList == null) {
                return;
            }
            for (CaptureCallback callback : mCaptureCallbackList) {
                // Result 1 counts as success, matching the 1 or 0 the connector passes for capture
                // results.
                callback.onCapture(result == 1, channel, requestCode);
            }
        }
    };
}
