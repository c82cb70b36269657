/*
 * Plays back recorded video through the JAConnectorV2 playback calls, on top of JAPlayer's start,
 * stop, pause and resume state. start and stop hand the connector calls to the thread pool, where
 * mPlayerLock keeps a start and a stop from interleaving and mPlayStarted lets stop skip the
 * connector when no start ran. Progress callbacks from the connector drive the UI on the surface
 * view's thread: the first one after a start dismisses loading and reports the first frame, and
 * each one goes to the frame listener. Recording and capture results arrive through a device event
 * callback registered from construction until release.
 */
package com.app.jagles.player;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 *@Description：回放播放器
 */
public class JAHLSPlayer extends JAPlayer implements OnPlayProgressListener {

    private static final String TAG = "JAHLSPlayer";
    /**
     * Set by the first progress update after a start and cleared by start and stop; isPlaying
     * reports it.
     */
    private volatile boolean mNotifyFirstFrame = false;
    /**
     * Set by the start task and consumed by the stop task.
     */
    private boolean mPlayStarted;
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    public JAHLSPlayer(MonitorDevice monitorDevice) {
        super(monitorDevice);
        monitorDevice.registerEventCallback(mDeviceEventCallback);
    }

    /**
     * Does nothing when shouldRelease says no; otherwise detaches the progress listener and device
     * callback before the base teardown.
     */
    @Override
    public void release() {
        if (!shouldRelease()) {
            return;
        }
        JAConnectorV2.getInstance().clearPlayProgressListener(this);
        if (null != mMonitorDevice) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        super.release();
    }

    @Override
    public boolean start() {
        boolean result = super.start();
        if (result) {
            mRenderHelper.showLoading(0);
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // If a stop ran before this task got a thread, the playback is never opened.
                    if (mIsStopped) {
                        return;
                    }
                    // Set before taking the lock so a stop queued afterwards will call
                    // playerStopPlay.
                    mPlayStarted = true;
                    try {
                        mPlayerLock.lock();
                        mNotifyFirstFrame = false;
                        if (mMonitorDevice != null) {
                            JAConnectorV2.getInstance().setPlayProgressListener(JAHLSPlayer.this);
                            String ua = mMonitorDevice.getConnectKey();
                            String token = ((JADevProperty)mMonitorDevice.getProperty()).getDDNS();
                            // The device's connect key and DDNS value serve as the playback's ua
                            // and token.
                            JAConnectorV2.getInstance().playerStartPlay(0, ua, token, 0, 0);
                            JAConnectorV2.getInstance().playerChangeReplayMode(0);
                        }
                    } finally {
                        mPlayerLock.unlock();
                    }
                }
            });
        }
        return result;
    }

    @Override
    public boolean stop() {
        boolean result = super.stop();
        if (result) {
            if (mRenderHelper != null) {
                mRenderHelper.dismissLoading(0);
            }
            // Reset at once so isPlaying turns false before the connector is actually stopped.
            mNotifyFirstFrame = false;
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mPlayStarted) {
                        mPlayStarted = false;
                        try {
                            mPlayerLock.lock();
                            JAConnectorV2.getInstance().playerStopPlay();
                        } finally {
                            mPlayerLock.unlock();
                        }
                    }
                }
            });
        }
        return result;
    }

    @Override
    public void capture(String path, int count, int interval) {
        JAConnectorV2.getInstance().playerCapture(path, count);
    }

    @Override
    public void startRecording(String path, int mode, boolean trigger) {
        // Duration tracking and the path are stored only when the connector reports the recording
        // started; stopRecording later uses the stored path as its check.
        boolean result = JAConnectorV2.getInstance().playerStartRecord(path);
        if (result) {
            mTotalRecordDurations.put(mode, 0);
            mRecordFiles.put(mode, path);
            if (null != mRecordCallback) {
                mRecordCallback.onRecordStart();
            }
        }
    }

    @Override
    public boolean stopRecording(int mode, boolean recover) {
        // With no stored path for this mode, nothing is stopped and false is returned.
        String path = mRecordFiles.get(mode);
        if (null == path) {
            return false;
        }
        JAConnectorV2.getInstance().playerStopRecord();
        mTotalRecordDurations.delete(mode);
        mRecordFiles.remove(mode);
        if (null != mRecordCallback) {
            mRecordCallback.onRecordStop(path, recover);
        }
        return true;
    }

    @Override
    protected Object getProperty(String name, int channel) {
        // Playback reports a fixed stream state: always on, type 0, mode 0.
        switch (name) {
            case "PROP_STREAM_STATE":
                return true;
            case "PROP_STREAM_TYPE":
                return 0;
            case "PROP_STREAM_MODE":
                return 0;
        }
        return super.getProperty(name, channel);
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public void onProgress(final int currentTime, final int duration) {
        // Checked here and again on the UI thread, since a stop can land between posting and
        // running.
        if (mIsStopped) {
            return;
        }

        mJAGLSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                if (mIsStopped) {
                    return;
                }
                if (!mNotifyFirstFrame) {
                    mNotifyFirstFrame = true;
                    mRenderHelper.dismissLoading(0);
                    if (null != mOnRenderedFirstFrameListener) {
                        mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, 0);
                    }
                }
                if (null != mFrameResultListener) {
                    // currentTime is multiplied by 1000 as a long, e.g. 75 becomes 75000.
                    mFrameResultListener.onFrame(currentTime * 1000L, duration, 0);
                }
            }
        });
    }

    @Override
    public boolean isPlaying(int mode) {
        // The mode argument is ignored; playing means a progress update has arrived since the last
        // start or stop.
        return mNotifyFirstFrame;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onPropertyChanged(Map<String, Object> properties) {

    }

    @Override
    public boolean pause() {
        boolean result = super.pause();
        if (result) {
            JAConnectorV2.getInstance().playerPausePlay();
        }
        return result;
    }

    @Override
    public boolean resume() {
        boolean result = super.resume();
        if (result) {
            JAConnectorV2.getInstance().playerResumePlay();
        }
        return result;
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onRecordDuration(long duration, int mode) {
            if (mIsStopped) {
                return;
            }
            // Elapsed time is always accumulated under key 0; -1 means no recording was started
            // under that key, so the update is dropped. Example: stored 5 plus duration 2 reports
            // 7.
            int oldDuration = mTotalRecordDurations.get(0, -1);
            if (oldDuration == -1) {
                return;
            }
            int totalDuration = (int) (oldDuration + duration);
            mTotalRecordDurations.put(0, totalDuration);
            if (null != mRecordCallback) {
                mRecordCallback.onRecording(totalDuration, 0);
            }
        }

        @Override
        public void onCaptureResult(int result, int param1, int param2) {
            if (mIsStopped) {
                return;
            }
            if (null != mCaptureCallbackList && mCaptureCallbackList.size() > 0) {
                for (CaptureCallback captureCallback : mCaptureCallbackList) {
                    // A result of 1 is reported as success; any other value as failure.
                    captureCallback.onCapture(result == 1, param1, param2);
                }
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 2;
        }
    };
}
