/*
 * Holds the shared state of a player: the bound SurfaceView, the started, stopped and paused
 * flags, listener references and a map of named property values. A view must be bound before the
 * first start(). pause() and resume() only act between a start and a stop, and release() drops the
 * view and every listener. The constructor builds the property map and a PlayProperty whose
 * operator sends changes to onPropertyChanged and reads to getProperty.
 */
package com.dalvafen.bussiness.player;

import android.view.SurfaceView;

import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayCompletionListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnPlayStateListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.PlayPropertyOperator;
import com.bravora.commonutils.pojo.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Player {

    public static final int TYPE_LIVE = 0;

    public static final int TYPE_PLAYBACK = 1;

    public static final int TYPE_HLS = 2;

    public static final int TYPE_CLOUD = 3;

    public static final int STATE_IDLE = 1;

    public static final int STATE_BUFFERING = 2;

    public static final int STATE_READY = 3;

    public static final int STATE_ENDED = 4;

    /**
     * These keys are seeded with Boolean false in initProperty, so onPropertyChanged accepts only
     * Boolean values for them.
     */
    public static final String PROP_SCREEN_ON = "PROP_SCREEN_ON";
    public static final String PROP_HARDWARE_ON = "PROP_HARDWARE_ON";

    /**
     * 当前画面
     */
    protected SurfaceView mSurfaceView;
    /**
     * 是否已开始
     */
    protected boolean mIsStarted;
    /**
     * 是否已停止
     */
    protected volatile boolean mIsStopped = true;
    /**
     * 是否已暂停
     */
    protected boolean mIsPaused = false;
    /**
     * 播放回调
     */
    protected OnPlayStateListener mOnPlayStateListener;
    protected OnRenderedFirstFrameListener mOnRenderedFirstFrameListener;
    /**
     * Built eagerly so addCaptureCallback works before any setup; release() sets it to null, so
     * addCaptureCallback must not be called after release.
     */
    protected List<CaptureCallback> mCaptureCallbackList = new ArrayList<>();
    protected OnPlayErrorListener mOnPlayErrorListener;
    protected RecordCallback mRecordCallback;
    protected FrameResultListener mFrameResultListener;
    protected OnPlayCompletionListener mOnPlayCompletionListener;
    protected int mFrameCount;
    /**
     * 是否允许音频数据通过
     */
    protected boolean mAudioEnabled;
    /**
     * Private; callers reach it only through getProperty(), the overload with no arguments.
     */
    private PlayProperty mPlayProperty;
    protected Map<String, Object> mPropertyValue;

    /**
     * Because initProperty runs inside this constructor, a subclass override of it runs before the
     * subclass's own field initializers.
     */
    public Player() {
        initProperty();
    }

    /**
     * 绑定渲染视图
     *
     * @param surfaceView 渲染视图
     */
    public RenderPipe bindSurfaceView(SurfaceView surfaceView) {
        /*
         * 未开始时方可更换视图
         * */
        if (!mIsStarted) {
            // The view is replaced only while not started; once started the call is ignored. Both
            // paths return null here.
            mSurfaceView = surfaceView;
            return null;
        }

        return null;
    }

    public RenderPipe getCurrentRender() {
        // Throws when no view is bound; otherwise returns null at this level.
        if (null == mSurfaceView)
            throw new IllegalArgumentException("Exec bindSurfaceView() before!");
        return null;
    }

    /**
     * Clears only references; the started, stopped and paused flags keep their values.
     */
    public void release() {
        mSurfaceView = null;
        mOnPlayStateListener = null;
        mOnRenderedFirstFrameListener = null;
        mCaptureCallbackList = null;
        mRecordCallback = null;
        mFrameResultListener = null;
        mOnPlayErrorListener = null;
        mOnPlayCompletionListener = null;
    }

    public final boolean isStopped() {
        return mIsStopped;
    }

    public final boolean isPaused() {
        return mIsPaused;
    }

    public boolean start() {
        // The old stopped flag is read before clearing it, so the return value says whether
        // playback actually began. The first call needs a bound view and returns true. A later
        // call returns true only after a stop: start, stop, start gives true, true, but start,
        // start gives true, false.
        boolean isStopped = mIsStopped;
        mIsStopped = false;

        if (!mIsStarted) {
            if (null == mSurfaceView)
                throw new IllegalStateException("view not bind!");
            mIsStarted = true;

            return true;
        } else {
            return isStopped;
        }
    }

    public boolean pause() {
        // Returns false when not started, already stopped or already paused, so a second pause in
        // a row reports false.
        if (!mIsStarted || mIsStopped || mIsPaused)
            return false;

        mIsPaused = true;

        return true;
    }

    public boolean resume() {
        if (!mIsStarted || mIsStopped || !mIsPaused)
            return false;

        mIsPaused = false;

        return true;
    }

    public boolean stop() {
        if (!mIsStarted || mIsStopped)
            return false;

        // Paused is cleared as well, so a restart after stop does not come back paused.
        mIsStopped = true;
        mIsPaused = false;

        return true;
    }

    public abstract void capture(String filePath, int height, int index);

    public abstract void startRecording(String filePath, int channel, boolean withUI);

    /**
     * 某一路是否正在录像
     * @param channel
     */
    public abstract boolean isRecording(int channel);

    public abstract int getRecordingDuration(int channel); // 获取录制时长

    public abstract boolean stopRecording(int channel, boolean saveRemaining);

    public abstract int getAllStreamSpeed(); // 获取设备播放视频的瞬时速度(所有路码流的瞬时速度值总和)

    public abstract Size getFrameSize(int index);

    public abstract int getType();

    /**
     * Only keys seeded here can ever be changed by onPropertyChanged.
     */
    protected void initProperty() {
        mPropertyValue = new HashMap<>();
        mPropertyValue.put(PROP_SCREEN_ON, false);
        mPropertyValue.put(PROP_HARDWARE_ON, false);

        mPlayProperty = new PlayProperty();
        mPlayProperty.setOnPropertyOperator(new PlayPropertyOperator() {
            @Override
            public void onPropertyChanged(Map<String, Object> props) {
                // PlayProperty holds no values of its own; reads and writes come back into this
                // player's map.
                Player.this.onPropertyChanged(props);
            }

            @Override
            public Object get(String property, int channel) {
                return Player.this.getProperty(property, channel);
            }
        });
    }

    public PlayProperty getProperty() {
        return mPlayProperty;
    }

    public int getFrameCount() {
        return mFrameCount;
    }

    /**
     * @return 音频是否开启
     */
    public boolean isAudioEnabled() {
        return mAudioEnabled;
    }

    /**
     * 设置音频开关
     *
     * @param enabled = true ==> turn on audio
     */
    public void enableAudio(boolean enabled) {
        this.mAudioEnabled = enabled;
    }

    /**
     * 设置渲染状态监听
     *
     * @param onPlayStateListener
     */
    public final void setOnPlayerStateListener(OnPlayStateListener onPlayStateListener) {
        mOnPlayStateListener = onPlayStateListener;
    }

    /**
     * 设置渲染首帧监听
     *
     * @param onRenderedFirstFrameListener
     */
    public final void setOnRenderedFirstFrameListener(
            OnRenderedFirstFrameListener onRenderedFirstFrameListener) {
        mOnRenderedFirstFrameListener = onRenderedFirstFrameListener;
    }

    public void setFrameResultListener(FrameResultListener frameResultListener) {
        this.mFrameResultListener = frameResultListener;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.mOnPlayErrorListener = onPlayErrorListener;
    }

    /**
     * 添加截屏回调
     *
     * @param callback
     */
    public void addCaptureCallback(CaptureCallback callback) {
        // Duplicates are detected with equals(), so the same callback is stored once.
        if (!mCaptureCallbackList.contains(callback))
            mCaptureCallbackList.add(callback);
    }

    /**
     * 设置录像回调
     *
     * @param recordCallback
     */
    public final void setRecordCallback(RecordCallback recordCallback) {
        mRecordCallback = recordCallback;
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener onPlayCompletionListener) {
        this.mOnPlayCompletionListener = onPlayCompletionListener;
    }

    /**
     * 设置属性
     *
     * @param props
     */
    public void onPropertyChanged(Map<String, Object> props) {
        Object obj;
        for (String key : props.keySet()) {
            // Keys not already in the map are skipped silently. A known key needs a value of
            // exactly the stored class: Boolean true for PROP_SCREEN_ON is stored, Integer 1
            // throws. A null value throws NullPointerException at getClass(). A throw partway
            // through leaves keys handled earlier already updated, and HashMap key order is
            // unspecified.
            obj = mPropertyValue.get(key);
            if (null != obj) {
                if (obj.getClass() == props.get(key).getClass()) {
                    mPropertyValue.put(key, props.get(key));
                } else {
                    throw new IllegalArgumentException("value of " + key + " is illegal");
                }
            }
        }
    }

    /**
     * 获取属性
     *
     * @param property
     */
    protected Object getProperty(String property, int channel) {
        // The channel is ignored here, so every channel sees the same value unless a subclass
        // overrides this.
        return mPropertyValue.get(property);
    }
}
