// Stands in for the help-desk module com.junanvision.zendeskmodel (no registry serves it): when a
// support request was last read, and up to which comment.
package com.junanvision.zendeskmodel.bean;

public class ZendeskLastRequest {
    private final String mRequestId;
    private final long mLastCommentId;
    private final long mReadTime;

    private ZendeskLastRequest(String requestId, long lastCommentId, long readTime) {
        mRequestId = requestId;
        mLastCommentId = lastCommentId;
        mReadTime = readTime;
    }

    public static ZendeskLastRequest of(String requestId, long lastCommentId, long readTime) {
        return new ZendeskLastRequest(requestId, lastCommentId, readTime);
    }

    public String getRequestId() {
        return mRequestId;
    }

    public long getLastCommentId() {
        return mLastCommentId;
    }

    public long getReadTime() {
        return mReadTime;
    }
}
