/*
 * Downloads network files into cache files with OkHttp. put either downloads a single
 * HttpFileSource or walks a composite source's nextSource chain, recursing into each entry and
 * stopping at the first failure. Callbacks fire at each level. download blocks its thread on
 * call.execute, which is why LocalCacheManager calls it on its pool. HttpFileSource holds the
 * request data and a volatile call reference, so cancel can abort a transfer in progress.
 */
package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Source;
import com.dalvafen.http.http.JAHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * Description: 下载缓存：把网络文件写到缓存文件；带下一个源的源（如视频分片列表）逐个下载
 * </p>
 */
public class HttpFileCache extends BaseCache {

    /**
     * 下载失败码：网络错误
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * 下载失败码：已取消
     */
    public static final int ERROR_CANCELED = -2;

    @Override
    public int put(Source source) {
        // For a single file, result 0 calls onDone; any other value calls onFail with that same
        // code, which may be a negative ERROR_ constant or an HTTP status such as 404.
        if (source instanceof HttpFileSource) {
            int result = download((HttpFileSource) source);
            if (result == 0) {
                source.onDone();
            } else {
                source.onFail(result);
            }
            return result;
        }
        Source next;
        // Children are written in order; on the first nonzero result the parent gets onFail with
        // that code, and later children are not fetched. An empty chain counts as success.
        while ((next = source.nextSource()) != null) {
            int result = put(next);
            if (result != 0) {
                source.onFail(result);
                return result;
            }
        }
        source.onDone();
        return 0;
    }

    private int download(HttpFileSource source) {
        // Checked before building the call, so a source cancelled while waiting in the pool never
        // opens a connection.
        if (source.mCanceled) {
            return ERROR_CANCELED;
        }
        Request.Builder builder = new Request.Builder().url(source.mUrl).get();
        if (source.mHeaders != null) {
            for (Map.Entry<String, String> entry : source.mHeaders.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Call call = JAHttpManager.getInstance().getClient(JAHttpManager.ClientTag.COMMON).newCall(builder.build());
        // Published before execute so that a cancel() on another thread can abort the blocking
        // call.
        source.mCall = call;
        File parent = source.mFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // An unsuccessful reply returns its HTTP status as the error code, e.g. 404; a
                // successful code with no body also returns that positive code, such as 200.
                return response.code() > 0 ? response.code() : ERROR_NETWORK;
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(source.mFile, source.mAppend)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return 0;
        } catch (IOException e) {
            // An IOException after cancel() is reported as ERROR_CANCELED rather than as a network
            // error; data already written stays in the file.
            return source.mCanceled ? ERROR_CANCELED : ERROR_NETWORK;
        }
    }

    public interface HttpStatusListener {
        void onDone();

        void onFail(int errorCode);
    }

    /**
     * 一个网络文件
     */
    public static class HttpFileSource implements Source {

        private final HttpFileCache mCache;
        private final File mFile;
        private final String mUrl;
        private final Map<String, String> mHeaders;
        private final boolean mAppend;
        /**
         * Volatile so that a cancel() on one thread is seen by the thread running download.
         */
        private volatile boolean mCanceled;
        private volatile Call mCall;
        private HttpStatusListener mStatusListener;

        /**
         * @param headers 请求头，可为 null
         * @param append  追加到文件末尾（分片合成一个文件）
         */
        public HttpFileSource(HttpFileCache cache, File file, String url, Map<String, String> headers, boolean append) {
            mCache = cache;
            mFile = file;
            mUrl = url;
            mHeaders = headers;
            mAppend = append;
        }

        public void setStatusListener(HttpStatusListener listener) {
            mStatusListener = listener;
        }

        public String getUrl() {
            return mUrl;
        }

        public HttpFileCache getCache() {
            return mCache;
        }

        @Override
        public File open() {
            return mFile;
        }

        @Override
        public long length() {
            return mFile.length();
        }

        @Override
        public void cancel() {
            mCanceled = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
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
            if (mStatusListener != null) {
                mStatusListener.onDone();
            }
        }

        @Override
        public void onFail(int errorCode) {
            if (mStatusListener != null) {
                mStatusListener.onFail(errorCode);
            }
        }

        @Override
        public void addSource(Source source) {
        }

        @Override
        public Source nextSource() {
            return null;
        }
    }
}
