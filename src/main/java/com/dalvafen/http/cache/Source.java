/*
 * Describes one item to cache: its target file and length, cancellation, completion callbacks, and
 * a chain of further sources.
 */
package com.dalvafen.http.cache;

import java.io.File;

/**
 * <p>
 * Description: 缓存的数据源：写入哪个文件、多长，以及写完/失败的通知；
 * 一个源可以带下一个源（如视频的各分片）
 * </p>
 */
public interface Source {

    File open();

    long length();

    void cancel();

    void close();

    Object read(Object o);

    void onDone();

    void onFail(int errorCode);

    void addSource(Source source);

    Source nextSource();
}
