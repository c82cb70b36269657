// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): the
// answer to a log post.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    private final int mStatusCode;

    public PostLogResult(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
