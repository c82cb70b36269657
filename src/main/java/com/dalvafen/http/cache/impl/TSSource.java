/*
 * Holds the listener that HLS download sources notify as each segment finishes, when all segments
 * are done, or on failure; subclasses read mEventListener directly.
 */
package com.dalvafen.http.cache.impl;

/**
 * <p>
 * Description: HLS 视频（m3u8 列表与 ts 分片）的下载源基类：分片下载的事件
 * </p>
 */
public abstract class TSSource {

    public interface TSSourceEventListener {
        /**
         * 一个分片写完
         */
        void onNextSource(HttpFileCache.HttpFileSource source);

        void onDone();

        void onFail(int errorCode);
    }

    protected TSSourceEventListener mEventListener;

    public void setEventListener(TSSourceEventListener listener) {
        mEventListener = listener;
    }
}
