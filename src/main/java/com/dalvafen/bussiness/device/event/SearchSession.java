/*
 * Builder-style search contract: from, to and both addListener overloads return the session for
 * chaining before commit starts the search. commit and cancel return int status codes, and
 * isClosed reports whether the session has ended.
 */
package com.dalvafen.bussiness.device.event;

public interface SearchSession {
    /**
     * 设置搜索起点
     */
    SearchSession from(int startTimeInSec);

    /**
     * 获取搜索起点
     */
    int getFrom();

    /**
     * 设置搜索终点
     */
    SearchSession to(int endTimeInSec);

    /**
     * 添加最终搜索结果回调监听
     */
    SearchSession addListener(SearchSessionCallback callback);

    /**
     * 添加每次录像时间读取结果回调监听
     */
    SearchSession addListener(SearchRecordTimeListener callback);

    /**
     * 是否已关闭回话
     */
    boolean isClosed();

    /**
     * 取消搜索
     */
    int cancel();

    /**
     * 开始搜索
     */
    int commit();
}
