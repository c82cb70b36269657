/*
 * Gathers statistics for one live or playback viewing session and writes them as a "LivePlayback"
 * CommonStsLog through put in beforeGenContent. The constructor samples the network type and a
 * baseline of the cumulative traffic counter; generation reads the counter again and reports the
 * difference. Paired start and stop calls accumulate live and playback time. connect/connectFinish
 * and startStream/streamSuccess each measure their latency only the first time. Other methods
 * raise counters or overwrite state. verifySelf rejects sessions with no live or playback time,
 * and sleep and wake counters are written only once a battery level of 0 or more is set.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.helper.display.DisplayConstants;

public class DisplayLogger extends CommonStsLog implements DisplayLogCollector {
    private static final int NET_TYPE_NONE = 0;
    private static final int NET_TYPE_MOBILE = 1;
    private static final int NET_TYPE_WIFI = 2;

    private String mId;
    private String mModel;

    /**
     * 0 means no connection has been timed yet; connect only sets it while it is 0.
     */
    public long mConnectStartTime;

    public long mLiveStartTime;
    public long mPlaybackStartTime;
    public long mStreamStartTime;

    /**
     * Accumulated milliseconds, added to on each stopLive or stopPlayback.
     */
    public long mTotalLiveTime;
    public long mTotalPlaybackTime;

    private int mScreenshotCount;
    private int mTalkCount;

    /**
     * 录像次数
     */
    private int mRecordCount;

    /**
     * 点亮灯光次数
     */
    private int mLightCtrlCount;

    /**
     * PTZ 控制次数
     */
    private int mPTZCtrCount;

    /**
     * 播放方式
     * 0：未指定
     * 1：点播
     * 2：自动触发
     * 3：后台自动
     * 4：ActionBar 中切换
     * 5：在点播弹层中切换
     * 6：后台选择
     * 7ECO 进入播放
     */
    private int mOOB = 3;

    /**
     * 分屏模式
     * 分屏模式：0-unknown，1-only one，2-vertical，3-horizontal，4-3-in-1 left top，5-3-in-1 left bottom
     * 6-3-in-1 right top，7-3-in-1 right bottom，8-4 screen
     */
    private int mScreenSplitMode;

    /**
     * 安装分类  1：Home  2：Store  3：Package
     */
    private int mInstallMode = 3;

    //区分是Wake上报，还是 sleep上报
    private boolean mClickWake;

    /**
     * 设备默认打开声音为关
     */
    private int mSoundOnState;

    /**
     * 当前网络类型
     */
    private int mNetworkType;

    /**
     * 是否来源于group activity
     */
    private boolean mFromGroup;

    /**
     * 第一次获取到帧的时间
     */
    public long mFirstFrameTime;

    /**
     * 首帧加载耗时
     */
    public long mFirstFrameSpendTime;

    /**
     * 连接耗时
     */
    public long mConnectSpendTime;

    /**
     * 创建时的流量统计值
     */
    private long mDataTraffic;

    /**
     * 云视频详情中是否有录像
     */
    private boolean mRecordFound;

    /**
     * Counts wake clicks that were followed by connectFinish on a battery device.
     */
    private int mAwakeCnt = 0;

    //sleep 上报时间
    private long mSleepTime = -1;

    /**
     * Sleep events, counted at most once per 500 ms; see batterySleep.
     */
    private int mSleepCnt = 0;

    private int mWakeCnt = 0;

    /**
     * 设备电量，若此项值为-1，则不打此项日志
     */
    private int mBattery = -1;

    /**
     * 信号
     */
    private int mSignal;

    /**
     * 1 or 0, from setCodec.
     */
    private int mCodec;

    private String mTfCardStatus;

    private int mCriuseOn;

    private int mSelfCheck;

    private int mPTZRate;
    private int mPresetCnt;
    private int mPresetCtrlCnt;

    /**
     * 0-默认，1-off，2-on，3-win
     */
    private int mGestureOn = -1;

    /**
     * 当前是否有过报警
     */
    private boolean mIsAlarm = false;

    private int mZoomCnt;

    private int mFocusCnt;

    /**
     * Kept for the logger's lifetime so beforeGenContent can read the traffic counter again.
     */
    private Context context;

    private boolean mIsLinkVisual;

    /**
     * 码流类型
     */
    private int mStream;

    /**
     * Once set it stays true, and changes how a current stream of 0 is reported.
     */
    private boolean mSwitchStream;

    private int mMsgEntryCnt;
    private int mAlbumCnt;
    private int mAlarmCnt;
    /**
     * -1 means never set, and the matching key is left out.
     */
    private int mDetectStatus = -1;
    private int mTrackStatus = -1;

    public DisplayLogger(Context context) {
        this.context = context;
        // Baselines for the session; the network type is not read again later.
        mNetworkType = NetworkUtil.getNetWorkType(context);
        mDataTraffic = NetworkUtil.getDataTrafficValue(context);
    }

    @Override
    protected void beforeGenContent() {
        put("DeviceID", mId);
        if (mModel != null) {
            put("Model", mModel);
        }
        // InstallMode and OOB are always written and start at 3 when never set.
        put("InstallMode", mInstallMode);
        put("OOB", mOOB);
        if (mScreenshotCount > 0) {
            put("ScreenShotNum", mScreenshotCount);
        }
        if (mRecordCount > 0) {
            put("RecordNum", mRecordCount);
        }
        // Writes the SPLIT_MODE entry for the split mode, not the raw mode.
        put("ScreenSplit", getScreenSplitNum(mScreenSplitMode));
        if (mLightCtrlCount > 0) {
            put("LightCtrlNum", mLightCtrlCount);
        }
        if (mPTZCtrCount > 0) {
            put("PTZCtrlNum", mPTZCtrCount);
        }
        if (mTalkCount > 0) {
            put("TalkbackNum", mTalkCount);
        }
        put("LiveDur", mTotalLiveTime);
        put("PlaybackDur", mTotalPlaybackTime);
        put("FirstFrameDur", mFirstFrameSpendTime);
        put("ConnectDur", mConnectSpendTime);
        put("NetType", getNetType(mNetworkType));
        put("SoundOn", mSoundOnState);
        put("FromGroup", mFromGroup ? 1 : 0);//是否为group
        put("RecordFound", mRecordFound ? 1 : 0);//是否有云录像
        // Sleep, wake and alive figures are nested here, so they appear only for a battery device.
        if (mBattery >= 0) {
            put("Battery", mBattery);
            if (mSleepCnt > 0)
                put("SleepCnt", mSleepCnt);
            if (mWakeCnt > 0)
                put("WakeCnt", mWakeCnt);
            if (mAwakeCnt > 0)
                put("AWakeCnt", mAwakeCnt);
            if (mSleepTime > 0 && mFirstFrameTime > 0) {
                // Seconds from the latest first-frame stamp to the latest sleep, e.g. frame at
                // 20000 ms and sleep at 125000 ms gives 105; a sleep before the frame gives 0.
                int aliveDur = (int) ((mSleepTime - mFirstFrameTime) / 1000);
                put("AliveDur", aliveDur < 0 ? 0 : aliveDur);
            }
        }
        if (mSignal > 0) {
            put("Signal", mSignal);
        }
        put("Codec", mCodec);
        if (!TextUtils.isEmpty(mTfCardStatus))
            put("tfCardStatus", mTfCardStatus);

        // Read at generation time, e.g. baseline 10000 and current 15000 gives 5000, reported as
        // 4; 1024 or less leaves the key out.
        long sumDataTraffic = NetworkUtil.getDataTrafficValue(context);
        long totalDataTraffic = sumDataTraffic - mDataTraffic;
        if (totalDataTraffic > 1024) {
            put("DataTraffic", totalDataTraffic / 1024);
        }
        put("CriuseOn", mCriuseOn);
        if (mSelfCheck > 0) {
            put("SelfCheck", mSelfCheck);
        }
        put("PTZRate", mPTZRate);
        put("PresetCnt", mPresetCnt);
        if (mPresetCtrlCnt > 0)
            put("PresetCtrlCnt", mPresetCtrlCnt);
        if (mGestureOn >= 0)
            put("GestureOn", mGestureOn);
        if (mIsAlarm)
            put("IsAlarm", 1);
        if (mZoomCnt > 0)
            put("ZoomCnt", mZoomCnt);
        if (mFocusCnt > 0)
            put("FocusCnt", mFocusCnt);

        put("Lkv", mIsLinkVisual ? 1 : 0);

        // 切换过码流且当前为 0 时，上报为 2
        if (mSwitchStream && mStream == 0) {
            put("Stream", 2);
        } else {
            put("Stream", mStream);
        }

        if (mMsgEntryCnt > 0) {
            put("MsgEntryCnt", mMsgEntryCnt);
        }
        if (mAlbumCnt > 0) {
            put("AlbumCnt", mAlbumCnt);
        }
        if (mAlarmCnt > 0) {
            put("AlarmCnt", mAlarmCnt);
        }
        if (mDetectStatus >= 0) {
            put("DetectStatus", mDetectStatus);
        }
        if (mTrackStatus >= 0) {
            put("TrackStatus", mTrackStatus);
        }
    }

    @Override
    protected boolean verifySelf() {
        long liveTime = mTotalLiveTime;
        long playbackTime = mTotalPlaybackTime;
        // A session that never accumulated live or playback time is not logged.
        if (liveTime <= 0 && playbackTime <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public String getSource() {
        return "LivePlayback";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void id(String id) {
        mId = id;
    }

    @Override
    public void model(String model) {
        mModel = model;
    }

    @Override
    public void talk() {
        ++mTalkCount;
    }

    @Override
    public void capture() {
        ++mScreenshotCount;
    }

    @Override
    public void record() {
        ++mRecordCount;
    }

    @Override
    public void lightCtrl() {
        ++mLightCtrlCount;
    }

    @Override
    public void ptzControl() {
        ++mPTZCtrCount;
    }

    @Override
    public void oob(int oob) {
        mOOB = oob;
    }

    @Override
    public void spilt(int split) {
        mScreenSplitMode = split;
    }

    @Override
    public void install(int install) {
        mInstallMode = install;
    }

    @Override
    public void soundOn(int soundOn) {
        mSoundOnState = soundOn;
    }

    @Override
    public void IsAlarm(boolean isAlarm) {
        mIsAlarm = isAlarm;
    }

    @Override
    public void connect() {
        if (mConnectStartTime == 0L) {
            mConnectStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void connectFinish() {
        // Measured only once, so later reconnects keep the first latency; it then closes any
        // pending wake click through batteryAWake.
        if (mConnectStartTime > 0 && mConnectSpendTime == 0) {
            mConnectSpendTime = System.currentTimeMillis() - mConnectStartTime;
        }
        batteryAWake();
    }

    @Override
    public void startLive() {
        // Calling it again before stopLive moves the start forward, and the earlier span is not
        // counted.
        mLiveStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopLive() {
        // Clearing the start stamp keeps a repeated stopLive from adding the same span twice.
        if (mLiveStartTime > 0) {
            long liveDurTime = System.currentTimeMillis();
            mTotalLiveTime += (liveDurTime - mLiveStartTime);
            mLiveStartTime = 0L;
        }
    }

    @Override
    public void startStream() {
        if (mStreamStartTime == 0L) {
            mStreamStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void streamSuccess() {
        // The latency is measured once, but mFirstFrameTime is stamped on every call, so AliveDur
        // uses the latest frame.
        if (mStreamStartTime > 0 && mFirstFrameSpendTime == 0) {
            mFirstFrameSpendTime = System.currentTimeMillis() - mStreamStartTime;
        }
        mFirstFrameTime = System.currentTimeMillis();
    }

    @Override
    public void startPlayback() {
        mPlaybackStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopPlayback() {
        if (mPlaybackStartTime > 0) {
            long playbackDurTime = System.currentTimeMillis();
            mTotalPlaybackTime += (playbackDurTime - mPlaybackStartTime);
            mPlaybackStartTime = 0L;
        }
    }

    @Override
    public void fromGroup(boolean fromGroup) {
        mFromGroup = fromGroup;
    }

    @Override
    public void battery(int battery) {
        mBattery = battery;
    }

    @Override
    public void lteSignal(int state) {
        mSignal = state;
    }

    @Override
    public void batterySleep() {
        // Ignored until a battery level of 0 or more is set.
        if (mBattery < 0)
            return;
        if (mSleepTime == -1) {
            mSleepTime = System.currentTimeMillis();
            ++mSleepCnt;
        } else {
            // Sleeps within 500 ms of the last counted one are ignored, e.g. counted at 1000, then
            // 1300 is skipped and 1600 counts.
            if (System.currentTimeMillis() - mSleepTime >= 500) {
                mSleepTime = System.currentTimeMillis();
                ++mSleepCnt;
            }
        }
    }

    @Override
    public void batteryWake() {
        // The flag is set before the battery check, so a later batteryAWake clears it even for a
        // non-battery device, without counting.
        mClickWake = true;
        if (mBattery < 0)
            return;
        ++mWakeCnt;
    }

    @Override
    public void batteryAWake() {
        if (!mClickWake) {
            return;
        }
        // Counts an awake only for a battery device with at least one recorded wake, then clears
        // the pending click.
        if (mBattery >= 0 && mWakeCnt > 0)
            ++mAwakeCnt;
        mClickWake = false;
    }

    @Override
    public void setCodec(boolean codec) {
        mCodec = codec ? 1 : 0;
    }

    @Override
    public void setTfCardStatus(String mTfCardStatus) {
        this.mTfCardStatus = mTfCardStatus;
    }

    @Override
    public void recordFound(boolean isFound) {
        mRecordFound = isFound;
    }

    @Override
    public void criuseOn(int criuseOn) {
        mCriuseOn = criuseOn;
    }

    @Override
    public void selfCheck() {
        ++mSelfCheck;
    }

    @Override
    public void pTZRate(int ptzRate) {
        mPTZRate = ptzRate;
    }

    @Override
    public void presetCnt(int presetCnt) {
        mPresetCnt = presetCnt;
    }

    @Override
    public void presetCtrlCnt() {
        ++mPresetCtrlCnt;
    }

    @Override
    public void gestureOn(int gestureOn) {
        mGestureOn = gestureOn;
    }

    @Override
    public void zoomCnt() {
        ++mZoomCnt;
    }

    @Override
    public void focusCnt() {
        ++mFocusCnt;
    }

    @Override
    public void isLinkVisual(boolean bo) {
        mIsLinkVisual = bo;
    }

    @Override
    public void stream(int stream) {
        mStream = stream;
    }

    @Override
    public void switchStream() {
        mSwitchStream = true;
    }

    @Override
    public void msgEntryCnt() {
        ++mMsgEntryCnt;
    }

    @Override
    public void albumCnt() {
        ++mAlbumCnt;
    }

    @Override
    public void alarmCnt() {
        ++mAlarmCnt;
    }

    @Override
    public void detectStatus(int detectStatus) {
        mDetectStatus = detectStatus;
    }

    @Override
    public void trackStatus(int trackStatus) {
        mTrackStatus = trackStatus;
    }

    private static int getScreenSplitNum(int split) {
        // Clamps the index into SPLIT_MODE, so a negative mode uses entry 0 and a mode past the
        // end uses the last entry.
        if (split <= 0) {
            split = 0;
        }
        if (split >= DisplayConstants.SPLIT_MODE.length - 1) {
            split = DisplayConstants.SPLIT_MODE.length - 1;
        }
        return DisplayConstants.SPLIT_MODE[split];
    }

    // NetworkUtil 的网络类型：1 为 WIFI，2/3/4 为移动网络
    private static int getNetType(int netType) {
        int type;
        // Any other value, such as 0 or 5, reports NET_TYPE_NONE.
        switch (netType) {
            case 1:
                type = NET_TYPE_WIFI;
                break;
            case 2:
            case 3:
            case 4:
                type = NET_TYPE_MOBILE;
                break;
            default:
                type = NET_TYPE_NONE;
                break;
        }
        return type;
    }
}
