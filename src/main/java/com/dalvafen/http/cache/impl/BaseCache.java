package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Source;

/**
 * <p>
 * Description: 一种缓存：把数据源写到它的文件
 * </p>
 */
public abstract class BaseCache {

    /**
     * @return 0 成功，负数失败
     */
    public abstract int put(Source source);
}
