// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): the
// logs posted together under one topic and source.
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    private final String mTopic;
    private final String mSource;
    private final List<Log> mLogs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        mTopic = topic;
        mSource = source;
    }

    public void PutLog(Log log) {
        mLogs.add(log);
    }

    public String getTopic() {
        return mTopic;
    }

    public List<Log> getLogs() {
        return mLogs;
    }
}
