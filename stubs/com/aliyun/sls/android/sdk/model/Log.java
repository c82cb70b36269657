// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): one
// log entry, its key/value contents.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    /**
     * A new Log starts empty here, whereas the SDK's Log adds a __time__ entry.
     */
    private final Map<String, String> mContent = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        mContent.put(key, value);
    }

    public Map<String, String> GetContent() {
        return mContent;
    }
}
