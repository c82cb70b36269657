/*
 * Plays one recorded event video through the JAConnectorV2 connector and reports progress,
 * captures and recording back to the JAPlayer listeners. The event is set as the PROP_CLOUD_EVENT
 * property while the player is stopped; start() then reads it and queues the connector call on
 * ThreadPool. An incrementing play tag ties each queued start and stop task to the call that made
 * it, and mPlayerLock makes those tasks check and change the started state one at a time. The
 * connector calls back into onPlayProgress, onCaptureResult and onRecordVideoDurationAvailable.
 */
package com.bravora.modulemain.alertmessage;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.bravora.modulemain.pojo.EventsInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class EventsPlayer extends JAPlayer {

    private static final String TAG = "EventsPlayer";
    /**
     * {@link EventsPlayer}专用，设置或获取当前播放的{@link EventsInfo}对象<br/>
     *
     * <b>备注：</b>没有停止前不可设置该属性
     */
    public static final String PROP_CLOUD_EVENT = "PROP_CLOUD_EVENT";

    //播放tag
    protected final AtomicInteger mPlayTag = new AtomicInteger(0);
    //播放视频第一帧回调标志
    private AtomicBoolean mNotifyFirstFrame = new AtomicBoolean(false);

    /**
     * Held by the queued start and stop tasks so the stale-tag check and the
     * mPlayStarted/mStartedTag updates happen together.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    private boolean mPlayStarted = false;

    //已开始播放的tag
    private int mStartedTag;

    /**
     * Reset to true by each start() and cleared by the first playEvent() after it, so one start
     * queues at most one play task.
     */
    private boolean mIsFirstPlay = true;

    //播放起点（秒），进度时间由此起算
    protected int mPlayTime;
    private volatile int mCurrentTime;//当前播放的时间

    //PROP_CLOUD_EVENT 的类型
    private final Class<?> mEventClass;

    public EventsPlayer(MonitorDevice monitor) {
        this(monitor, EventsInfo.class);
    }

    /** A player of another kind of event (a subclass that gets its address otherwise). */
    protected EventsPlayer(MonitorDevice monitor, Class<?> eventClass) {
        super(monitor);
        mEventClass = eventClass;

        // Seeds the defaults of no event and channel 0; stop() and onPlayProgress() unbox
        // PROP_CHANNEL as an Integer, so it needs a value from the start.
        mPropertyValue.put(PROP_CLOUD_EVENT, null);
        mPropertyValue.put("PROP_CHANNEL", 0);

    }

    @Override
    public void release() {
        if (!shouldRelease()) {
            return;
        }
        //移除播放数据回调
        JAConnectorV2.getInstance().unbindPlayer(this);

        JAConnectorV2.getInstance().playerReleaseExt();

        super.release();
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean start() {
        boolean start = super.start();
        // Binds on every start, even when super.start() refuses. The event is read from the
        // properties only now, which is why it must be set before start().
        JAConnectorV2.getInstance().bindPlayer(this);
        if (start) {
            Object eventsInfo = mPropertyValue.get(PROP_CLOUD_EVENT);
            mIsFirstPlay = true;
            playEvent(mPlayTag.get(), getPlayChannel(), eventsInfo);
        }
        return start;
    }

    private void playEvent(final int playTag, int channel, final Object eventsInfo) {
        // Drops the call when the player was stopped or a stop has moved the tag past playTag
        // since start() read it.
        if (mIsStopped || playTag != mPlayTag.get()) {
            return;
        }
        //防止多次播放
        if (!mIsFirstPlay) {
            return;
        }

        if (mMonitorDevice == null) {
            return;
        }

        mIsFirstPlay = false;

        mRenderHelper.showLoading(channel);

        final int finalChannel = channel;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mPlayerLock.lock();
                    //判断执行的任务是否过时
                    if (mIsStopped || playTag != mPlayTag.get() || mMonitorDevice == null) {
                        return;
                    }
                    // Recording the tag lets a stop task tell whether this start came before it:
                    // only a stop with a higher tag stops the connector.
                    mPlayStarted = true;
                    mStartedTag = playTag;
                    mNotifyFirstFrame.set(false);
                    if (mMonitorDevice != null) {
                        startPlayExt(playTag, mMonitorDevice.getConnectKey(), eventsInfo, finalChannel);
                    }
                } finally {
                    mPlayerLock.unlock();
                }
            }
        });
    }

    /** The render channel the event plays on. */
    protected int getPlayChannel() {
        return 0;
    }

    /** Plays the event's video through the connector. */
    protected void startPlayExt(int playTag, String connectKey, Object event, int channel) {
        // The event must be an EventsInfo here, or the cast throws ClassCastException on the pool
        // thread.
        EventsInfo eventsInfo = (EventsInfo) event;
        JAConnectorV2.getInstance().playerStartPlayExt(playTag, this, connectKey, eventsInfo.getVideoUrl(),
                eventsInfo.getVideoDuration(), channel);
    }

    @Override
    protected Object getProperty(String propertyKey, int channel) {
        switch (propertyKey) {
            case "PROP_STREAM_STATE":
                return true;
            case "PROP_STREAM_TYPE":
                return 0;
        }
        return super.getProperty(propertyKey, channel);
    }

    @Override
    public boolean stop() {
        boolean stop = super.stop();
        // The incremented tag makes every queued start task with an older tag return without
        // playing. Example: start() queues tag 0, stop() moves the tag to 1 and queues a stop with
        // stopTag 1; if the start task already ran, 0 < 1 and the connector is stopped, but if a
        // new start with tag 1 runs first, 1 is not below 1 and that play is left alone.
        if (stop) {
            //改变tag
            final int stopTag = mPlayTag.incrementAndGet();

            int channel = (Integer) mPropertyValue.get("PROP_CHANNEL");

            if (mRenderHelper != null) {
                mRenderHelper.dismissLoading(channel);
            }

            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Only stops the connector when a start actually got as far as running, and
                    // not when a later start ran first (the pool keeps no order): that play is on.
                    try {
                        mPlayerLock.lock();
                        if (mPlayStarted && mStartedTag < stopTag) {
                            mPlayStarted = false;
                            JAConnectorV2.getInstance().playerStopPlay();
                        }
                    } finally {
                        mPlayerLock.unlock();
                    }
                }
            });
        }
        return stop;
    }

    @Override
    public boolean pause() {
        boolean pause = super.pause();
        if (pause) {
            JAConnectorV2.getInstance().playerPausePlay();
        }
        return pause;
    }

    @Override
    public boolean resume() {
        boolean resume = super.resume();
        if (resume) {
            JAConnectorV2.getInstance().playerResumePlay();
        }
        return resume;
    }

    @Override
    public void capture(String saveFile, int channel, int quality) {
        JAConnectorV2.getInstance().playerCapture(saveFile, channel);
    }

    @Override
    public void startRecording(String saveFile, int channel, boolean writeProgress) {
        // A duration of 0 stored for the channel marks recording as active;
        // onRecordVideoDurationAvailable() adds to it and stopRecording() deletes it.
        JAConnectorV2.getInstance().playerStartRecord(saveFile);
        mTotalRecordDurations.put(channel, 0);
        mRecordFiles.put(channel, saveFile);

        if (mRecordCallback != null) {
            mRecordCallback.onRecordStart();
        }
    }

    @Override
    public boolean stopRecording(int channel, boolean writeProgress) {
        String saveFile = mRecordFiles.get(channel);
        if (saveFile == null) {
            return false;
        }

        JAConnectorV2.getInstance().playerStopRecord();
        mTotalRecordDurations.delete(channel);
        mRecordFiles.remove(channel);

        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(saveFile, writeProgress);
        }
        return true;
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public boolean isPlaying(int channel) {
        // Ignores the channel: true from the moment a start task reaches the connector until a
        // stop task clears it.
        return mPlayStarted;
    }

    private boolean handleCloudEvent(Map<String, Object> properties) {
        // Removing the key keeps JAPlayer's onPropertyChanged() from handling it again. Setting an
        // equal event is a no-op even while playing; a different one throws unless stopped, and a
        // value not of mEventClass becomes IllegalArgumentException.
        Object property = properties.remove(PROP_CLOUD_EVENT);
        if (property == null) {
            return false;
        }

        try {
            Object cloudEvent = mEventClass.cast(property);

            Object eventsInfo = mPropertyValue.get(EventsPlayer.PROP_CLOUD_EVENT);

            if (!cloudEvent.equals(eventsInfo)) {
                if (!mIsStopped) {
                    throw new IllegalStateException("Must set after player stopped!");
                }
                mPropertyValue.put(PROP_CLOUD_EVENT, cloudEvent);
            }
            return true;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CLOUD_EVENT is illegal");
        }
    }

    private boolean handleCloudChannel(Map<String, Object> properties) {
        // Accepts only a non-negative Integer; anything else throws IllegalArgumentException and
        // nothing is stored.
        Object property = properties.remove("PROP_CHANNEL");
        if (property == null) {
            return false;
        }

        try {
            int channel = (Integer) property;

            if (channel < 0) {
                throw new IllegalArgumentException("value of PROP_CHANNEL is small than 0");
            }

            mPropertyValue.put("PROP_CHANNEL", channel);
            return true;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CHANNEL is illegal");
        }
    }

    @Override
    public void onPropertyChanged(Map<String, Object> propertyValue) {
        // Both handlers run before JAPlayer sees the map and their return values are ignored; a
        // throw from the event handler leaves the channel and every other key unapplied.
        handleCloudEvent(propertyValue);
        handleCloudChannel(propertyValue);
        super.onPropertyChanged(propertyValue);
    }


    public void onPlayProgress(final int currentTime, final int totalTime) {
        if (mIsStopped) {
            return;
        }
        // After the first frame a report repeating the last second is dropped, except one where
        // currentTime equals totalTime, so the end is not dropped here. Before the first frame
        // every report is posted.
        if (mNotifyFirstFrame.get() && currentTime != totalTime) {
            if (mCurrentTime == currentTime) {
                return;
            } else {
                mCurrentTime = currentTime;
            }
        }
        mJAGLSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                if (mIsStopped) {
                    return;
                }
                // Progress is offset by mPlayTime and given in milliseconds: mPlayTime 0 and
                // currentTime 12 give 12000, while the total passed on is mPlayTime + totalTime in
                // seconds.
                long time = (mPlayTime + currentTime) * 1000l;
                int channel = (Integer) mPropertyValue.get("PROP_CHANNEL");

                // The first report posted after a play starts dismisses loading and fires the
                // first-frame listener once; the start task clears the flag for the next play.
                if (!mNotifyFirstFrame.get()) {
                    mNotifyFirstFrame.set(true);
                    mRenderHelper.dismissLoading(channel);

                    if (mOnRenderedFirstFrameListener != null) {
                        mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, channel);
                    }
                }

                if (mFrameResultListener != null) {
                    mFrameResultListener.onFrame(time, mPlayTime + totalTime, channel);
                }
            }
        });
    }

    public void onCaptureResult(String saveFile, int resultCode, int width, int height) {
        if (mIsStopped) {
            return;
        }
        if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0) {
            for (CaptureCallback callback : mCaptureCallbackList) {
                // Result code 1 is reported as success, any other code as failure.
                callback.onCapture(resultCode == 1, width, height);
            }
        }
    }

    public void onRecordVideoDurationAvailable(String filePath, long durationDelta, int channel) {
        if (mIsStopped) {
            return;
        }
        // Reads entry 0 whatever the channel argument; -1 means no recording is active, so the
        // report is ignored. Example: a stored 0 with deltas 40 then 35 gives totals of 40 and 75.
        int duration = mTotalRecordDurations.get(0, -1);
        if (duration == -1) {
            return;
        }

        int totalDuration = (int) (duration + durationDelta);

        mTotalRecordDurations.put(0, totalDuration);

        if (mRecordCallback != null) {
            mRecordCallback.onRecording(totalDuration, channel);
        }

    }

}
