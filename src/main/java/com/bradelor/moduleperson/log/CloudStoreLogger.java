/*
 * A CommonStsLog that takes every visit as valid, adds nothing before its content is built and
 * always answers that it has not been uploaded.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Cloud store visits are reported under the CloudStore source.
 */
public class CloudStoreLogger extends CommonStsLog implements CloudStoreCollector {

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return "CloudStore";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
