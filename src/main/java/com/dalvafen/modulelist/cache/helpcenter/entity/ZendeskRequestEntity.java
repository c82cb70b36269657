/*
 * Plain holder for one user's read position in a support request: which request, the id of the
 * last comment seen and when it was read. Fields are only set and read back, with no checks.
 */
package com.dalvafen.modulelist.cache.helpcenter.entity;

/**
 * <p>
 * Description: 用户已读到的客服工单位置（工单、最后一条回复、阅读时间）
 * </p>
 */
public class ZendeskRequestEntity {

    private String userId;
    private String requestId;
    /**
     * Starts at 0 until set, as a primitive long.
     */
    private long lastCommentId;
    private long readTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(long lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
