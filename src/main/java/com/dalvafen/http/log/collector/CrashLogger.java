/*
 * Puts JNI and native crash counts under fixed keys of a log that is sent under the Crash source.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Crash counts are reported under the Crash source; a log without any count is not sent.
 */
public class CrashLogger extends CommonStsLog implements CrashLogCollector {

    @Override
    public void jniCrash(int count) {
        put("JniCrash", count);
    }

    @Override
    public void nativeCrash(int count) {
        put("NativeCrash", count);
    }

    @Override
    protected boolean verifySelf() {
        // At least one count must have been put; if neither was, the log fails verification.
        return get("JniCrash") != null || get("NativeCrash") != null;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return "Crash";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
