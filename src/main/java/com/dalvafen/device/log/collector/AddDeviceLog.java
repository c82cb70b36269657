/*
 * Records one add-device attempt as key/value fields of a statistics log. It tracks the attempt in
 * progress through the static sCurrent: construction registers it, and upload clears it.
 */
package com.dalvafen.device.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * An add-device attempt, reported under the AddDevice source; a new one becomes the attempt in
 * progress.
 */
public class AddDeviceLog extends CommonStsLog implements AddDeviceLogCollector {

    /**
     * Volatile, so a log created on one thread is seen by restore() on another; each new log
     * replaces the older one.
     */
    static volatile AddDeviceLog sCurrent;

    private int mType;

    public AddDeviceLog() {
        sCurrent = this;
    }

    @Override
    protected boolean verifySelf() {
        // A record with no device id is rejected.
        return get("DeviceID") != null;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    protected void afterUpload() {
        // Clears only if no newer log has taken over, so a late upload of an old attempt keeps the
        // current one.
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    @Override
    public String getSource() {
        return "AddDevice";
    }

    @Override
    public boolean isUploaded() {
        // Also true after clean() or after a newer log replaced this one, not only after an
        // upload.
        return sCurrent != this;
    }

    @Override
    public void type(int type) {
        mType = type;
        put("AddType", type);
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void deviceId(String id) {
        put("DeviceID", id);
    }

    @Override
    public void result(int result) {
        put("Result", result);
    }

    @Override
    public void msg(String msg) {
        put("Msg", msg);
    }

    @Override
    public void code(String code) {
        put("Code", code);
    }
}
