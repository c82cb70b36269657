/*
 * Keeps cache files under the app cache directory: getCacheFile derives a path from a type and
 * keys, and put writes a Source through a BaseCache on a shared background pool. A static
 * synchronized set marks the paths being written, so a path has at most one write task at a time,
 * and isRunning reports this. init sets the static directory that both rely on, and instances come
 * from Builder.
 */
package com.dalvafen.http.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.cache.impl.BaseCache;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * Description: 本地缓存管理：缓存文件按类别放在应用缓存目录下，文件名由关键字算出；
 * 写缓存在后台线程进行，同一文件同时只有一个写入
 * </p>
 */
public class LocalCacheManager {

    private static File sCacheDir;
    /**
     * Paths with a write in progress; add returns false for a duplicate, which is how put skips a
     * second write to the same file.
     */
    private static final Set<String> sRunning = Collections.synchronizedSet(new HashSet<String>());
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private final BaseCache mCache;
    private final long mMaxDuration;

    public static void init(Context context) {
        sCacheDir = new File(context.getCacheDir(), "local_cache");
    }

    /**
     * @param extension 扩展名（可为空）
     * @param type      缓存类别（各类别一个目录）
     * @param keys      决定文件名的关键字
     */
    public static File getCacheFile(String extension, int type, String... keys) {
        // Keys are joined with underscores and then hashed, so keys ("a","b") give the MD5 hex of
        // "a_b", and the single key "a_b" maps to the same file.
        String name = md5(TextUtils.join("_", keys));
        if (!TextUtils.isEmpty(extension)) {
            name += "." + extension;
        }
        return new File(new File(sCacheDir, String.valueOf(type)), name);
    }

    /**
     * @return 该缓存文件是否正在写入
     */
    public static boolean isRunning(String path) {
        return sRunning.contains(path);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x left-pads with zeros, so a digest with leading zero bytes still yields 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(text.hashCode());
        }
    }

    private LocalCacheManager(Builder builder) {
        mCache = builder.mCache;
        mMaxDuration = builder.mMaxDuration;
    }

    /**
     * 在后台把数据源写入缓存文件；先清理该类别中超过保存时长的文件
     */
    public void put(final Source source, final String path, final int type) {
        if (!sRunning.add(path)) {
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    clearExpired(type);
                    mCache.put(source);
                } finally {
                    // Unmarked in finally so that an exception from clearExpired or put does not
                    // leave the path blocked; Builder.clearFlag covers a write cut off before this
                    // runs.
                    sRunning.remove(path);
                }
            }
        });
    }

    private void clearExpired(int type) {
        // A zero or negative duration, including an unset Builder value, turns expiry off.
        if (mMaxDuration <= 0) {
            return;
        }
        File[] files = new File(sCacheDir, String.valueOf(type)).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            // A file is deleted once its age exceeds the duration; with 60000 ms, a file last
            // modified 61 s ago is removed.
            if (now - file.lastModified() > mMaxDuration) {
                file.delete();
            }
        }
    }

    public static class Builder {

        private BaseCache mCache;
        private long mMaxDuration;

        public Builder setCache(BaseCache cache) {
            mCache = cache;
            return this;
        }

        /**
         * @param maxDuration 缓存保存时长（毫秒）
         */
        public Builder setMaxDuration(long maxDuration) {
            mMaxDuration = maxDuration;
            return this;
        }

        /**
         * 清除文件的写入标记（上次写入中断时）
         */
        public Builder clearFlag(String path) {
            sRunning.remove(path);
            return this;
        }

        public LocalCacheManager build() {
            return new LocalCacheManager(this);
        }
    }
}
