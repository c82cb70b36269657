// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): a
// failed log call.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message) {
        super(message);
    }
}
