// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): a log
// group addressed to a project's log store.
package com.aliyun.sls.android.sdk.request;

import com.aliyun.sls.android.sdk.model.LogGroup;

public class PostLogRequest {
    private final String mProject;
    private final String mLogStoreName;
    private final LogGroup mLogGroup;

    public PostLogRequest(String project, String logStoreName, LogGroup logGroup) {
        mProject = project;
        mLogStoreName = logStoreName;
        mLogGroup = logGroup;
    }

    public String getProject() {
        return mProject;
    }

    public String getLogStoreName() {
        return mLogStoreName;
    }

    public LogGroup getLogGroup() {
        return mLogGroup;
    }
}
