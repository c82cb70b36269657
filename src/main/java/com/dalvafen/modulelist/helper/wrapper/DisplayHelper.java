/*
 * Answers display questions for one device: its saved display options, loaded lazily from
 * DisplayCache by connect key, its time zone and UTC offset, and whether a shared device may be
 * previewed or played back.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.cache.DisplayCache;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.TimeZone;

/**
 * <p>
 * Description: 设备显示相关：保存的显示选项、设备时区与能否预览/回放
 * </p>
 */
public class DisplayHelper {

    private final DeviceWrapper mWrapper;
    private DisplayOption mCache;

    public DisplayHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    public synchronized DisplayOption getCache() {
        // Loaded on first use under the lock, so one cache object serves all later calls.
        if (mCache == null) {
            mCache = DisplayCache.getNewInstance(mWrapper.getDevice().getConnectKey());
        }
        return mCache;
    }

    /**
     * @return 设备时区（小时），未知时为 null：先取设备参数，再取保存的值
     */
    public Integer getTimezone() {
        Integer timezone = null;
        try {
            timezone = mWrapper.getDevice().getOptions().getTimezone(false);
        } catch (Exception e) {
            // 尚未取得设备参数
        }
        if (timezone == null) {
            int cached = getCache().getTimezone();
            // -1 in the saved options means unknown and becomes null.
            timezone = cached == -1 ? null : cached;
        }
        return timezone;
    }

    /**
     * @return 夏令时偏移（小时），设备时区随手机设置，故取手机当前的夏令时
     */
    public int getDST() {
        TimeZone zone = TimeZone.getDefault();
        // getDSTSavings is in milliseconds, so 3600000 gives 1 hour; outside daylight time the
        // result is 0.
        return zone.inDaylightTime(new java.util.Date()) ? zone.getDSTSavings() / 3600000 : 0;
    }

    /**
     * @return 设备时间相对 UTC 的偏移（秒）；时区未知时用手机的
     */
    public long getTimezoneOffset() {
        Integer timezone = getTimezone();
        if (timezone == null) {
            return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        }
        // e.g. timezone 8 with no DST gives (8 + 0) * 3600 = 28800 seconds.
        return (timezone + getDST()) * 3600L;
    }

    /**
     * 分享设备需要预览权限（1）
     */
    public boolean isLiveEnabled() {
        return mWrapper.getShare().isAllow(1);
    }

    /**
     * 分享设备需要回放权限（2）
     */
    public boolean isPlaybackEnabled() {
        return mWrapper.getShare().isAllow(2);
    }
}
