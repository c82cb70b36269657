/*
 * Gathers statistics for one cloud-record playback session and writes them into a CommonStsLog
 * through put in beforeGenContent. Each instance registers itself in a static map under an int
 * tag, so other code can fetch it with restore; afterUpload removes the entry. Data traffic is the
 * difference between two NetworkUtil counter samples taken by startRecordDataTraffic and
 * stopRecordDataTraffic. Playback time builds up only when startPlayback, stopPlayback and
 * addPlaybackDur run in that order. verifySelf accepts the log only with a device id and positive
 * traffic.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CloudRecordLogger extends CommonStsLog implements CloudRecordCollector {

    /**
     * Shared by all instances and keyed by tag; a logger built with a tag already in use replaces
     * the earlier one in the map.
     */
    protected static Map<Integer, CloudRecordLogger> sCollectorMap = new HashMap<>(6);

    private String mDeviceId;

    private int mChannel;

    /**
     * 切换日期次数
     */
    private int mSwitchNums;

    /**
     * 回放主页面播放时长
     */
    private long mPlaybackDur;

    /**
     * 实际下载数据量
     */
    private long mDataTraffic;

    /**
     * 空录像片段数量
     */
    private int mInvalidRecordNums;

    /**
     * 倍速播放点击次数
     */
    private int mSpeedPlayCnt;

    /**
     * 倍速播放后点击正常播放次数
     */
    private int mNormalPlayCnt;

    /**
     * 前一次的日期，用于检测日期切换
     */
    private String mRecordDate;

    /**
     * -1 means no start sample was taken, and stopRecordDataTraffic then does nothing.
     */
    private long mStartDataTraffic = -1;

    private long mPlaybackStartTime;
    private long mPlaybackEndTime;

    private int mTagInMap;

    public CloudRecordLogger(int tag) {
        mTagInMap = tag;
        sCollectorMap.put(tag, this);
    }

    public static CloudRecordLogger restore(int tag) {
        return sCollectorMap.get(tag);
    }

    @Override
    public String getSource() {
        return "CloudRecord";
    }

    @Override
    protected void beforeGenContent() {
        put("DeviceID", mDeviceId);
        put("Channel", mChannel);
        put("SwitchNum", mSwitchNums);
        put("RecordDate", mRecordDate);
        put("PlaybackDur", mPlaybackDur);
        // Reported in units of 1024 counter units with integer division, e.g. 5000 becomes 4; 1024
        // or less leaves the key out entirely.
        if (mDataTraffic > 1024) {
            put("DataTraffic", mDataTraffic / 1024);
        }
        put("InvalidRecordNum", mInvalidRecordNums);
        put("SpeedPlayCnt", mSpeedPlayCnt);
        put("NormalPlayCnt", mNormalPlayCnt);
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        // A session whose traffic was never measured keeps mDataTraffic at 0 and is rejected, as
        // is one with an empty device id.
        return !(TextUtils.isEmpty(mDeviceId) || mDataTraffic <= 0);
    }

    @Override
    public void startPlayback() {
        mPlaybackStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopPlayback() {
        mPlaybackEndTime = System.currentTimeMillis();
    }

    @Override
    public void addPlaybackDur() {
        // Adds the span between the latest start and stop stamps; neither stamp is cleared, so a
        // second call without a new start adds the same span again.
        if (mPlaybackStartTime > 0) {
            mPlaybackDur += (mPlaybackEndTime - mPlaybackStartTime);
        }
    }

    @Override
    public void setRecordDate(long date) {
        // Formats the epoch milliseconds as a day in the default time zone. The first call only
        // stores the day; later calls count a switch only when the day differs, e.g. 2 then 3
        // counts one switch, 3 then 3 counts none.
        String currentDate = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date);
        if (mRecordDate != null && !currentDate.equals(mRecordDate)) {
            ++mSwitchNums;
        }
        mRecordDate = currentDate;
    }

    @Override
    public void addInvalidRecordNums() {
        ++mInvalidRecordNums;
    }

    @Override
    public void startRecordDataTraffic(Context context) {
        if (context != null) {
            // With a null context the previous baseline, or -1, stays in place.
            mStartDataTraffic = NetworkUtil.getDataTrafficValue(context);
        }
    }

    @Override
    public void stopRecordDataTraffic(Context context) {
        if (context == null || mStartDataTraffic == -1) return;
        long sumDataTraffic = NetworkUtil.getDataTrafficValue(context);
        // Overwrites rather than adds, so only the span since the latest start is kept.
        mDataTraffic = sumDataTraffic - mStartDataTraffic;
    }

    @Override
    public void addSpeedPlayNums() {
        ++mSpeedPlayCnt;
    }

    @Override
    public void addResumeNormalPlayNums() {
        // A return to normal speed counts only after at least one speed-up click was recorded.
        if (mSpeedPlayCnt > 0) {
            ++mNormalPlayCnt;
        }
    }

    @Override
    public void setDeviceId(String did) {
        mDeviceId = did;
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    protected void afterUpload() {
        super.afterUpload();
        // After upload restore(tag) no longer finds this logger.
        sCollectorMap.remove(mTagInMap);
    }
}
