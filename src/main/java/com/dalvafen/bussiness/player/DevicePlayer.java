package com.dalvafen.bussiness.player;

import android.util.SparseArray;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.bravora.commonutils.pojo.Size;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 设备播放器
 */
public abstract class DevicePlayer extends Player {

    /**
     * 属性 - 播放码流类型
     */
    public static final String PROP_STREAM_TYPE = "PROP_STREAM_TYPE";
    /**
     * 属性 - 播放模式
     */
    public static final String PROP_STREAM_MODE = "PROP_STREAM_MODE";
    /**
     * 属性 - 播放状态
     */
    public static final String PROP_STREAM_STATE = "PROP_STREAM_STATE";
    /**
     * 属性 - 回放状态
     */
    public static final String PROP_PLAYBACK_STATE = "PROP_PLAYBACK_STATE";
    /**
     * 属性 - 回放时间
     */
    public static final String PROP_PLAYBACK_TIME = "PROP_PLAYBACK_TIME";
    public static final String PROP_PLAYBACK_LOCAL_TIME = "PROP_PLAYBACK_LOCAL_TIME";
    public static final String PROP_CHANNEL = "PROP_CHANNEL";
    public static final int REPLAY_MODE_NORMAL = 0; // 普通回放
    public static final int REPLAY_MODE_FAST = 1; // 快进回放
    /**
     * 错误 - 失败 || 内部异常(OOM、网络不可用)
     */
    public static final int ERR_FAILED = -10;
    /**
     * 错误 - 密码错误 || 设备被占用
     */
    public static final int ERR_AUTH_FAILED = -20;
    /**
     * 错误 - 设备繁忙
     */
    public static final int ERR_CONNECTION_FULL = -30;
    /**
     * 错误 - 获取数据出错 || 会话结束
     */
    public static final int ERR_STREAM_DISABLED = -40;
    /**
     * 错误 - 设备离线
     */
    public static final int ERR_DISCONNECTED = -50;
    /**
     * 错误 - 设备休眠
     */
    public static final int ERR_DORMANCY = -60;
    /**
     * 错误 - 数据异常
     */
    public static final int ERR_BROKEN = -70;
    /**
     * 错误 - 余量5%以下
     */
    public static final int ERR_BATTERY_5_LESS = -90;
    /**
     * 错误 - 服务过期
     */
    public static final int ERR_EXPIRED = -100;
    /**
     * 错误 - 超时
     */
    public static final int ERR_TIMEOUT = -110;
    /**
     * 错误 - 客户端主动关闭 ||设备还存在时，设备主动断开
     */
    public static final int ERR_ACTIVECLOSE = -120;
    /**
     * 错误 - 无流量
     */
    public static final int ERR_NOFLOW = -130;
    /**
     * Static, so this one array is shared by every player instance, not owned by any single one.
     */
    protected static SparseArray<Object> sRenders = new SparseArray<>();
    /**
     * 当前设备
     */
    protected MonitorDevice mMonitorDevice;
    /**
     * 帧大小：宽与高
     */
    protected final SparseArray<Size> mFrameSizes;
    /**
     * 音频采样率
     */
    protected int mAudioSampleRate = -1;
    private final AtomicInteger mLockNum = new AtomicInteger(0);
    private int mCreatedLockNum;
    protected int mCurrentReplayMode = REPLAY_MODE_NORMAL;
    /**
     * Stream播放失败  拓展错误-缓存失败
     */
    public static final int ERR_CACHE_FAILED = -140;
    /**
     * Stream播放失败  拓展错误-P2P链接通道繁忙
     */
    public static final int ERR_P2P_CONNECTOR_FULL = -150;

    /**
     * A player cannot exist without a device; release() and start() rely on it being set from here
     * on.
     */
    public DevicePlayer(MonitorDevice device) {
        if (device == null) {
            throw new IllegalArgumentException("device is null!");
        }

        mMonitorDevice = device;
        mFrameSizes = new SparseArray<>();
        // mLockNum is a new per-instance counter starting at 0, so mCreatedLockNum is always 1
        // here. shouldRelease() compares against this baseline to tell whether extra reuse() holds
        // are still outstanding.
        mCreatedLockNum = mLockNum.incrementAndGet();
    }

    @Override
    public void release() {
        if (null != mMonitorDevice) {
            // This must run before super.release(), which nulls mSurfaceView. The view's
            // hashCode() is the key the device uses to detach this player, so a player released
            // without a bound view has no key and skips the detach.
            if (null != mSurfaceView) {
                mMonitorDevice.detachPlayer(mSurfaceView.hashCode(), this);
            }
            // Clearing the device makes a second release() skip the detach.
            mMonitorDevice = null;
        }
        super.release();
    }

    @Override
    public boolean start() {
        if (super.start()) {
            // super.start() has already updated the started and stopped flags when this check
            // throws, so a player with no device is left marked as running.
            if (null == mMonitorDevice) throw new IllegalStateException("device not bind!");
            return true;
        }

        return false;
    }

    @Override
    public Size getFrameSize(int token) {
        // Returns null when no size has been stored for this token.
        return mFrameSizes.get(token);
    }

    /**
     * Adds one hold for each extra user sharing this player. Each hold is given back by one
     * shouldRelease() call that returns false.
     */
    public void reuse(){
        mLockNum.incrementAndGet();
    }

    protected boolean shouldRelease(){
        // Worked example: after two reuse() calls the count is 3. The first two calls return false
        // and step it back to 2 and then 1. The third call finds 1 == mCreatedLockNum and returns
        // true.
        if (mCreatedLockNum != mLockNum.get()){
            mLockNum.decrementAndGet();
            return false;
        }

        return true;
    }

    public void setReplayMode(int mode) {
        // Values other than the two replay modes are ignored, and the current mode is kept.
        if (mode == REPLAY_MODE_NORMAL || mode == REPLAY_MODE_FAST) {
            mCurrentReplayMode = mode;
        }
    }

    public int getCurrentReplayMode() {
        return mCurrentReplayMode;
    }

    public boolean isHardwareOn() {
        return false;
    }

    public boolean isPlaying(int channel) {
        return true;
    }
}
