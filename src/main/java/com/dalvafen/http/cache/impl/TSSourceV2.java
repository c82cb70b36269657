/*
 * Downloads an HLS stream into one cache file. The first nextSource call fetches and parses the
 * m3u8 playlist once, collecting segment URLs and summing their durations. Each call then wraps
 * the next segment, from the start index on, in an HttpFileSource that writes to the same file,
 * and reports that segment's completion to the event listener as onNextSource. nextSource returns
 * null when the list is used up, after a playlist failure, or after cancel, which also stops the
 * segment in progress.
 */
package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Source;
import com.dalvafen.http.http.JAHttpManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * Description: HLS 视频下载：读 m3u8 列表，从第 startIndex 个分片起把分片依次追加到同一个缓存文件
 * </p>
 */
public class TSSourceV2 extends TSSource implements Source {

    private final HttpFileCache mCache;
    private final File mFile;
    private final String mUrl;
    private int mIndex;
    private List<String> mSegments;
    private double mDuration;
    /**
     * Set by cancel or by a failed playlist load; volatile so that a cancel from another thread is
     * seen by nextSource and onDone.
     */
    private volatile boolean mCanceled;
    private HttpFileCache.HttpFileSource mCurrent;

    public TSSourceV2(HttpFileCache cache, File file, String m3u8Url, int startIndex) {
        mCache = cache;
        mFile = file;
        mUrl = m3u8Url;
        mIndex = startIndex;
    }

    /**
     * @return 视频总时长（秒，各分片 #EXTINF 之和）
     */
    public double getTargetDuration() {
        return mDuration;
    }

    /**
     * Fetches the playlist with the COMMON client and parses it only once; later calls return true
     * at once. A non-success status, a missing body, an I/O error or an unparsable #EXTINF number
     * all give false and leave mSegments null.
     */
    private boolean loadPlaylist() {
        if (mSegments != null) {
            return true;
        }
        Request request = new Request.Builder().url(mUrl).get().build();
        try (Response response = JAHttpManager.getInstance().getClient(JAHttpManager.ClientTag.COMMON).newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            List<String> segments = new ArrayList<>();
            double duration = 0;
            for (String line : response.body().string().split("\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    // Takes the number after the eight-character tag and before the comma, so
                    // "#EXTINF:9.5,title" adds 9.5 seconds to the total.
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    duration += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    segments.add(resolve(line));
                }
            }
            mSegments = segments;
            mDuration = duration;
            return true;
        } catch (IOException | NumberFormatException e) {
            return false;
        }
    }

    /**
     * A relative URI is joined to the playlist URL's folder, with any query dropped: a playlist at
     * .../a/p.m3u8?k=1 and a segment s1.ts give .../a/s1.ts.
     */
    private String resolve(String segment) {
        if (segment.startsWith("http://") || segment.startsWith("https://")) {
            return segment;
        }
        String base = mUrl.contains("?") ? mUrl.substring(0, mUrl.indexOf('?')) : mUrl;
        return base.substring(0, base.lastIndexOf('/') + 1) + segment;
    }

    @Override
    public synchronized Source nextSource() {
        if (mCanceled) {
            return null;
        }
        // On a load failure, the empty list stops later retries, the failure is reported once as
        // ERROR_NETWORK, and the source marks itself canceled.
        if (mSegments == null && !loadPlaylist()) {
            mSegments = new ArrayList<>();
            onFail(HttpFileCache.ERROR_NETWORK);
            mCanceled = true;
            return null;
        }
        if (mIndex >= mSegments.size()) {
            return null;
        }
        final HttpFileCache.HttpFileSource source =
                new HttpFileCache.HttpFileSource(mCache, mFile, mSegments.get(mIndex++), null, true);
        // A finished segment is passed to the listener as onNextSource; a segment's own failure is
        // not forwarded from here.
        source.setStatusListener(new HttpFileCache.HttpStatusListener() {
            @Override
            public void onDone() {
                if (mEventListener != null) {
                    mEventListener.onNextSource(source);
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
        mCurrent = source;
        return source;
    }

    @Override
    public File open() {
        return mFile;
    }

    @Override
    public long length() {
        return mFile.length();
    }

    /**
     * Stops any further segments through mCanceled and cancels the segment currently downloading,
     * if there is one.
     */
    public void cancel() {
        mCanceled = true;
        HttpFileCache.HttpFileSource current = mCurrent;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void close() {
    }

    @Override
    public Object read(Object o) {
        return null;
    }

    @Override
    public void onDone() {
        // Completion is not reported after a cancel, while onFail below is forwarded even then.
        if (!mCanceled && mEventListener != null) {
            mEventListener.onDone();
        }
    }

    @Override
    public void onFail(int errorCode) {
        if (mEventListener != null) {
            mEventListener.onFail(errorCode);
        }
    }

    @Override
    public void addSource(Source source) {
    }
}
