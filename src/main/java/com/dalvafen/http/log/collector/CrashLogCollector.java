/*
 * Receives JNI and native crash counts for one crash log.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * 崩溃统计接口：上次统计以来新增的崩溃数
 */
public interface CrashLogCollector extends IStsLogCollector {
    void jniCrash(int count);

    void nativeCrash(int count);
}
