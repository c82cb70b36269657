// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): the
// log service client. There is no log service here: a posted log group is kept (in this process)
// and reported as sent.
package com.aliyun.sls.android.sdk;

import android.text.TextUtils;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.util.ArrayList;
import java.util.List;

public class LOGClient {
    private static final List<PostLogRequest> SENT = new ArrayList<>();
    private final String mEndpoint;
    private final StsTokenCredentialProvider mCredentialProvider;

    /**
     * The configuration is dropped, and the endpoint and credentials are never used in this stub;
     * the SDK's client sends each post to the endpoint, signed with the credentials.
     */
    public LOGClient(String endpoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration configuration) {
        mEndpoint = endpoint;
        mCredentialProvider = credentialProvider;
    }

    /**
     * Posts the request's log group: kept and answered with HTTP 200. The callback argument of the
     * SDK (for an asynchronous answer) is not used by a synchronous post.
     */
    public PostLogResult syncPostLog(PostLogRequest request, Object completedCallback) throws LogException {
        if (TextUtils.isEmpty(request.getProject()) || TextUtils.isEmpty(request.getLogStoreName())) {
            throw new LogException("project and logstore are required");
        }
        synchronized (SENT) {
            SENT.add(request);
        }
        return new PostLogResult(200);
    }

    /** The requests posted so far in this process, oldest first. */
    public static List<PostLogRequest> getSentRequests() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
