/*
 * Records one cloud recording kept on the phone: where its cache lies, how many playlist parts it
 * has, how many bytes are cached and how far caching got. cacheStat holds the int of a CacheState,
 * which the enum maps from NONE, AVAILABLE and DONE to 0, 1 and 2.
 */
package com.dalvafen.http.pojo.cloud.database;

import java.io.Serializable;

/**
 * A cloud recording downloaded to the phone: its parts and how far the download got.
 */
public class CloudVideoInfo implements Serializable {
    private String mediaCachePath;
    private String completeTs;
    private int duration;
    /**
     * An Integer rather than an int, so null can stand for a part count that is not known yet,
     * kept apart from a real 0.
     */
    private Integer m3u8ListCount;
    private long cacheSize;
    /**
     * Stores getState() of a CacheState, for example 2 for DONE. No conversion from the int back
     * to the enum exists here.
     */
    private int cacheStat;

    public String getMediaCachePath() {
        return mediaCachePath;
    }

    public void setMediaCachePath(String mediaCachePath) {
        this.mediaCachePath = mediaCachePath;
    }

    public String getCompleteTs() {
        return completeTs;
    }

    public void setCompleteTs(String completeTs) {
        this.completeTs = completeTs;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Integer getM3u8ListCount() {
        return m3u8ListCount;
    }

    public void setM3u8ListCount(Integer m3u8ListCount) {
        this.m3u8ListCount = m3u8ListCount;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheStat() {
        return cacheStat;
    }

    public void setCacheStat(int cacheStat) {
        this.cacheStat = cacheStat;
    }


    /**
     * 缓存状态：未下载、部分可播、下载完成
     */
    public enum CacheState {
        NONE(0), AVAILABLE(1), DONE(2);

        private final int state;

        CacheState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
